/*
 * Shows the user's settings screen and reacts to the logged-in user held by the injected
 * LoginUser. onCreate starts collecting its user flow first, and each emitted User sets the two
 * mail switches, picks login or suspend-account rows by validity, and re-attaches every row's
 * click listener around that value. Switch rows send the opposite of the switch's current state
 * through updateSetting, and a success stores the returned user data back into LoginUser. Login
 * opens phone login with request code 1, whose OK result closes this screen, while logout and
 * suspension end in logoutAndRestart.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import app.binding.SettingsBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.CommunityApplication
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.SuspendAccountDialog
import com.norladex.cloudCommunity.dialog.personalMoreDialog.ReportUserDialog
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.PhoneUtils
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import app.badge.AppBadgeManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import usecase.LogoutUseCase

/**
 * 個人設定頁
 */
@AndroidEntryPoint
class UserSettingActivity : InjectedUserSettingActivity() {

    /**
     * Bound lazily from contentView, so the first access, normally the first emitted user, comes
     * after the layout from getLayoutResId is in place.
     */
    private val bindingValue by lazy { SettingsBinding.bind(contentView) }

    override fun getLayoutResId(): Int = R.layout.activity_user_setting

    protected fun setupListeners() {}

    protected fun onSetupComplete() {}

    protected fun setupToolbar(){
        toolBarHelper.setTitle(getString(R.string.user_setting_title))
        toolBarHelper.toolBar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolBarHelper.toolBar.setNavigationOnClickListener { finish() }
    }

    protected fun observeUser() {
        // Runs on every emission, so each listener below is replaced and captures the newest User;
        // its isValidUser check reflects that user, not the one present when the screen opened.
        subscribeInLifecycle(loginUser.meFlow, object : FlowCollector<User> {
            override suspend fun emit(value: User) {
                bindingValue.mailTakeMailInPersonSetting.binding.settingSwitch.isChecked = value.isTakeMailInPerson
                bindingValue.mailNotifyDepositSenderInPersonSetting.binding.settingSwitch.isChecked = value.isNotifyDepositSenderInPerson
                // The logout row and its divider are hidden for every user, so showLogoutConfirm
                // is reachable only through its listener and never from a visible row.
                bindingValue.logoutSetting.visibility = View.GONE
                bindingValue.logoutDivider.visibility = View.GONE
                // Login and suspend rows are mutually exclusive: a valid user sees
                // suspend-account, any other user sees login.
                bindingValue.loginSetting.visibility = if(value.isValidUser()) View.GONE else View.VISIBLE
                bindingValue.loginDivider.visibility = if(value.isValidUser()) View.GONE else View.VISIBLE
                bindingValue.suspendAccountSetting.visibility = if(value.isValidUser()) View.VISIBLE else View.GONE
                bindingValue.suspendAccountDivider.visibility = if(value.isValidUser()) View.VISIBLE else View.GONE
                bindingValue.mailTakeMailInPersonSetting.setOnClickListener {
                    GaTrackHelper.logUserAction(this@UserSettingActivity, UserActionLog().setFuncName("setting_mail_receive_only"))
                    FirebaseCrashlytics.getInstance().log(getString(R.string.setting_mail_take_mail_in_person))
                    // Tracking and the crash log entry are still written for an invalid user, and
                    // only the server update is skipped.
                    if (!value.isValidUser()) return@setOnClickListener
                    // Sends the inverse of the switch's current state, e.g. checked true sends
                    // false. This file sets isChecked only from emitted users, not locally after a
                    // click.
                    updateSetting("isTakeMailInPerson", !bindingValue.mailTakeMailInPersonSetting.binding.settingSwitch.isChecked)
                }
                bindingValue.mailNotifyDepositSenderInPersonSetting.setOnClickListener{
                    GaTrackHelper.logUserAction(this@UserSettingActivity, UserActionLog().setFuncName("setting_mail_send_only"))
                    FirebaseCrashlytics.getInstance().log(getString(R.string.setting_mail_notify_deposit_sender_in_person))
                    if (!value.isValidUser()) return@setOnClickListener
                    updateSetting("isNotifyDepositSenderInPerson", !bindingValue.mailNotifyDepositSenderInPersonSetting.binding.settingSwitch.isChecked)
                }
                bindingValue.communitySetting.setOnClickListener {
                    GaTrackHelper.logUserAction(this@UserSettingActivity, UserActionLog().setFuncName("setting_community_management"))
                    FirebaseCrashlytics.getInstance().log(getString(R.string.manage_communities))
                    openCommunityList()
                }
                bindingValue.termSetting.setOnClickListener {
                    GaTrackHelper.logUserAction(this@UserSettingActivity, UserActionLog().setFuncName("setting_user_agreement_click"))
                    openUserAgreement()
                }
                bindingValue.tutorialVideoSetting.setOnClickListener {
                    CustomTabsIntent.Builder().build().launchUrl(this@UserSettingActivity, Uri.parse("https://link.example/gU57lh"))
                }
                bindingValue.serviceSetting.setOnClickListener{
                    GaTrackHelper.logUserAction(this@UserSettingActivity, UserActionLog().setFuncName("setting_cs_click"))
                    showContactOptions()
                }
                bindingValue.versionSetting.setOnClickListener{
                    GaTrackHelper.logUserAction(this@UserSettingActivity, UserActionLog().setFuncName("setting_app_info_click"))
                    startActivityFromRight(Intent(this@UserSettingActivity, AppInfoActivity::class.java))
                }
                bindingValue.suspendAccountSetting.setOnClickListener{
                    // The callback gets true only when suspension should proceed; then the same
                    // logout path as the confirm dialog runs, without the sidebar logout event.
                    SuspendAccountDialog.newInstance {
                        if (it) {
                            logoutAndRestart()
                        }
                    }.show(
                        supportFragmentManager,
                        ReportUserDialog.REPORT_USER_DIALOG)
                }
                bindingValue.loginSetting.setOnClickListener { openPhoneLogin() }
                bindingValue.logoutSetting.setOnClickListener { showLogoutConfirm() }
                bindingValue.feedbackSetting.setOnClickListener {
                    GaTrackHelper.logUserAction(this@UserSettingActivity, UserActionLog().setFuncName("setting_app_question_report_click"))
                    openReport()
                }
            }
        })
    }

