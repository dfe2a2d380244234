/*
 * Collects a phone number, asks the presenter to request a verification code, and then opens the
 * code-entry screen. If the number already belongs to another account, it logs out and opens phone
 * login instead. onCreate runs its steps in a fixed order: extras (which also registers the timer
 * callbacks), toolbar, views and prompt come first, then the presenter is bound and initialized,
 * because initialize calls back into views that must already exist. The countdown expiry time and
 * the phone number are stored in the local cache under "VERIFY_PHONE_TIME" and
 * "VERIFY_PHONE_PHONE", shared with the presenter, so a countdown survives reopening the screen.
 */
package com.norladex.cloudCommunity.activities.Phone.Verify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.activities.Phone.CountdownHandler
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity
import com.norladex.cloudCommunity.activities.Phone.VerifyCode.VerifyCodeActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.communityPlus.R
import usecase.LogoutUseCase
import java.util.Calendar
import javax.inject.Inject

class VerifyPhoneActivity : VerifyPhoneActivityBase() {

    private val timerHandler: CountdownHandler = CountdownHandler()
    private var gotoVerifyCodeButton: Button? = null
    private var phoneEditText: EditText? = null
    private var getVerifyTextView: TextView? = null
    private var timerTextView: TextView? = null
    private var timerRelativeLayout: RelativeLayout? = null
    private var timerTextRelativeLayout: RelativeLayout? = null
    private var promptTextView: TextView? = null
    private val presenter: VerifyPhonePresenter by viewModels()
    private var from: String? = ""

    @Inject
    lateinit var localCacheHelper2: LocalCacheHelper

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    /**
     * Both child screens are started with request code 1. A successful result is handed unchanged
     * to this screen's caller before closing, so the caller sees the outcome of verification.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(resultCode, data)
            hideKeyboardAndFinish()
        }
    }

    /**
     * Order matters here: presenter.initialize calls setListeners and setPhoneNumber, which
     * dereference the view fields with !!. bindViews must therefore run first, and readExtras must
     * register the timer callbacks before initialize starts the timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("phone_validate_normal"))

        readExtras()
        setupToolbar()
        bindViews()
        setPromptText()
        presenter.bindView(this)
        presenter.initialize()
        // Runs after initialize, so a "userPhone" extra overrides the number restored from cache
        // or from the logged-in user.
        fillPhoneFromIntent()
    }

    override fun onBackPressed() {

    }

    /**
     * When the caller supplies "userPhone", the manual step is skipped. The field is filled, code
     * entry opens at once and a fresh countdown starts. No code request is sent from this path.
     */
    private fun fillPhoneFromIntent() {
        if (intent != null && intent.hasExtra("userPhone")) {
            var phoneNumber = intent.getStringExtra("userPhone")
            if (phoneNumber != null) {
                phoneEditText!!.setText(phoneNumber)
                gotoVerifyCode()
                saveAndStartTimer(phoneNumber)
            }
        }
    }

    override fun getLayoutResId(): Int =
            R.layout.activity_verify_phone

    fun showLoading2() {
        this.showLoading()
    }

    fun showAlreadySentCode() = this.showToastResId(R.string.verify_phone_already_send_code)

    fun hideLoading2() {
        this.hideLoading()
    }

    /**
     * Tapping the timer area asks the presenter to request a code. The button opens code entry
     * without sending a request.
     */
    fun setListeners() {
        gotoVerifyCodeButton!!.setOnClickListener { onGotoVerifyCodeClick() }
        timerRelativeLayout!!.setOnClickListener { onSendCodeClick() }
    }

