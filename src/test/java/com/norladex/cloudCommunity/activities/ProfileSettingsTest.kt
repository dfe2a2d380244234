/*
 * Drives the signed-in user's My Info tab through Robolectric. Each test logs in, opens the fourth
 * tab of MainActivity, and follows the profile, notification-settings or settings entry into the
 * activity it starts. Every screen is built by hand from the intent the previous one started.
 * Results between screens are delivered with receiveResult, so each step relies on the step before
 * it having started that intent. Outcomes are checked against the request lines the harness's
 * backend records, which carry the method, path and JSON body, and against the login state, toasts
 * and dialogs.
 */
package com.norladex.cloudCommunity.activities

import android.widget.EditText
import android.widget.RadioButton
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.main.ui.TabBar
import com.norladex.cloudCommunity.model.user.LoginUser
import android.view.View
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.firebase.messaging.RemoteMessage
import com.norladex.cloudCommunity.fcm.FCMListenerService
import com.norladex.cloudCommunity.view.CheckBoxItemView
import org.robolectric.Shadows.shadowOf

/** My Info's profile, settings and notification settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    /**
     * JUnit builds a new instance of the class for every test method, so each test gets a fresh
     * harness. stop() tears it down after each test.
     */
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    /**
     * Signs in before MainActivity is built, then clicks the root of the tab at index 3. It waits
     * until the container holds a MainMineFragment. The !! fails the test if the bar has fewer
     * than four tabs.
     */
    private fun myInfo(): MainMineFragment {
        run.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabBar>(R.id.tabBar).getTabAt(3)!!.vb.rootContainer.performClick()
        return run.await("My Info") { main.supportFragmentManager.findFragmentById(R.id.container) as? MainMineFragment }
    }

    /**
     * Recorded requests are strings that begin with the method and path and also hold the body. A
     * prefix such as "PUT /api/v2/users/" therefore matches every user update, and callers search
     * the rest of the line with contains.
     */
    private fun sent(what: String) = run.backend.requests().filter { it.startsWith(what) }

    @Test
    fun profileSavesTheNicknameAndRefusesAnEmptyOne() {
        // openUserProfile starts the profile screen, and run.nextStarted() hands back that intent
        // so the activity can be built from it.
        myInfo().openUserProfile()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, run.nextStarted()).setup().get()
        val nickname = profile.findViewById<EditText>(R.id.nicknameEditText)
        // The field starts filled with the seeded nickname.
        assertEquals("Amy", nickname.text.toString())
        // A nickname of only spaces counts as empty. Saving it must send no PUT, and this is
        // checked straight after the click, with no waiting.
        nickname.setText("  ")
        profile.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(sent("PUT /api/v2/users/").isEmpty())
        nickname.setText("Amy L")
        profile.findViewById<View>(R.id.saveButton).performClick()
        // The profile activity finishes once the save succeeds. takeIf { it } makes the lambda
        // yield null until isFinishing is true.
        run.await("the profile saved") { profile.isFinishing.takeIf { it } }
        // single() also proves the blank attempt sent nothing, since exactly one PUT reached this
        // user's path and it carries the new nickname.
        assertTrue(sent("PUT /api/v2/users/u0000000000000000000u001").single().contains("\"nickname\":\"Amy L\""))
    }

    @Test
    fun profilePicksADefaultAvatar() {
        myInfo().openUserProfile()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, run.nextStarted()).setup().get()
        // The camera icon opens a list dialog. Row 0 leads to the default icons, and row 1, used
        // in the next test, leads to the album.
        profile.findViewById<View>(R.id.cameraImageView).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        // The icon picker is started for a result. Its intent is used both to build the picker and
        // later to route its result back.
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(SelectDefaultIconActivity::class.java.name, pick.intent.component?.className)
        val icons = Robolectric.buildActivity(SelectDefaultIconActivity::class.java, pick.intent).setup().get()
        val grid = icons.findViewById<android.widget.GridView>(R.id.gridView)
        // The grid fills asynchronously, so the first cell is awaited before its image is tapped.
        run.await("the default icons") { grid.getChildAt(0) }.findViewById<View>(R.id.defaultImageView).performClick()
        // The two activities were built separately, so the picker's result code and intent are
        // passed to the profile by hand.
        shadowOf(profile).receiveResult(pick.intent, shadowOf(icons).resultCode, shadowOf(icons).resultIntent)
        // Choosing an icon saves at once, without the save button, as a PUT naming the chosen
        // icon's image id.
        val put = run.await("the avatar saved") { sent("PUT /api/v2/users/u0000000000000000000u001").singleOrNull() }
        assertTrue(put.contains("\"portraitImageId\":\"fi00000000000000000fi001\""))
    }

    @Test
    fun profileUploadsACroppedPhotoAsTheAvatar() {
        myInfo().openUserProfile()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, run.nextStarted()).setup().get()
        profile.findViewById<View>(R.id.cameraImageView).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.let { it.performItemClick(it.getChildAt(1), 1, 1) }
        val album = shadowOf(profile).nextStartedActivityForResult
        // the photo the user picks in the album
        val photo = java.io.File(profile.cacheDir, "balcony.jpg")
        // A real 400 by 300 JPEG at quality 90 is written, so the file behind the returned Uri
        // holds a decodable image.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // The album's answer is delivered as RESULT_OK with the file Uri as its data, and this
        // makes the profile start the crop screen next.
        shadowOf(profile).receiveResult(album.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        val cropping = shadowOf(profile).nextStartedActivityForResult
        // Unlike the other screens, the crop screen is also made visible, so its views are
        // attached and laid out before Done is tapped.
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java, cropping.intent).setup().visible().get()
        crop.findViewById<View>(R.id.doneCropButton).performClick()
        // The upload runs in UploadFileService, which Robolectric does not run by itself. The test
        // walks the started services until it finds that one, and first() throws if none was
        // started. It then runs that service's start command by hand.
        val uploader = com.norladex.cloudCommunity.model.file.UploadFileService::class.java
        val upload = generateSequence { shadowOf(run.app).nextStartedService }.first { it.component?.className == uploader.name }
        Robolectric.buildService(uploader, upload).create().startCommand(0, 1)
        // Waits for the avatar PUT, then for the crop screen to close with RESULT_OK.
        val put = run.await("the avatar saved") { sent("PUT /api/v2/users/u0000000000000000000u001").singleOrNull() }
        run.await("the crop page closed") { crop.isFinishing.takeIf { it } }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(crop).resultCode)
        // Exactly one multipart file POST is sent. The PUT names a portrait image other than the
        // default icon's id.
        assertTrue(sent("POST /api/v2/files").single().contains("multipart"))
        assertTrue(put.contains("portraitImageId") && !put.contains("fi00000000000000000fi001"))
    }

    @Test
    fun notifySettingsSendTheChosenMode() {
        // The fragment's options handler is called directly with a RoboMenuItem rather than
        // through a rendered menu.
        myInfo().onOptionsItemSelected(RoboMenuItem(R.id.notify_setting_item))
        val settings = Robolectric.buildActivity(NotifySettingActivity::class.java, run.nextStarted()).setup().get()
        // Tapping the SMS row is enough to save. One PUT is awaited, and the row's radio button is
        // then checked.
        settings.findViewById<View>(R.id.smsSetting).performClick()
        run.await("the mode saved") { sent("PUT /api/v2/users/").singleOrNull() }
        assertTrue(settings.findViewById<com.norladex.cloudCommunity.view.userSetting.UserSettingRadioBtnRow>(R.id.smsSetting).binding.radioButton.isChecked)
    }

    @Test
    fun settingsChangeAMailSettingThenSuspendTheAccount() {
        myInfo().onOptionsItemSelected(RoboMenuItem(R.id.setting_item))
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java, run.nextStarted()).setup().get()
        // Each settings row saves on tap. This one sends isTakeMailInPerson set to true in the
        // user PUT.
        settings.findViewById<View>(R.id.mailTakeMailInPersonSetting).performClick()
        assertTrue(run.await("the setting saved") { sent("PUT /api/v2/users/u0000000000000000000u001").singleOrNull() }.contains("\"isTakeMailInPerson\":true"))

        // Suspending needs a reason chosen in the dialog before OK. A suspendAccount PUT is then
        // sent and the user is signed out, so both the valid-user flag and the logged-in flag end
        // false.
        settings.findViewById<View>(R.id.suspendAccountSetting).performClick()
        val dialog = run.await("the suspend dialog") { ShadowDialog.getLatestDialog() }
        dialog.findViewById<RadioButton>(R.id.noLongerUsed).performClick()
        dialog.findViewById<View>(R.id.okButton).performClick()
        run.await("the account suspended") { sent("PUT /api/v2/users/suspendAccount").singleOrNull() }
        run.await("signed out") { (!LoginUser.getInstance().isValidUser).takeIf { it } }
        assertFalse(LoginUser.getInstance().isUserLogined)
    }

    /** The suspend dialog takes the app's dialog style. */
    @Test
    fun suspendDialogTakesTheDialogStyle() {
        settings().findViewById<View>(R.id.suspendAccountSetting).performClick()
        val dialog = run.await("the suspend dialog") { ShadowDialog.getLatestDialog() }
        // The dialog's context must be a ContextThemeWrapper whose theme resource is the app's
        // dialog style. The cast fails the test otherwise.
        assertEquals(R.style.communityDialog, (dialog.context as android.view.ContextThemeWrapper).themeResId)
    }

    /**
     * Opens the settings screen through My Info's options item, the entry the tests below start
     * from.
     */
    private fun settings(): UserSettingActivity {
        myInfo().onOptionsItemSelected(RoboMenuItem(R.id.setting_item))
        return Robolectric.buildActivity(UserSettingActivity::class.java, run.nextStarted()).setup().get()
    }

    @Test
    fun feedbackIsSentOnceItNamesAType() {
        // The feedback form prefills the name field with the signed-in user's full name.
        settings().findViewById<View>(R.id.feedbackSetting).performClick()
        val report = Robolectric.buildActivity(ReportActivity::class.java, run.nextStarted()).setup().get()
        assertEquals("Amy Lin", report.findViewById<EditText>(R.id.nameEditText).text.toString())
        report.findViewById<EditText>(R.id.contentEditText).setText("The parcel list does not refresh")
        // Sending without any type checked is refused with a toast that quotes the report_type
        // string.
        report.findViewById<View>(R.id.sendButton).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains(report.getString(R.string.report_type)))

        (report.findViewById<android.view.ViewGroup>(R.id.checkBoxContainer).getChildAt(1) as CheckBoxItemView).checkBox.performClick()
        // With the second type box (index 1) checked, send asks for confirmation. The POST then
        // lists that type as "system" and carries the typed text.
        report.findViewById<View>(R.id.sendButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        val sent = run.await("the feedback sent") { sent("POST /api/v2/userFeedbacks").singleOrNull() }
        assertTrue(sent.contains("\"types\":[\"system\"]") && sent.contains("The parcel list does not refresh"))
        // A successfully sent form clears its content field.
        run.await("the form cleared") { report.findViewById<EditText>(R.id.contentEditText).text.isEmpty().takeIf { it } }
    }

    @Test
    fun appInfoShowsTheDeviceAndReceivesTheTestNotification() {
        settings().findViewById<View>(R.id.versionSetting).performClick()
        val info = Robolectric.buildActivity(AppInfoActivity::class.java, run.nextStarted()).setup().get()
        // Robolectric's emulated device fields contain "robolectric", so finding it proves the
        // device data is shown.
        assertTrue(run.texts(info.window.decorView).any { it.contains("robolectric") })
        // The test button asks the server for a check push, and the screen then shows its waiting
        // text.
        info.findViewById<View>(R.id.testNotificationButton).performClick()
        run.await("the request posted") { sent("POST /api/v2/pushContents/check").singleOrNull() }
        val waiting = info.getString(R.string.app_device_test_receiving_notification)
        run.await("waiting for the notification") { run.texts(info.window.decorView).takeIf { waiting in it } }
        // the server's push, as Firebase hands it to the app
        Robolectric.buildService(FCMListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("message" to "NotificationStatusCheck")).build())
        // Once the NotificationStatusCheck data message reaches the app's FCMListenerService, the
        // screen shows the received text and hides its countdown.
        run.await("the notification received") { run.texts(info.window.decorView).takeIf { info.getString(R.string.app_device_test_received_notification) in it } }
        assertFalse(info.findViewById<View>(R.id.timerTextView).isShown)
    }
}