    fun restartToStart() {
        startActivityForResult(Intent(this, StartActivity::class.java), 15)
        CommunityApplication.restartApp(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 is the one used by openPhoneLogin; a successful login passes RESULT_OK up to this
        // screen's caller and closes it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            hideKeyboardAndFinish()
        }
    }

    @Inject
    lateinit var loginUser:LoginUser

    @Inject
    lateinit var userService2: UserService2

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts before the toolbar and the two empty hook methods run.
        observeUser()
        setupToolbar()
        setupListeners()
        onSetupComplete()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes the screen, but the item is still passed to the superclass and its
        // return value is used.
        if (item.itemId == android.R.id.home)
            hideKeyboardAndFinish()
        return super.onOptionsItemSelected(item)
    }

    private fun openUrl(url: String) {
        val webPage = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, webPage))
    }

    fun openMarket() {
        // Dials the service phone number returned by PhoneUtils for display, rather than opening
        // any store page.
        PhoneUtils.dialPhone(this, PhoneUtils.getServicePhoneForDisplay(this))
    }

    private fun openCommunityList() {
        startActivityFromRight(Intent(this, CommunityListActivity::class.java))
    }

    private fun openReport() {
        val intent = Intent()
        intent.setClass(this, ReportActivity::class.java)
        startActivityFromRight(intent)
    }

    private fun openPhoneLogin() {
        startActivityForResult(Intent(this, PhoneLoginActivity::class.java), 1)
    }

    private fun openUserAgreement() {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", "https://blog.example/2018/10/app_30.html")
        intent.putExtra("EXTRA_WEBVIEW_TITLE", getString(R.string.user_law))
        startActivityFromRight(intent)
        // The event is recorded after the web view activity is started, on every agreement open.
        GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_LOGIN_REGISTER)
    }

    private fun showLogoutConfirm() {
        ConfirmDialog.Builder(this)
            .setTitle(getString(R.string.remind))
            .setMessage(getString(R.string.remind_logout))
            .setOkButtonText(getString(R.string.button_ok))
            .setOkClickEvent { performLogout() }.build().showIfStarted(this)
    }

    private fun performLogout() {
        GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_SIDEBAR_LOGOUT)
        logoutAndRestart()
    }

    private fun logoutAndRestart() {
        // Logout runs first, then the launcher badge is cleared to 0, before any new screen is
        // started.
        logoutUseCase.logout()
        AppBadgeManager.setCount(applicationContext, 0)
        restartToStart()
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops every activity in the current task, so back navigation
        // cannot return to screens from the logged-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showContactOptions() {
        showListDialog(listOf(
            getString(R.string.contact_service_by_email),
            getString(R.string.contact_service_by_phone),
            getString(R.string.contact_service_by_line),
            getString(R.string.contact_service_by_fb)
        ), 0) { which ->
            when (which) {
                0 -> {
                    GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("cs_email_click"))
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // email.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:support@mail.example")
                    startActivity(emailIntent)
                }
                1 -> {
                    GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("cs_phone_click"))
                    this@UserSettingActivity.openMarket()
                }
                2 -> {
                    GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("cs_line_click"))
                    this@UserSettingActivity.openUrl("https://line.me/R/ti/p/%40example")
                }
                3 -> {
                    GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("cs_fb_click"))
                    this@UserSettingActivity.openUrl("https://www.facebook.com/example-community-page/")
                }
            }
        }
    }

    fun updateSetting(paramKey: String, isChecked: Boolean) {
        // Results arrive through a callback; on success the returned user data is cast to a
        // nullable JSONObject and handed to LoginUser to replace the cached user.
        userService2.updateUserSettingBoolean(paramKey, isChecked) { isSuccess, userData, error ->
            if (isSuccess) {
                loginUser.setUserData(userData as org.json.JSONObject?)
                showToastResId(R.string.update_success)
            } else {
                // On failure the error is assumed non-null; an empty server message falls back to
                // the generic update_fail text.
                showMessage(if (error!!.errorMessage.isEmpty()) getString(R.string.update_fail) else error.errorMessage)
            }
        }
    }

}
