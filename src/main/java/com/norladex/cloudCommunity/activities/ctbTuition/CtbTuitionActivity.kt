/*
 * Drives a tuition payment form: the user enters a school code, tuition code and amount, accepts
 * the terms, and submits through TuitionPresenter, which reports back through the CtbTuitionView
 * callbacks implemented here. Every edit to the three text fields, and ticking the terms box,
 * re-runs presenter.validateForm. The school code can be typed or picked from
 * CtbTuitionSchoolCodeListActivity, whose result returns through onActivityResult. After
 * submission, showPendingStatus opens the payment web page for a result and closes this form when
 * it returns OK, while showPaidReceipt opens the receipt and closes the form at once.
 */
package com.norladex.cloudCommunity.activities.ctbTuition

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import app.binding.TuitionFormBinding
import analytics.GaTrackHelper
import contract.CtbTuitionView
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuition
import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool
import com.norladex.cloudCommunity.mvpPresenter.TuitionPresenter
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat

class CtbTuitionActivity : CtbTuitionActivityBase(), CtbTuitionView {
    lateinit var localCacheHelper2: LocalCacheHelper

    /**
     * Binds the existing contentView on first access rather than inflating a layout; its first
     * access in onCreate comes after super.onCreate.
     */
    private val binding by lazy { TuitionFormBinding.bind(contentView) }
    /**
     * Obtained through viewModels, so the same presenter instance is kept across configuration
     * changes, and each new activity instance registers itself as its view in onCreate.
     */
    private val presenter by viewModels<TuitionPresenter>()

    protected fun initViews() {}

    override fun getLayoutResId(): Int {
        return R.layout.activity_ctb_tuition
    }

    protected fun initContentView() = Unit;

    protected fun initListeners() = Unit;

    protected fun setupToolbar19() {
        toolBarHelper.setTitle(getString(R.string.ctb_tuition_title))
        toolBarHelper.getToolbar().setNavigationIcon(R.drawable.app_ic_back)
        // The function reference resolves to the private onNavigateUp(View) overload below, not to
        // Activity.onNavigateUp(), because the listener needs a View parameter.
        toolBarHelper.getToolbar().setNavigationOnClickListener(::onNavigateUp)
    }

    // Activity result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The two request codes are checked independently; any result that is not RESULT_OK leaves
        // the form unchanged.
        if (requestCode == SCHOOL_CODE_REQUEST && resultCode == RESULT_OK) {
            // A missing data intent or missing school extra is skipped by the safe calls. Setting
            // the code fires the school-code watcher, so validation and the test-school check run
            // as if the code had been typed.
            data?.getParcelableExtra<TuitionSchool>("school")
                ?.also {
                    binding.schoolCodeEditText.setText(it.code)
                }
        }

