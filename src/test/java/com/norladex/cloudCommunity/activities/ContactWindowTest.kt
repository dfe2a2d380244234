/*
 * Drives the portal through a harness: each test opens a portal feature by name, checks which
 * activity the resulting Intent targets, builds that activity with Robolectric, and then waits for
 * its views or for an Intent it starts. The open helper ties a feature name to the expected
 * activity class, so wrong routing fails at the class-name check before any layout work is done.
 * Both permission flows follow one order: click the control, read the shadow's last requested
 * permission, grant it on the application shadow, then pass the grant back through
 * onRequestPermissionsResult by hand, because Robolectric shows no system prompt.
 */
package com.norladex.cloudCommunity.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.norladex.cloudCommunity.fragment.stickerCamera.CameraPermissionFragment
import com.norladex.cloudCommunity.fragment.stickerCamera.StickerCameraFragment
import com.norladex.communityPlus.R
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The portal's contact window, private messages and life tools, each listing what the stand-in holds for the community, the user or every user. */
@RunWith(RobolectricTestRunner::class)
class ContactWindowTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Builds the activity from the Intent the portal produced, so that Intent's extras reach the
     * screen; setup runs create, start and resume before the activity is returned.
     */
    private fun <T : Activity> open(portal: MainPortalFragment, feature: String, activity: Class<T>): T {
        val opened = run.openFeature(portal, feature)
        assertEquals(activity.name, opened.component?.className)
        return Robolectric.buildActivity(activity, opened).setup().get()
    }

    @Test
    fun portalOpensTheContactWindowPrivateMessagesAndLifeTools() {
        val portal = run.openPortal()

        val contacts = open(portal, "contactWindow", ContactWindowActivity::class.java)
        // Searches the text of the whole decor view rather than one view id, so the check passes
        // whichever row or header holds the name.
        run.await("the office's contact") { run.texts(contacts.window.decorView).takeIf { "Management office" in it } }
        val messages = open(portal, "privateMessage", PrivateMessageActivity::class.java)
        run.await("the user's message") { run.texts(messages.window.decorView).takeIf { "Your parking permit is ready at the office." in it } }
        val tools = open(portal, "lifeTool", WidgetsActivity::class.java)
        run.await("the life tools") { run.texts(tools.window.decorView).takeIf { "Weather" in it } }
    }

    @Test
    fun portalCameraAsksForTheCameraThenTakesAStickerPhoto() {
        val camera = open(run.openPortal(), "lcb-camera", CameraStickerActivity::class.java)
        val host = camera.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The permission page is found as the NavHost's primary navigation fragment; the safe cast
        // gives null while another destination is current, so the wait goes on.
        val ask = run.await("the permission page") { host.childFragmentManager.primaryNavigationFragment as? CameraPermissionFragment }
        ask.binding.requestPermissionButton.performClick()
        val request = shadowOf(camera).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The grant goes on the application shadow before the callback, so a permission check made
        // inside onRequestPermissionsResult sees CAMERA as granted.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val stickers = run.await("the sticker camera") { host.childFragmentManager.primaryNavigationFragment as? StickerCameraFragment }
        val shot = stickers.binding
        run.await("the camera open") { shot.capture.isEnabled.takeIf { it } }
        // The first sticker is picked before capture; getChildAt(0) is null until the selector has
        // laid out a row, so the wait covers the stickers loading.
        run.await("the stickers") { shot.stickerSelector.getChildAt(0) }.findViewById<View>(R.id.imageView).performClick()
        shot.capture.performClick()
        // Robolectric's camera hands an empty picture at once; a device's camera hands the JPEG that the sticker is drawn on
        run.await("the picture controls") { shot.save.isShown.takeIf { it } }
        // Capture hidden while save shows means the screen has switched from shooting to the taken
        // picture's controls.
        assertFalse(shot.capture.isShown)
    }

    @Test
    fun callingAContactAsksForThePhoneThenDials() {
        val contacts = open(run.openPortal(), "contactWindow", ContactWindowActivity::class.java)
        val list = contacts.findViewById<RecyclerView>(R.id.itemsRecyclerView)
        run.await("the office's contact") { list.getChildAt(0)?.findViewById<View>(R.id.rootView) }.performClick()
        // A confirm dialog comes before any permission request: the CALL_PHONE request is only
        // read after OK is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        val request = shadowOf(contacts).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        shadowOf(run.app).grantPermissions(Manifest.permission.CALL_PHONE)
        contacts.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // nextStartedActivity takes one Intent off the queue per call, so the wait keeps reading
        // until an ACTION_CALL whose tel: URI is the office's number turns up.
        run.await("the call") { shadowOf(run.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL && it.data.toString() == "tel:0227000001" } }
    }
}
