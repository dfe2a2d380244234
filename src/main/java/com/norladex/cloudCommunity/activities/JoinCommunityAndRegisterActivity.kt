/*
 * Collects a full name and a community code, registers a new account, sends the user through phone
 * verification and then joins the community with that code. The flow is asynchronous and chained
 * through callbacks: onRegisterClick validates input and asks FamiliesService to verify the code,
 * onFamilyVerified registers the user, onUserRegistered opens phone verification with request code
 * 1, and onActivityResult either joins by code or logs out. The communityCode field is the shared
 * state read at the end of that chain. A second path opens phone login for users who already have
 * an account and closes this screen when that login returns OK.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import analytics.GaTrackHelper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.badge.AppBadgeManager
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhoneActivity
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.community.CommunityService
import com.norladex.cloudCommunity.model.family.FamiliesService
import com.norladex.cloudCommunity.model.family.Family
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.StringValidator
import com.norladex.communityPlus.R
import javax.inject.Inject
import org.json.JSONObject
import usecase.LogoutUseCase

class JoinCommunityAndRegisterActivity : JoinCommunityAndRegisterActivityBase() {
    @Inject
    lateinit var userService2: UserService2

    @Inject
    lateinit var loginUser: LoginUser

    @Inject
    lateinit var logoutUseCase: LogoutUseCase
    private var fullnameEditText: EditText? = null
    private var okButton: Button? = null
    private var communityCodeEditText: EditText? = null
    private var lawCheckBox: CheckBox? = null
    private var lawTextView: TextView? = null
    private var hasLocalBondAccountTextView: TextView? = null
    /**
     * Captured when the register button is clicked and read again by joinCommunityByCode after
     * phone verification, so the join uses the code that was submitted, not whatever the field
     * holds later.
     */
    private var communityCode: String = ""
    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private var goToPhoneLoginResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLoginResult(result)
        }

    override fun getLayoutResId(): Int = R.layout.activity_join_community_and_register

    private val registerListener = android.view.View.OnClickListener { view: android.view.View ->
        onRegisterClick(view)
    }

    protected fun bindViews() {
        fullnameEditText = findViewById<EditText>(R.id.fullnameEditText)
        okButton = findViewById<Button>(R.id.okButton)
        communityCodeEditText = findViewById<EditText>(R.id.communityCodeEditText)
        lawCheckBox = findViewById<CheckBox>(R.id.lawCheckBox)
        lawTextView = findViewById<TextView>(R.id.lawTextView)
        hasLocalBondAccountTextView =
            findViewById<TextView>(R.id.hasLocalBondAccountTextView)
    }

    protected fun setupToolbar() {
        val toolbarLabel: String = getString(R.string.portal_open_community_service)
        getToolBarHelper().setTitle(toolbarLabel)
        getToolBarHelper().getToolBar().setNavigationIcon(R.drawable.btn_top_cancel_selector)
        getToolBarHelper().getToolBar().setNavigationOnClickListener { view: android.view.View ->
            onNavigationCancelClick(view)
        }
    }

    private fun onNavigationCancelClick(view: android.view.View) {
        finishWithSlideOut()
    }

    protected fun onPreCreate() {
    }

    fun setupLawLink() {
        lawTextView!!.setOnClickListener { view: android.view.View ->
            onLawClick(view)
        }
    }

    /**
     * Request code 1 is the one openVerifyPhone uses; any result other than OK, including backing
     * out of verification, logs the newly registered user out.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                joinCommunityByCode()
            } else {
                logoutUseCase.logout()
            }
        }
    }

    /**
     * Only an OK login closes this screen and passes OK up to the caller; a cancelled login leaves
     * the user here to register instead.
     */
    private fun handleLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(result.resultCode)
            finish()
        }
    }

    private fun openVerifyPhone() {
        val phonePrompt = getString(R.string.verify_phone_step_1)
        // Fills the prompt's format placeholder with the current user's full name, which
        // updateUserDataAndToken has just stored from the registration response.
        val formattedPrompt = String.format(phonePrompt, loginUser.getFullName())
        val intent = Intent(this, VerifyPhoneActivity::class.java)
        intent.putExtra("VERIFY_PHONE_PROMPT_MSG", formattedPrompt)
        startActivityForResult(intent, 1)
    }



    private fun joinCommunityByCode() {
        showProgressDialog(false)
        CommunityService.joinByCode(
            communityCode
        ) { success, value, handler ->
            onJoinCommunityResult(success, value as JSONObject?, handler)
        }
    }

    private fun onJoinCommunityResult(
        success: Boolean,
        json: JSONObject?,
        errorHandler: ServiceConstants.ErrorHandler
    ) {
        // Both a success flag and a non-null body are needed; a success with no JSON falls to the
        // error branch.
        if(success && json != null) {
            try {
                loginUser.setUserData(json)
                setResult(Activity.RESULT_OK)
            } catch (e:Exception){
            }
        }
        else {
            showError(errorHandler)
        }
        // These run on every outcome, so the screen closes even when joining fails; only the
        // success branch sets an OK result.
        hideLoading()
        hideKeyboardAndFinish()
    }

    private fun onPhoneLoginClick(view: android.view.View) {
        val intent = Intent(this, PhoneLoginActivity::class.java)
        goToPhoneLoginResult.launch(intent)
    }

    private fun onRegisterClick(view: android.view.View) {
        val fullName = fullnameEditText!!.text.toString()
        communityCode = communityCodeEditText!!.text.toString()
        // check input
        if (fullName.isEmpty() || StringValidator.isBlank(fullName)) {
            // The field label and the "can not be empty" text are joined with no separator, e.g.
            // the user name label followed directly by the prompt.
            val promptMsg =
                "${getString(R.string.user_name)}${getString(R.string.prompt_can_not_be_empty)}"
            showMessage(promptMsg)
            return
        }
        // Only emptiness is checked here; whether the code is valid is decided by the server in
        // getFamiliesFromVerifiedCode.
        if (communityCode.isEmpty()) {
            val promptMsg =
                "${getString(R.string.community_code)}${getString(R.string.prompt_can_not_be_empty)}"
            showMessage(promptMsg)
            return
        }
        if (!lawCheckBox!!.isChecked) {
            MessageDialog.Builder(this)
                .setTitle(getString(R.string.law_check_title))
                .setMessage(getString(R.string.law_check_message))
                .build()
                .showIfStarted(this)
            return
        }
        // The loading indicator stays up across both requests and is hidden in onFamilyVerified on
        // failure or in onUserRegistered.
        showLoading()
        FamiliesService.getFamiliesFromVerifiedCode(
            communityCode
        ) { success, value, handler ->
            onFamilyVerified(fullName, success, value as Family?, handler)
        }
        // Tracked as soon as the request is sent, whatever its result.
        GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_LOGIN_NEW_ACCOUNT)
    }

    private fun onFamilyVerified(
        fullName: String,
        success: Boolean,
        family: Family?,
        errorHandler: ServiceConstants.ErrorHandler
    ) {
        // Only the success flag is used here; the full name typed at click time is passed through
        // and sent in the registration request.
        if (success) {
            //Assign fullname
            userService2.registerUser(fullName) { success, value, handler ->
                onUserRegistered(success, value as JSONObject?, handler)
            }
        } else {
            showError(errorHandler)
            hideLoading()
        }
    }

    private fun onUserRegistered(
        success: Boolean,
        json: JSONObject?,
        errorHandler: ServiceConstants.ErrorHandler
    ) {
        // Verification is opened on success, and hideLoading runs after either branch.
        if (success) {
            try {
                loginUser.updateUserDataAndToken(json)
            } catch (e: Exception) {
            }
            openVerifyPhone()
        } else {
            showError(errorHandler)
        }
        hideLoading()
    }

    private fun onLawClick(view: android.view.View) {
        val intent = Intent(this, WebviewActivity::class.java)
        // Opens the terms page inside the app's web view screen, titled with the user law string.
        intent.putExtra("EXTRA_WEBVIEW_URL", "https://terms.example/2018/10/app_30.html")
        intent.putExtra("EXTRA_WEBVIEW_TITLE", getString(R.string.user_law))
        startActivityFromRight(intent)
    }

    protected fun setupViews() {
        okButton!!.setOnClickListener(registerListener)
        hasLocalBondAccountTextView!!.setOnClickListener { view: android.view.View ->
            onPhoneLoginClick(view)
        }
        fullnameEditText!!.requestFocus()
        val intent = getIntent()
        val hasNotifyData = intent.hasExtra("NOTIFICATION_DATA")
        // The community code is pre-filled only for a FillCommunityCode notification that carries
        // a non-empty code.
        if (hasNotifyData) {
            val notifyData = intent.getParcelableExtra<NotificationData?>("NOTIFICATION_DATA")
            if (notifyData != null && notifyData.action == NotificationDataEnums.Action.FillCommunityCode) {
                val communityCode = notifyData.getCommunityCode()
                // Check if the community code's empty
                if (communityCode.isEmpty()) {
                    return
                }
                communityCodeEditText!!.setText(notifyData.getCommunityCode())
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The home item finishes the screen; true is returned for every item, so all menu
        // selections are treated as handled.
        if (itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * bindViews must run before setupLawLink and setupViews, because both dereference the view
     * fields with !! and would throw on null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate()
        setupToolbar()
        bindViews()
        setupLawLink()
        setupViews()

        GaTrackHelper.trackPage(this, GaTrackHelper.PAGE_JOIN_NEW_ACCOUNT)
        // Clears the app icon badge count by setting it to 0.
        AppBadgeManager.setCount(getApplicationContext(), 0)
    }
}