        // A successful return from the payment web page ends this form as well.
        if (requestCode == PAY_WEB_REQUEST && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter reports back to this screen.
        presenter.view = this
        // The init hooks are empty; only setupToolbar19 does work, setting the title and back
        // navigation.
        initContentView()
        setupToolbar19()
        initViews()
        initListeners()

        // Data
        presenter.getTuitionPaymentUrl().also { paymentUrl ->
            if (paymentUrl.isNotEmpty()) {
                // A non-empty stored value prefills the school code and ticks the remember box.
                // The listeners are attached only after this, so the prefill triggers no
                // validation, no test-school check and no remember-click analytics event.
                binding.schoolCodeEditText.setText(paymentUrl)
                binding.rememberSchoolCodeCheckBox.isChecked = true
            }
        }

        // View
        binding.schoolCodeSearchingButton.setOnClickListener(::onSchoolSearchClick)
        binding.nextButton.setOnClickListener(::onNextClick)
        binding.rememberSchoolCodeCheckBox.setOnCheckedChangeListener(::onRememberCheckChanged)
        binding.termCheckBox.setOnCheckedChangeListener(::onAgreeCheckChanged)
        // Each school-code edit re-validates the whole form, then checks the full current text.
        // The notice dialog therefore appears every time the text becomes a test-school code,
        // including when a picked school fills it in.
        binding.schoolCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                checkInputs()

                // A null Editable is treated as an empty string.
                s?.toString().orEmpty().also {
                    if (presenter.isTestSchool(it)) {
                        // pop notice dialog for such school codes
                        showNoticeDialog()
                    }
                }
            }
        })
        binding.tuitionCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                checkInputs()
            }
        })
        binding.tuitionAmountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                checkInputs()
            }
        })
        // Underlines the whole term label; the text is read back from the view, so it keeps
        // whatever the layout set.
        binding.tuitionTermTextView.text = SpannableString(binding.tuitionTermTextView.text).also {
            it.setSpan(UnderlineSpan(), 0, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding.tuitionTermTextView.setOnClickListener(::onTermClick)
        binding.noticeTextView.text = SpannableString(getString(R.string.ctb_tuition_note)).also {
            val twbEntranceText = getString(R.string.ctb_tuition_note_twb_entrance)

            // Bolds the first five characters, so the note string must be at least five characters
            // long or setSpan throws.
            it.setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // All four spans share the range found by indexOf, which covers only the first
            // occurrence. The note must contain the entrance text; otherwise indexOf returns -1
            // and setSpan throws for the negative start.
            it.setSpan(UnderlineSpan(), it.indexOf(twbEntranceText), it.indexOf(twbEntranceText) + twbEntranceText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            it.setSpan(StyleSpan(Typeface.BOLD), it.indexOf(twbEntranceText), it.indexOf(twbEntranceText) + twbEntranceText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // Taps reach this span only because LinkMovementMethod is set on the view after the
            // text.
            it.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openTwbEntranceSite()
                }
            }, it.indexOf(twbEntranceText), it.indexOf(twbEntranceText) + twbEntranceText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary)), it.indexOf(twbEntranceText), it.indexOf(twbEntranceText) + twbEntranceText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.noticeTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen name on every resume, including each return from the child screens
        // this form launches.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.ctb_tuition_title), CtbTuitionActivity::class.java.simpleName)
    }

    // Input check
    private fun checkInputs() {
        // Nothing here reads a return value. The button changes only through setSubmitEnabled, or
        // when the terms box is unticked.
        presenter.validateForm(
            binding.schoolCodeEditText.text.toString(),
            binding.tuitionCodeEditText.text.toString(),
            binding.termCheckBox.isChecked,
            binding.tuitionAmountEditText.text.toString()
        )
    }

    // Bank
    private fun openTwbEntranceSite() {
        // Both the note link and the notice dialog link open this fixed bank address in the in-app
        // WebviewActivity.
        startActivityFromRight(Intent(this, WebviewActivity::class.java).also {
            it.putExtra("EXTRA_WEBVIEW_URL", "https://school.bot.com.tw/newTwbank/index.aspx")
        })
    }

    private fun showNoticeDialog() {
        MessageDialog.Builder(this)
            .setMessage(
                SpannableString("臺灣銀行代收之學雜費請由臺灣銀行-學雜費入口網進行繳費").also {
                    // Both spans cover the searched substring: it is six characters long, so
                    // adding 6 to its start ends the range right after it.
                    it.setSpan(StyleSpan(Typeface.BOLD), it.indexOf("學雜費入口網"), it.indexOf("學雜費入口網") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    it.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openTwbEntranceSite()
                        }

                        // Keeps the default link colour from super but removes the underline,
                        // unlike the note link, which is underlined explicitly.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }, it.indexOf("學雜費入口網"), it.indexOf("學雜費入口網") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            )
            .setMovementMethod(LinkMovementMethod.getInstance())
            .build()
            .showIfStarted(this)
    }

    // Click events
    private fun onNavigateUp(view: View) {
        finishWithSlideOut()
    }

    private fun onTermClick(view: View) {
        startActivityFromRight(Intent(this, CtbTuitionTermActivity::class.java).also {
            // The term screen receives a fixed event term name as an extra.
            it.putExtra("eventTermName", "ctbc-iPayment-tuitionFee")
        })
    }

    private fun onSchoolSearchClick(view: View) {
        GaTrackHelper.logUserActionByFunc(
            this,
            "te_school_code_search_click"
        )

        // Started for a result with SCHOOL_CODE_REQUEST, so the chosen school's code comes back
        // through onActivityResult.
        startActivityForResultFromRight(Intent(this, CtbTuitionSchoolCodeListActivity::class.java), SCHOOL_CODE_REQUEST)
    }

    private fun onNextClick(view: View) {
        GaTrackHelper.logUserActionByFunc(
            this,
            "te_next_click"
        )

        hideKeyboard()
        showProgressDialog(false)
        val schoolCode = binding.schoolCodeEditText.text.toString()
        val tuitionCode = binding.tuitionCodeEditText.text.toString()
        val paymentAmount = binding.tuitionAmountEditText.text.toString()

        // On every tap, checkPaymentStatus runs before submitTuition. It gets the entered school
        // code when remember is ticked and an empty string otherwise.
        if (binding.rememberSchoolCodeCheckBox.isChecked) {
            presenter.checkPaymentStatus(schoolCode)
        } else {
            presenter.checkPaymentStatus("")
        }

        // This screen reacts to the outcome only through the view callbacks below, such as
        // showPendingStatus and showPaidReceipt.
        presenter.submitTuition(schoolCode, tuitionCode, paymentAmount)
    }

    private fun onRememberCheckChanged(view: CompoundButton, checked: Boolean) {
        GaTrackHelper.logUserActionByFunc(
            this,
            "te_remember_school_code_click"
        )

        // Unticking passes an empty string right away, the same call onNextClick makes for an
        // unticked box. Ticking does nothing here until next is tapped.
        if (!checked) {
            presenter.checkPaymentStatus("")
        }
    }

    private fun onAgreeCheckChanged(view: CompoundButton, checked: Boolean) {
        GaTrackHelper.logUserActionByFunc(
            this,
            "te_agree_click"
        )

        hideKeyboard()

        // Agreement should be checked and inputs should be not empty
        if (checked) {
            // Ticking defers to the presenter's validation. Unticking disables the button directly
            // without consulting it, so the terms box alone can block submission.
            checkInputs()
        } else {
            binding.nextButton.isEnabled = false
        }
    }

    override fun showPendingStatus(ctbTuition: CtbTuition) {
        // Opened for a result so that a RESULT_OK return finishes this form. The field extras are
        // read from the views when this callback runs, not from the values captured when next was
        // tapped.
        startActivityForResult(Intent(this, CtbPayWebActivity::class.java).also {
            it.putExtra("payerUrl", ctbTuition.paymentURL)
            it.putExtra("rfu", ctbTuition.rfu)
            it.putExtra("restransId", ctbTuition.restransId)
            it.putExtra("schoolCode", binding.schoolCodeEditText.text.toString())
            it.putExtra("tuitionCode", binding.tuitionCodeEditText.text.toString())
            it.putExtra("tuitionAmount", binding.tuitionAmountEditText.text.toString())
        }, PAY_WEB_REQUEST)
    }

    override fun showPaidReceipt(ctbTuition: CtbTuition) {
        startActivity(Intent(this, CtbTuitionResultActivity::class.java).also {
            it.putExtra("ctbTuition", ctbTuition)
            it.putExtra("toolbarTitle", getString(R.string.ctb_tuition_result_request_title))
        })

        // Finishing right after starting the receipt removes the form from the back stack, so
        // pressing back from the receipt does not return here.
        finish()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
    }

    companion object {
        /**
         * These request codes let onActivityResult tell the school search apart from the payment
         * page, so they must stay distinct.
         */
        const val SCHOOL_CODE_REQUEST = 1
        const val PAY_WEB_REQUEST = 2
    }
}
