/*
 * Drives the phone-number login screen: it finds the layout's views, wires click, text and
 * countdown callbacks, and acts as the PhoneLoginView that PhoneLoginPresenter calls back into.
 * User input goes to the presenter: the timer area calls requestVerifyCode, and the code field
 * calls verifyPhone once it reaches the code length. The presenter answers through the view
 * overrides, which show dialogs or messages, prefill fields, start the countdown or finish the
 * activity. onCreate fixes the setup order (extras, toolbar, view lookup, view setup, then
 * presenter binding), so every later !! on a view assumes initViews has already run.
 */
package com.norladex.cloudCommunity.activities.Phone.Login

import analytics.GaTrackHelper
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Phone.CountdownHandler
import com.norladex.cloudCommunity.dialog.ChangeBaseUrlDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.BlurShadowUtil
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.communityPlus.R
import config.AppConfig
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import org.json.JSONObject

class PhoneLoginActivity : PhoneLoginActivityBase(), PhoneLoginView {
    //region Views
    private var phoneEditText: EditText? = null
    private var verifyCodeEditText: EditText? = null

    private var getVerifyTextView: TextView? = null

    private var timerTextView: TextView? = null

    private var timerRelativeLayout: RelativeLayout? = null
    private var timerTextRelativeLayout: RelativeLayout? = null

    private var previousButton: Button? = null

    private var logoImageView: ImageView? = null
    private var changeTextView: TextView? = null
    private var descOfMessageTextView: TextView? = null

    private val presenter: PhoneLoginPresenter by viewModels()

    //endregion

    //region Fields
    private var title: String = ""
    private var from: String? = ""
    private var phoneNum: String? = ""
    /**
     * Expected code length, compared by afterTextChanged: with 4, a verify call fires when the
     * fourth character is typed, not at 3 or 5. It fires again whenever the text is edited back to
     * exactly 4 characters.
     */
    private val verificationCodeLength = AtomicInteger(4)
    /**
     * Countdown source; its Callback is set in registerTimerListener, and startCountdown only
     * passes the limit on to it.
     */
    private val timerHandler = CountdownHandler()

    //endregion
    @Inject
    internal lateinit var userService2: UserService2

    @Inject
    internal lateinit var loginUser: LoginUser

    @Inject
    internal lateinit var localCacheHelper2: LocalCacheHelper

    override fun showProgress() {
        showLoading()
    }

    /**
     * Shows a dialog with the verify_phone_already_send_code text; the loading indicator is not
     * touched here.
     */
    override fun hideProgress() {
        val content = getString(R.string.verify_phone_already_send_code)
        MessageDialog.Builder(this)
            .setMessage(content)
            .build().showIfStarted(this)
    }

    /**
     * Shows AppConfig.VERSION, a space, then the loginfail_invalid string.
     */
    override fun onLoginSuccess() {
        showMessage(AppConfig.VERSION + " " + getString(R.string.loginfail_invalid))
    }

    /**
     * Clears the loading indicator that showProgress started.
     */
    override fun onTimerFinished() {
        hideLoading()
    }