    fun showTimeTooShort() = this.showToastResId(R.string.verify_phone_time_is_too_short)

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneEditText!!.setText(phoneNumber)
    }

    fun showWrongNumberDialog() {
        MessageDialog.Builder(this).apply {
            setTitle(getString(R.string.verify_phone_wrong_number_title))
            setMessage(getString(R.string.verify_phone_wrong_number_msg))
            build().showIfStarted(this@VerifyPhoneActivity)
        }
    }

    /**
     * limit is an absolute epoch-millisecond expiry time, not a duration; both callers pass the
     * current time plus three minutes.
     */
    fun startTimer(limit: Long) = timerHandler.startCountdownThread(limit)

    fun bindViews() {
        gotoVerifyCodeButton = findViewById(R.id.gotoVerifyCodeButton)
        phoneEditText = findViewById(R.id.phoneEditText)
        getVerifyTextView = findViewById(R.id.getVerifyTextView)
        timerTextView = findViewById(R.id.timerTextView)
        timerRelativeLayout = findViewById(R.id.timerRelativeLayout)
        timerTextRelativeLayout = findViewById(R.id.timerTextRelativeLayout)
        promptTextView = findViewById(R.id.promptTextView)
    }

    fun setupToolbar() {
        toolBarHelper.setTitle(getString(R.string.verify_phone_title))
        toolBarHelper.toolbar.setNavigationIcon(R.drawable.btn_nav_back)
        toolBarHelper.toolbar.setNavigationOnClickListener { onNavigationIconClick() }
    }

    private fun onNavigationIconClick() {
        hideKeyboardAndFinish()
    }

    private fun onSendCodeClick() {
        presenter.sendVerifyCode(phoneEditText!!.text.toString())
    }

    private fun onGotoVerifyCodeClick() {
        gotoVerifyCode()
    }

    /**
     * The from argument is not used; the same string is returned whatever the caller passes.
     */
    fun getAlreadyRegisteredMessage(from: String?): String =
            getString(R.string.verify_phone_already_registered_from_other)

    /**
     * The number is read from the field at the moment of the call. Request code 1 routes the
     * child's result to onActivityResult.
     */
    fun gotoVerifyCode() {
        Intent(this, VerifyCodeActivity::class.java).apply {
            putExtra("userPhone", this@VerifyPhoneActivity.phoneEditText!!.text.toString())
            putExtra("EXTRA_FROM", "FROM_VERIFY_PHONE_ACTIVITY")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivityForResult(this, 1)
        }
    }

    fun showReplaceAccountDialog() {
        ConfirmDialog.Builder(this).apply {
            setMessage(getAlreadyRegisteredMessage(from))
            setOkClickEvent { onReplaceAccountConfirmed() }
            build().showIfStarted(this@VerifyPhoneActivity)
        }
    }

    /**
     * Removes the first-access flag and logs out before opening phone login with the typed number,
     * so login begins signed out.
     */
    private fun onReplaceAccountConfirmed() {
        localCacheHelper2.remove("PREF_IS_FIRST_ACCESS")
        logoutUseCase.logout()
        gotoLogin(phoneEditText!!.text.toString())
    }

    /**
     * The number and the origin tag travel in a Bundle under "EXTRA_VERIFY_PHONE_NUM" and
     * "EXTRA_FROM". Request code 1 again routes the result to onActivityResult.
     */
    fun gotoLogin(phone: String) {
        Intent().setClass(this, PhoneLoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val bundle = Bundle()
            with(bundle) {
                putString("EXTRA_VERIFY_PHONE_NUM", phone)
                putString("EXTRA_FROM", "FROM_VERIFY_PHONE_ACTIVITY")
            }
            putExtras(bundle)
            startActivityForResult(this, 1)
        }
    }

    /**
     * Example: at 1,000,000 ms the stored expiry is 1,180,000. Until the clock passes that value,
     * the presenter's isInCountdown rejects new code requests.
     */
    private fun saveAndStartTimer(phoneNumber: String) {
        val timer = Calendar.getInstance().timeInMillis + 180000L
        localCacheHelper2.putLong("VERIFY_PHONE_TIME", timer)
        localCacheHelper2.putString("VERIFY_PHONE_PHONE", phoneNumber)
        this.startTimer(timer)
    }

    /**
     * Any exception while reading extras is swallowed, and from then keeps its initial "".
     * setupTimerCallbacks is called from here so that it still runs inside onCreate before the
     * presenter starts the timer.
     */
    fun readExtras() {
        try {
            val extras = intent.extras
            if (extras != null) {
                if (extras.containsKey("EXTRA_FROM")) {
                    from = extras.getString("EXTRA_FROM")
                }
            }
        } catch (e: Exception) {
            //ignored
        }
        setupTimerCallbacks()
    }

    /**
     * The prompt comes entirely from the "VERIFY_PHONE_PROMPT_MSG" extra. When that extra is
     * missing, the text is set to null.
     */
    fun setPromptText() {
        this.promptTextView!!.text = intent.getStringExtra("VERIFY_PHONE_PROMPT_MSG")
    }

    /**
     * The handler drives these callbacks. onShowTimer reveals the timer text and the go-to-code
     * button and dims the get-code label. onHideTimer hides both views again.
     */
    protected fun setupTimerCallbacks() {
        timerHandler.setCallback(object : CountdownHandler.Callback {
            override fun onTimeUpdate(msg: String) {
                timerTextView!!.text = msg
            }

            override fun onHideTimer() {
                timerTextRelativeLayout!!.visibility = View.GONE
                gotoVerifyCodeButton!!.visibility = View.GONE
                getVerifyTextView!!.alpha = 0.5F
                getVerifyTextView!!.alpha = 1F
            }

            override fun onShowTimer() {
                timerTextRelativeLayout!!.visibility = View.VISIBLE
                gotoVerifyCodeButton!!.visibility = View.VISIBLE
                getVerifyTextView!!.alpha = 0.5F
            }
        })
    }
}
