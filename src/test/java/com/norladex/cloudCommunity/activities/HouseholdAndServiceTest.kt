/*
 * Covers two flows for a resident signed in through the harness and reached from MainActivity's
 * tabs. The first goes from My Info's profile header to the invite page, checks its code, QR
 * bitmap and share text, then scans another household's register URL and confirms. After that the
 * backend log holds a join request, and a fresh log-in reply lists two houses. The second taps the
 * portal's contact window in a community without that service, follows the apply button to
 * OpenServiceActivity and checks that the form refuses each missing field before it sends both
 * values.
 */
package com.norladex.cloudCommunity.activities

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.ScanCode.ScanCodeActivity
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.portal.data.PortalItemFactory
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import com.norladex.communityPlus.R
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A household's invite (its code, shared; a scanned invite joins) and applying to open the service in a community without it. */
@RunWith(RobolectricTestRunner::class)
class HouseholdAndServiceTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Logs in as the given user before MainActivity is built, so the tabs load that user's data;
     * tab is an index into the TabBar.
     */
    private fun mainTab(user: String, tab: Int): MainActivity {
        run.logIn(user)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(tab)!!.vb.rootContainer.performClick()
        return main
    }

    /**
     * Takes the newest dialog that is still showing and has an okButton, so dismissed dialogs or
     * dialogs without that button are passed over; the wait lasts until one exists.
     */
    private fun okOnTheDialog() = run.await("a dialog to confirm") {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.okButton) != null }
    }.findViewById<View>(R.id.okButton).performClick()

    @Test
    fun householdInviteSharesTheFamilyCodeAndAScannedInviteJoinsThatFamily() {
        val main = mainTab("resident03", 3)
        val mine = run.await("My Info") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainMineFragment }
        run.await("the profile header") { mine.view?.findViewById<RecyclerView>(R.id.itemsRecyclerView)?.getChildAt(0)?.findViewById<View>(R.id.gotoPageImageButton) }.performClick()
        val invite = Robolectric.buildActivity(OpenAccountActivity::class.java, run.nextStarted()).setup().get()
        assertEquals("CEDAR-1F-02", invite.findViewById<TextView>(R.id.registerCodeTextView).text.toString())
        // The QR image may be set after setup, so the wait ends only once the ImageView holds a
        // BitmapDrawable with a bitmap.
        run.await("the QR code") { (invite.findViewById<ImageView>(R.id.qrCodeImageView).drawable as? BitmapDrawable)?.bitmap }
        invite.findViewById<View>(R.id.shareMoreButton).performClick()
        // Sharing starts a chooser, so the text sits on the Intent wrapped in the chooser's
        // EXTRA_INTENT, not on the started Intent itself.
        val shared = run.nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must carry both the community name and the register URL built from the
        // household code.
        assertTrue(shared, shared.contains("Cedar Park") && shared.contains(AppConfig.buildRegisterUrl("CEDAR-1F-02")))

        // Eve scans the invite a Maple Court household shows her; the camera hands over the text it read.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        // With CAMERA already granted, the scan menu item goes on to start ScanCodeActivity for a
        // result, which the activity shadow records.
        invite.onOptionsItemSelected(RoboMenuItem(R.id.action_scan_code))
        val scanIntent = shadowOf(invite).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java, scanIntent.intent).setup().get()
        // onCodeScanned receives the text a scan would read: a register URL that carries another
        // household's code.
        scan.onCodeScanned(AppConfig.buildRegisterUrl("MAPLE-3F-01"))
        okOnTheDialog()
        run.await("joined") { scan.isFinishing.takeIf { it } }
        assertTrue(run.backend.requests().any { it.startsWith("POST /api/v2/communities/joinByCode?verifiedCode=MAPLE-3F-01") })
        // A fresh log-in through the backend shows the join took effect: the user now has two
        // houses.
        assertEquals(2, run.send("POST", "users/login", JSONObject().put("username", "resident03").put("password", "demo1234"))
            .getJSONObject("user").getJSONArray("houses").length())
    }

    @Test
    fun aCommunityWithoutTheServiceAppliesToOpenIt() {
        val main = mainTab("resident03", 1)
        val portal = run.await("the portal") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainPortalFragment }
        // The portal item is made by PortalItemFactory from a featureName and handed to
        // onItemClick directly, skipping the grid's views.
        portal.onItemClick(PortalItemFactory.create(AppIconSetting(JSONObject().put("featureName", "contactWindow").put("name", "contactWindow"))))
        val contacts = Robolectric.buildActivity(ContactWindowActivity::class.java, run.nextStarted()).setup().get()
        // The apply button only counts once its text is the open-service title, the label shown
        // when the community lacks this feature.
        run.await("the apply button") { contacts.findViewById<Button>(R.id.applyWebViewButton)?.takeIf { it.text == contacts.getString(R.string.portal_titles_openservice) } }.performClick()
        val apply = Robolectric.buildActivity(OpenServiceActivity::class.java, run.nextStarted()).setup().get()
        apply.findViewById<View>(R.id.confirm).performClick()
        // Each missing field gives a toast of prompt_no_value followed by that field's hint; the
        // name is checked before the contact.
        assertEquals(apply.getString(R.string.prompt_no_value) + apply.getString(R.string.hint_service_name), ShadowToast.getTextOfLatestToast())
        apply.findViewById<EditText>(R.id.nameEditText).setText("Cedar Park committee")
        apply.findViewById<View>(R.id.confirm).performClick()
        assertEquals(apply.getString(R.string.prompt_no_value) + apply.getString(R.string.hint_service_contact), ShadowToast.getTextOfLatestToast())
        apply.findViewById<EditText>(R.id.contactEditText).setText("0227000009")
        apply.findViewById<View>(R.id.confirm).performClick()
        okOnTheDialog()
        assertTrue(apply.isFinishing)
        // single fails if the form sent no application or more than one.
        val sent = run.backend.requests().single { it.startsWith("POST /api/v2/propertyApplications") }
        assertTrue(sent, sent.contains("\"committee\":\"Cedar Park committee\"") && sent.contains("\"committeePhone\":\"0227000009\""))
        // Applying must leave the signed-in user valid.
        assertTrue(LoginUser.getInstance().isValidUser)
    }
}