    /**
     * Attaches this class's input listeners: the timer area requests a code, the code field
     * submits at verificationCodeLength, and the previous button closes the screen. Until this
     * runs, these views have none of these listeners.
     */
    override fun clearCodeInput() {
        timerRelativeLayout!!.setOnClickListener { onNextClicked(this@PhoneLoginActivity, it) }
        verifyCodeEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val code = s.toString()
                // Exact equality, so a pasted longer string never submits. The phone is reread
                // from the field at that moment, so a number edited after requesting a code is the
                // one sent.
                if (s.length == verificationCodeLength.get()) {
                    presenter.verifyPhone(
                        phoneEditText!!.text.toString(),
                        code
                    )
                }
            }
        })
        previousButton!!.setOnClickListener { onPreviousClicked(this@PhoneLoginActivity, it) }
    }

    private fun onNextClicked(activity: PhoneLoginActivity, view: View) {
        // The action is logged before the request, which uses the phone field's current text even
        // if it is empty.
        GaTrackHelper.logUserAction(activity, UserActionLog().setFuncName("sn_next_click"))
        activity.presenter.requestVerifyCode(activity.phoneEditText!!.text.toString())
    }

    private fun onPreviousClicked(activity: PhoneLoginActivity, view: View) {
        activity.finish()
    }

    /**
     * Toolbar navigation hides the keyboard before finishing, while the previous button finishes
     * directly.
     */
    private fun onBackClicked(activity: PhoneLoginActivity, view: View) {
        activity.hideKeyboardAndFinish()
    }

    private fun onChangeUrlClicked(activity: PhoneLoginActivity, view: View) {
        val dialog = ChangeBaseUrlDialog(activity)
        dialog.show()
    }

    /**
     * Shows the verify_phone_time_is_too_short dialog; no input gets focus here.
     */
    override fun focusInput() {
        val content = getString(R.string.verify_phone_time_is_too_short)
        MessageDialog.Builder(this)
            .setMessage(content)
            .build().showIfStarted(this)
    }

    /**
     * Prefills the phone field and moves focus to the code field; onCreate uses it for a number
     * passed in by intent.
     */
    override fun showToast(phoneNumber: String) {
        phoneEditText!!.setText(phoneNumber)
        verifyCodeEditText!!.requestFocus()
    }

    /**
     * Shows the wrong-number title and message dialog, and the activity stays open.
     */
    override fun goToNextPage() {
        val title = getString(R.string.verify_phone_wrong_number_title)
        val msg = getString(R.string.verify_phone_wrong_number_msg)
        MessageDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .build().showIfStarted(this)
    }

    /**
     * Returns RESULT_OK to the caller and closes the screen with the keyboard hidden.
     */
    override fun onLoginFailure() {
        setResult(Activity.RESULT_OK)
        hideKeyboardAndFinish()
    }

    override fun startCountdown(limit: Long) {
        timerHandler.startCountdownThread(limit)
    }

    /**
     * The user is updated first so that userName, read on the next line, is the new account name;
     * it is then stored under PREF_LOGIN_ACCOUNT and committed under that same key.
     */
    override fun onUserInfoLoaded(loginData: JSONObject) {
        loginUser.updateUserDataAndToken(loginData)
        // Save Account to local
        localCacheHelper2.putString("PREF_LOGIN_ACCOUNT", loginUser.userName)
        localCacheHelper2.commit("PREF_LOGIN_ACCOUNT")
    }

    /**
     * Message format is the version, a space, loginfail_msg, a space, then errorData exactly as
     * received.
     */
    override fun showErrorMessage(errorData: String) {
        showMessage(
            AppConfig.VERSION
                    + " "
                    + getString(R.string.loginfail_msg)
                    + " "
                    + errorData
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_verify_phone_login
    }

    fun initViews() {
        phoneEditText = findViewById(R.id.phoneEditText)
        verifyCodeEditText = findViewById(R.id.verifyCodeEditText)

        getVerifyTextView = findViewById(R.id.getVerifyTextView)

        timerTextView = findViewById(R.id.timerTextView)
        timerRelativeLayout = findViewById(R.id.timerRelativeLayout)
        timerTextRelativeLayout = findViewById(R.id.timerTextRelativeLayout)

        previousButton = findViewById(R.id.previousButton)

        logoImageView = findViewById(R.id.logoImageView)

        changeTextView = findViewById(R.id.changeTextView)

        descOfMessageTextView = findViewById(R.id.descOfMessageTextView)
    }

    fun initToolbar() {
        toolBarHelper.setTitle(title)
        toolBarHelper.getToolbar().setNavigationIcon(R.drawable.app_ic_back)

        toolBarHelper.getToolbar().setNavigationOnClickListener { onBackClicked(this@PhoneLoginActivity, it) }
    }

    /**
     * Both extras are optional and any exception is swallowed. With no extras, from and phoneNum
     * keep their empty-string defaults; with extras but no phone key, phoneNum becomes null.
     */
    fun readIntentExtras() {
        // title is set here so that initToolbar, which runs next in onCreate, can show it.
        title = getString(R.string.verify_phone_title)
        try {
            val extras = intent.extras
            if (extras != null && extras.containsKey("EXTRA_FROM")) {
                from = extras.getString("EXTRA_FROM")
            }
        } catch (ignored: Exception) {
        }

        run {
            try {
                val extras = intent.extras
                if (extras != null) {
                    phoneNum = extras.getString("EXTRA_VERIFY_PHONE_NUM")
                }
            } catch (ignored: Exception) {
            }
        }
    }

    fun setupViews() {
        logoImageView!!.setImageBitmap(
            BlurShadowUtil.createBlurShadow(
                this,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.company_phone_login_logo
                )
            )
        )

        registerTimerListener()
        // The base-URL switch link is made visible and clickable only in non-release builds;
        // otherwise it keeps its layout visibility.
        if (!AppConfig.isReleaseBuild) {
            changeTextView!!.visibility = View.VISIBLE
            changeTextView!!.setOnClickListener { onChangeUrlClicked(this@PhoneLoginActivity, it) }
        }

        descOfMessageTextView!!.text = getLocalizedString("description_of_send_message")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        initToolbar()
        initViews()
        setupViews()
        // The view is bound before restoreVerifyState and the possible requestVerifyCode below, so
        // presenter callbacks reach a screen whose views are already set up.
        presenter.setView(this)
        presenter.restoreVerifyState()

        // 接收外部帶進來的電話號碼
        var phoneNum: String? = this.phoneNum
        if (phoneNum != null) {
            // An empty number is treated like a missing one, so an EXTRA_VERIFY_PHONE_NUM of ""
            // skips both the prefill and the request.
            if (phoneNum.isEmpty()) {
                phoneNum = null
            }

            // Only when EXTRA_FROM equals FROM_VERIFY_PHONE_ACTIVITY is the number prefilled and a
            // code requested at once; in every other case the phone field stays untouched.
            if (phoneNum != null && from == "FROM_VERIFY_PHONE_ACTIVITY") {
                showToast(phoneNum)
                presenter.requestVerifyCode(phoneNum)
            }
        }
    }

    /**
     * Apply for timer's change and receive UI or hander change event
     */
    protected fun registerTimerListener() {
        // Each show or hide callback makes exactly one of the timer text block and the get-code
        // text visible. The views must already be found by initViews before any callback fires.
        timerHandler.setCallback(object : CountdownHandler.Callback {
            override fun onTimeUpdate(msg: String) {
                timerTextView!!.text = msg
            }

            override fun onHideTimer() {
                timerTextRelativeLayout!!.visibility = View.GONE
                getVerifyTextView!!.visibility = View.VISIBLE
            }

            override fun onShowTimer() {
                timerTextRelativeLayout!!.visibility = View.VISIBLE
                getVerifyTextView!!.visibility = View.GONE
            }
        })
    }
}
