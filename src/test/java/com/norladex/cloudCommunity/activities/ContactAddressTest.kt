/*
 * Tests the contact address in three places: the profile's View-based form, whose city, district
 * and road fields open list pickers; the Compose address form that a notification's page opens
 * first when it needs an address; and the timeline's place picker, which switches the current
 * house. Results from pickers and pages are handed back with receiveResult, and saves are checked
 * in the backend stub's request log. This class builds its own Compose rule on a
 * StandardTestDispatcher instead of extending ComposeJobTest, and each test owns a harness.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.SelectDataList.SelectDataListActivity
import com.norladex.cloudCommunity.activities.SelectDataList.SelectDataListWithSearchActivity
import com.norladex.cloudCommunity.fragment.EditAddressFragment
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.fragment.MainTimelineFragment
import com.norladex.cloudCommunity.activities.SearchAddress.SelectAddressActivity
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.communityPlus.R
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contact address (the profile page's form with its list pickers, the Compose form a page that needs an address opens first) and the timeline's place picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class ContactAddressTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Contact address saves are PUT requests under users whose log line mentions contactAddress.
     * Tests expect exactly one, so a refused save that still went out, or a repeated save, makes
     * single fail.
     */
    private fun saved() = run.backend.requests().filter { it.startsWith("PUT /api/v2/users/") && it.contains("contactAddress") }

    /** Opens the field's picker and taps the row with this title; the picker's answer goes back to the form. */
    private fun pick(form: Activity, field: View, title: String, picker: Class<out SelectDataListActivity>) {
        field.performClick()
        // Taking the started entry off the queue also keeps the next pick from finding it.
        val opened = run.await("the $title picker") { shadowOf(form).nextStartedActivityForResult }
        assertEquals(picker.name, opened.intent.component?.className)
        val list = Robolectric.buildActivity(picker, opened.intent).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are matched by any shown text under them, through texts, and only among attached
        // rows, so the title must be on screen.
        run.await("the row $title") { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { title in run.texts(it) } }.performClick()
        // The picker's own result code and intent go back to the form unchanged.
        shadowOf(form).receiveResult(opened.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
    }

    @Test
    fun profileSavesAPickedAddressAndRefusesAFloorWithoutNumber() {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(3)!!.vb.rootContainer.performClick()
        // openUserProfile is called on the fragment directly rather than through a view click.
        run.await("My Info") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainMineFragment }.openUserProfile()
        // The profile opens for a result: its entry in that list goes too, so that a picker that opens late is not mistaken for it.
        val profileIntent = run.nextStarted().also { shadowOf(main).nextStartedActivityForResult }
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, profileIntent).setup().get()
        profile.findViewById<View>(R.id.addressInfoRow).performClick()
        // The address row starts the address page for a result; this entry's intent is reused at
        // the end to match the result back to the profile.
        val opened = shadowOf(profile).nextStartedActivityForResult
        val page = Robolectric.buildActivity(ContactAddressActivity::class.java, opened.intent).setup().get()
        // The form is a fragment inside the page, reached by its container id, and its binding
        // exposes the fields directly.
        val form = page.supportFragmentManager.findFragmentById(R.id.fragment) as EditAddressFragment
        pick(page, form.binding.cityEditText, "Taipei City", SelectDataListActivity::class.java)
        pick(page, form.binding.districtEditText, "Da'an District", SelectDataListActivity::class.java)
        // The road field opens the searchable list picker, unlike city and district.
        pick(page, form.binding.roadEditText, "Xinyi Road", SelectDataListWithSearchActivity::class.java)
        form.binding.numberEditTextRow.fieldEditText.setText("12")
        form.binding.floorEditTextRow.fieldEditText.setText("b")
        // This first save has a floor that is not a number, so it must neither finish the page nor
        // send a request; the button stays enabled for another try.
        form.binding.saveButton.performClick()
        assertTrue(form.binding.saveButton.isEnabled)

        form.binding.floorEditTextRow.fieldEditText.setText("3")
        form.binding.saveButton.performClick()
        // The page finishing is the sign that the second save went through.
        run.await("the address saved") { page.isFinishing.takeIf { it } }
        // one save only: the floor without its number was refused
        assertTrue(saved().single().contains("Xinyi Road"))
        shadowOf(profile).receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // The profile shows the parts run together, with suffixes after the number and the floor.
        assertEquals("Taipei CityDa'an DistrictXinyi Road12號3樓", profile.findViewById<android.widget.EditText>(R.id.addressEditText).text.toString())
    }

    @Test
    fun pageThatNeedsAnAddressOpensTheAddressFormFirst() {
        // Signs in as the second seeded account, whose stored address is read back at the end.
        run.logIn("neighbour02")
        // A landing notification for the service portal whose param marks the page as needing an
        // address; the main screen receives it as an extra.
        val navData = NotificationData(JSONObject("""{"type":"landing","page":"servicePortal","action":"openUrl","param":{"url":"https://news.example/fair","addressRequired":true}}"""))
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("NOTIFICATION_DATA", navData)).setup()
        // nextStartedActivity removes each entry it returns, so any other start is dropped until
        // the Compose host appears.
        val opened = run.await("the address form") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == MainComposeActivity::class.java.name } }
        val page = Robolectric.buildActivity(MainComposeActivity::class.java, opened).setup().get()
        // Each dropdown is opened by its label and then answered by clicking the choice, waiting
        // each time for the text to appear first.
        for ((field, choice) in listOf("Address city" to "New Taipei City", "City" to "Banqiao District", "Address other" to "Wenhua Road")) {
            run.waitForText(compose, field)
            // A label or choice can match several clickable nodes, so the first one is taken.
            compose.onAllNodes(hasText(field) and hasClickAction()).onFirst().performClick()
            run.waitForText(compose, choice)
            compose.onAllNodes(hasText(choice) and hasClickAction()).onFirst().performClick()
        }
        // The third text field takes the house number; this index depends on the form's field
        // order.
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("8")
        compose.onAllNodes(hasText("Save address") and hasClickAction()).onFirst().performClick()
        run.await("the address saved") { page.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(saved().single().contains("Wenhua Road"))
        // Reading the stored address back from the stub, as another client would, checks what the
        // server kept, not only what the page showed.
        assertEquals("New Taipei CityBanqiao DistrictWenhua Road8號", run.send("GET", "users/u0000000000000000000u002").getString("fullContactAddress"))
    }

    @Test
    fun timelinePlacePickerSwitchesToThePickedCommunity() {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(2)!!.vb.rootContainer.performClick()
        run.await("the timeline") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainTimelineFragment }
        // The timeline's location bar opens the place picker for a result.
        main.findViewById<View>(R.id.locationRelativeLayout).performClick()
        val opened = run.await("the place picker") { shadowOf(main).nextStartedActivityForResult }
        val picker = Robolectric.buildActivity(SelectAddressActivity::class.java, opened.intent).setup().get()
        // The first entry in the picker's community list must show the signed-in user's community.
        val community = picker.findViewById<android.view.ViewGroup>(R.id.communityContainer).getChildAt(0)
        assertTrue(run.texts(community).any { "Maple Court" in it })
        // Clicking the entry's root view picks it and finishes the picker.
        community.findViewById<View>(R.id.rootView).performClick()
        run.await("the place picked") { picker.isFinishing.takeIf { it } }
        shadowOf(main).receiveResult(opened.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Handing the picker's result to the main screen must lead it to switch the current house
        // at the stub, with the picked house's id in the request.
        val switched = run.await("the house switched") { run.backend.requests().firstOrNull { it.startsWith("PUT /api/v2/users/switchCurrentHouse") } }
        assertTrue(switched.contains("h0000000000000000000h001"))
    }
}
