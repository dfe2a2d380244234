/*
 * Tests the community event screens, whose pages are child fragments of the activity's fragments;
 * the last such child counts as the page shown. The list's location request is answered by calling
 * its permission callback directly with a denial, so events load without a location. Views are
 * found by their exact text after laidOut() gives the window a fixed size, so lists bind their
 * rows first. The tests cover the sign-up request and choosing a suggester. They also check that a
 * screen turn closes the suggester picker, that a sign-up naming an unlisted event keeps the list
 * shown, and that a push opens its event.
 */
package com.norladex.cloudCommunity.norvalioEvent

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.dialog.NumberPickerDialog
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.communityPlus.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Community events as the portal's "event" item opens them: the list, one event, signing up. */
@RunWith(RobolectricTestRunner::class)
class EventJobTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Searches depth first and returns the first TextView whose text equals the given string
     * exactly. It returns null when none does, which keeps await polling.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun View.laidOut() = apply {
        // Measures the window at exactly 1080 by 2200 and lays it out, so a RecyclerView inside
        // has a size and binds its rows before withText searches.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2200)
    }

    @Test
    fun listOpenAndSignUp() {
        run.logIn()
        val activity = Robolectric.buildActivity(NorvalioEventActivity::class.java, NorvalioEventActivity.createIntent(run.app, null)).setup().get()
        // Flattens the child fragments of every fragment in the activity and takes the last one as
        // the page on screen.
        fun shown(): Fragment? = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()
        // The list asks for the location; the user declines, and the events load without one.
        val list = run.await("the event list") { shown() as? EventListFragment }
        val location = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Request code 1 with both permissions denied is delivered to the list directly, in place
        // of a system dialog.
        list.onRequestPermissionsResult(1, location, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        run.await("the event row") { activity.window.decorView.laidOut().withText("Spring clean-up") }
        // Clicks the first view found whose text is "Sign up".
        activity.window.decorView.withText("Sign up")!!.performClick()
        val reg = run.await("the sign-up form") { shown() as? EventRegisterFragment }
        reg.requireView().findViewById<View>(R.id.signUpButton).performClick()
        val sent = run.await("the sign-up") { run.backend.requests().firstOrNull { it.startsWith("POST /api/v2/events/register") } }
        // The register request must name the event's code, EV0001.
        assertTrue(sent, sent.contains("EV0001"))
    }

    /** The sign-up form for the seed's event, opened from the list. */
    private fun signUpForm(activity: NorvalioEventActivity): EventRegisterFragment {
        fun shown(): Fragment? = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()
        val list = run.await("the event list") { shown() as? EventListFragment }
        // Denying only the coarse permission is enough for the list to load.
        list.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        // await hands back the "Sign up" view itself, which is clicked at once.
        run.await("the event row") { activity.window.decorView.laidOut().withText("Sign up") }.performClick()
        return run.await("the sign-up form") { shown() as? EventRegisterFragment }
    }

    @Test
    fun choosingASuggesterShowsTheirName() {
        run.logIn()
        val activity = Robolectric.buildActivity(NorvalioEventActivity::class.java, NorvalioEventActivity.createIntent(run.app, null)).setup().get()
        val form = signUpForm(activity)
        form.requireView().findViewById<View>(R.id.suggesterRow).performClick()
        // The picker is shown on the activity's fragment manager, not the form's, under the tag
        // "community picker".
        val picker = run.await("the suggester picker") { activity.supportFragmentManager.findFragmentByTag("community picker") as NumberPickerDialog? }
        // The test expects picker value 1 to give the suggester shown as "Lin Wei".
        picker.binding.picker.value = 1
        picker.binding.okButton.performClick()
        assertTrue(run.texts(form.requireView()).contains("Lin Wei"))
    }

    @Test
    fun turningTheScreenWithTheSuggesterPickerOpenClosesIt() {
        run.logIn()
        val screen = Robolectric.buildActivity(NorvalioEventActivity::class.java, NorvalioEventActivity.createIntent(run.app, null)).setup()
        signUpForm(screen.get()).requireView().findViewById<View>(R.id.suggesterRow).performClick()
        run.await("the suggester picker") { screen.get().supportFragmentManager.findFragmentByTag("community picker") }
        // the restored picker has lost the form's listener, so it closes rather than offer an OK that could not deliver
        val restored = screen.recreate().get()
        // Idling the main looper runs the pending fragment work, including the restored picker's
        // dismissal, before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(restored.supportFragmentManager.findFragmentByTag("community picker"))
    }

    @Test
    fun aSignUpNamingAnEventNotListedKeepsTheList() {
        // the event's sign-up action names an event code that the loaded list does not hold
        run.send("PUT", "events/EV0001", JSONObject().put("nextAction", JSONObject("{\"key\": \"register\", \"text\": \"Sign up\", \"navData\": {\"type\": \"none\", \"page\": \"none\", \"action\": \"register\", \"param\": {\"eventCode\": \"EV0009\"}}}")))
        run.logIn()
        val activity = Robolectric.buildActivity(NorvalioEventActivity::class.java, NorvalioEventActivity.createIntent(run.app, null)).setup().get()
        val list = run.await("the event list") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull() as? EventListFragment }
        list.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        run.await("the event row") { activity.window.decorView.laidOut().withText("Sign up") }.performClick()
        // Lets any navigation the click queued run on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The same list fragment is still the last child, so the click opened no other page.
        assertSame(list, activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.last())
    }

    @Test
    fun aPushOpensTheEvent() {
        run.logIn()
        // The push's navData opens event EV0001 with its office code; createIntent takes it in
        // place of null.
        val push = NotificationData(JSONObject("{\"type\": \"none\", \"page\": \"none\", \"action\": \"openEvent\", \"param\": {\"eventId\": \"EV0001\", \"norvalioOfficeCode\": \"OF01\"}}"))
        val activity = Robolectric.buildActivity(NorvalioEventActivity::class.java, NorvalioEventActivity.createIntent(run.app, push)).setup().get()
        // The event page is reached once the text "Maple Court garden" appears in the window.
        run.await("the event") { activity.window.decorView.laidOut().withText("Maple Court garden") }
    }
}
