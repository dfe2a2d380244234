/*
 * Drives the app's phone log-in and phone-verification screens under Robolectric against the
 * harness's fake backend, taking each SMS code from the backend's request log instead of from a
 * device. Each test resets the shared LoginUser singleton, builds every page from the Intent the
 * app queued for it, fills fields and taps views. Multi-page flows are joined by hand: verifyPhone
 * hands each page's result code back with receiveResult to the page that opened it, innermost page
 * first. Assertions read finishing state, result codes, dialogs, toasts and the LoginUser
 * singleton.
 */
package com.norladex.cloudCommunity.activities.Phone

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.norladex.cloudCommunity.AppHarness
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.activities.CommunityListActivity
import com.norladex.cloudCommunity.activities.JoinCommunityAndRegisterActivity
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhoneActivity
import com.norladex.cloudCommunity.activities.Phone.VerifyCode.VerifyCodeActivity
import com.norladex.cloudCommunity.activities.RegisterNameActivity
import com.norladex.cloudCommunity.activities.UserSettingActivity
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.TextView

/** The phone screens in View form: SMS log-in from Settings, registering a name then verifying the phone from a push, and a signed-out user joining a community from the community list (JoinCommunityAndRegisterActivity). */
@RunWith(RobolectricTestRunner::class)
class PhoneScreensTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own harness, which
     * stop() shuts down.
     */
    private val run = AppHarness()

    /**
     * Granted before any screen is built, so any check of POST_NOTIFICATIONS sees it granted in
     * every test.
     */
    init {
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Runs after each test, pass or fail, so the harness is stopped even when an assertion throws.
     */
    @After
    fun stop() = run.stop()

    /**
     * lastOrNull takes the newest matching request, so after a resend the latest code wins; the
     * regex keeps the digits after "code ", e.g. a line containing "code 4821" gives "4821", and
     * the !! throws if no such text is present.
     */
    private fun codeSentTo(phone: String) = run.await("the SMS to $phone") {
        run.backend.requests().lastOrNull { it.startsWith("SMS to $phone") }
    }.let { Regex("code (\\d+)").find(it)!!.groupValues[1] }

    /** Waits for a dialog that says this, and closes it. */
    private fun dialogSays(text: String) = run.await("a dialog saying $text") {
        // A dialog counts only while it is still showing and its messageTextView text equals the
        // string exactly; a dismissed dialog or other text yields null, so the wait goes on.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.messageTextView).text.toString() == text }
    }.dismiss()

    /**
     * Starts signed out and follows the settings log-in row, so PhoneLoginActivity gets the same
     * Intent extras that settings put on it.
     */
    private fun phoneLogin(): PhoneLoginActivity {
        LoginUser.getInstance().reset()
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.loginSetting).performClick()
        return Robolectric.buildActivity(PhoneLoginActivity::class.java, run.nextStarted()).setup().get()
    }

    @Test
    fun logInBySmsFromSettings() {
        // No submit button is tapped after the code is typed; the test only waits for the page to
        // finish and then checks the result and the signed-in user.
        val login = phoneLogin()
        login.findViewById<EditText>(R.id.phoneEditText).setText("0912000001")
        login.findViewById<View>(R.id.timerRelativeLayout).performClick()
        val code = codeSentTo("0912000001")
        login.findViewById<EditText>(R.id.verifyCodeEditText).setText(code)
        // takeIf turns false into null, so the wait lasts until the page is finishing.
        run.await("the log-in to finish") { login.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("resident01", LoginUser.getInstance().userName)
    }

    @Test
    fun logInRefusesAWrongNumberAWrongCodeAndAQuickResend() {
        val login = phoneLogin()
        // With the number field empty, the tap must raise the wrong-number dialog and send
        // nothing.
        login.findViewById<View>(R.id.timerRelativeLayout).performClick() // no number
        dialogSays(login.getString(R.string.verify_phone_wrong_number_msg))
        // No log-in SMS request in the log shows the empty number was refused before any backend
        // call.
        assertTrue(run.backend.requests().none { it.contains("sendSMSForLogin") })
        login.findViewById<EditText>(R.id.phoneEditText).setText("0912000001")
        login.findViewById<View>(R.id.timerRelativeLayout).performClick()
        val code = codeSentTo("0912000001")
        // The sent-code dialog has to be dismissed before the next tap, or dialogSays would match
        // the old one.
        dialogSays(login.getString(R.string.verify_phone_already_send_code))
        login.findViewById<View>(R.id.timerRelativeLayout).performClick() // again, within three minutes
        dialogSays(login.getString(R.string.verify_phone_time_is_too_short))
        // Exactly one SMS line proves the quick resend reached the backend zero times.
        assertEquals(1, run.backend.requests().count { it.startsWith("SMS to") })
        // Picks a code that cannot equal the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        login.findViewById<EditText>(R.id.verifyCodeEditText).setText(if (code == "0000") "1111" else "0000")
        // endsWith allows text ahead of the invalid-login message in the toast.
        run.await("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it.endsWith(login.getString(R.string.loginfail_invalid)) } }
        assertTrue(!login.isFinishing && !LoginUser.getInstance().isValidUser)
    }

    /** The page started for a result that is of this class (the app's starts are queued in order, whoever made them). */
    private fun startedForResult(by: Activity, page: Class<out Activity>) = run.await("${page.simpleName} to start") {
        // Takes started-for-result entries off the caller's queue one by one until one targets
        // page; skipped entries are consumed, and an empty queue gives null so the wait polls
        // again.
        generateSequence { shadowOf(by).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == page.name }
    }

    /** The verify page then the code page, as [caller] opened them; each page's result goes back to the page before. */
    private fun verifyPhone(caller: Activity, phone: String) {
        // Order: verify page from the caller's Intent, send the code, code page from the Intent
        // the verify page started, then results passed back innermost first.
        val verifyIntent = startedForResult(caller, VerifyPhoneActivity::class.java)
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, verifyIntent.intent).setup().get()
        verify.findViewById<EditText>(R.id.phoneEditText).setText(phone)
        verify.findViewById<View>(R.id.timerRelativeLayout).performClick()
        val code = codeSentTo(phone)
        val codeIntent = startedForResult(verify, VerifyCodeActivity::class.java)
        val codePage = Robolectric.buildActivity(VerifyCodeActivity::class.java, codeIntent.intent).setup().get()
        // One character per box for the first four characters of the code; a shorter code makes
        // substring throw.
        listOf(R.id.verifyCodeEditText1, R.id.verifyCodeEditText2, R.id.verifyCodeEditText3, R.id.verifyCodeEditText4)
            .forEachIndexed { i, id -> codePage.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
        run.await("the phone verified") { codePage.isFinishing.takeIf { it } }
        // The code page's result must reach the verify page before the verify page's resultCode is
        // read on the next line. Only the code is passed; the data Intent is null.
        shadowOf(verify).receiveResult(codeIntent.intent, shadowOf(codePage).resultCode, null)
        shadowOf(caller).receiveResult(verifyIntent.intent, shadowOf(verify).resultCode, null)
    }

    @Test
    fun aSignedOutUserJoinsACommunityFromTheCommunityList() {
        LoginUser.getInstance().reset()
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.communitySetting).performClick()
        val list = Robolectric.buildActivity(CommunityListActivity::class.java, run.nextStarted()).setup().get()
        // Child 0 of the community list is the add row; the wait lasts until the list has laid out
        // a child.
        run.await("the add row") { list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }.performClick()
        // The join page is opened for a result by the list, so it is taken from the list's own
        // queue.
        val join = Robolectric.buildActivity(JoinCommunityAndRegisterActivity::class.java, startedForResult(list, JoinCommunityAndRegisterActivity::class.java).intent).setup().get()
        join.findViewById<EditText>(R.id.fullnameEditText).setText("Gus Lin")
        join.findViewById<EditText>(R.id.communityCodeEditText).setText("MAPLE-3F-01")
        // The terms box is ticked before OK so the join proceeds to phone verification.
        join.findViewById<android.widget.CheckBox>(R.id.lawCheckBox).isChecked = true
        join.findViewById<View>(R.id.okButton).performClick()
        verifyPhone(join, "0912000005")
        run.await("joined") { join.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(join).resultCode)
        // The joined community is read from the shared LoginUser's current house.
        assertEquals("Maple Court", LoginUser.getInstance().currentHouse.community.title)
    }

    @Test
    fun theVerifyPageClosesFromItsToolbar() {
        LoginUser.getInstance().reset()
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        // The toolbar's back control is taken as its first ImageButton child; first() throws if
        // there is none.
        val toolbar = verify.toolBarHelper.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(verify.isFinishing)
    }

    @Test
    fun registerANameThenVerifyThePhoneFromAPush() {
        LoginUser.getInstance().reset()
        // Push payload of type landing, page myInfo, action register, handed to MainActivity under
        // the NOTIFICATION_DATA extra.
        val push = NotificationData(JSONObject("""{"type":"landing","page":"myInfo","action":"register"}"""))
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("NOTIFICATION_DATA", push)).setup()
        // Polls the app-wide start queue and takes one entry per try; entries that are not
        // RegisterNameActivity are consumed and dropped.
        val opened = run.await("the register page") { shadowOf(run.app).nextStartedActivity?.takeIf { it.component?.className == RegisterNameActivity::class.java.name } }
        val register = Robolectric.buildActivity(RegisterNameActivity::class.java, opened).setup().get()
        register.findViewById<EditText>(R.id.fullnameEditText).setText("Carol Chen")
        register.findViewById<android.widget.CheckBox>(R.id.lawCheckBox).isChecked = true
        register.findViewById<View>(R.id.nextButton).performClick()
        // The next button opens the verification pages for a result, which verifyPhone then
        // completes.
        verifyPhone(register, "0912000007")
        assertTrue(register.isFinishing)
        assertEquals("0912000007", LoginUser.getInstance().phone)
        assertTrue(LoginUser.getInstance().isPhoneVerified)
    }
}
