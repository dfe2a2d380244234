/*
 * Shows the outcome of a tuition payment that arrives as the "ctbTuition" parcelable extra.
 * onCreate copies its fields into labelled text views, shows an optional advert link, and wires up
 * a receipt download and a confirm button. toolbarTitle and LogPreText are set in initData and
 * feed the toolbar, screen tracking and every analytics event name here. Receipt loading goes
 * through TuitionReceiptPresenter, which gets this activity as its ReceiptView; showReceipt opens
 * a url in whatever app handles ACTION_VIEW.
 */
package com.norladex.cloudCommunity.activities.ctbTuition

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import analytics.GaTrackHelper

import app.binding.CtbTuitionResultBinding
import app.tuition.ReceiptPdfService

import contract.ReceiptPresenter
import contract.ReceiptView

import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.model.ctbTuition.Advert
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuition
import com.norladex.cloudCommunity.mvpPresenter.TuitionReceiptPresenter
import com.norladex.cloudCommunity.utils.formatDateTime
import com.norladex.cloudCommunity.utils.formatNumber
import com.norladex.communityPlus.R

import androidx.core.content.ContextCompat

class CtbTuitionResultActivity : BaseActivityViewBinding(), ReceiptView {
    /**
     * Title shown in the toolbar and reported as the Firebase screen name; it stays empty until
     * initData sets it.
     */
    private var toolbarTitle = ""
    /**
     * Prefix for analytics event names, "tss" or "tts" once initData has run; other classes can
     * read it but only this class can set it.
     */
    var LogPreText = ""
        private set
    lateinit var binding: CtbTuitionResultBinding
    lateinit var presenter: ReceiptPresenter

    override fun initData() {
        // Without a "toolbarTitle" extra the request title is used, which also makes LogPreText
        // "tss"; any other title gives "tts".
        toolbarTitle = intent.getStringExtra("toolbarTitle") ?: getString(R.string.ctb_tuition_result_request_title)
        // Analytics event prefix depends on which flow opened this screen
        LogPreText = if (toolbarTitle == getString(R.string.ctb_tuition_result_request_title)) "tss" else "tts"
    }

    override fun initViews() {
    }

    /**
     * A null advert hides the advert group. Otherwise the advert name becomes an underlined, bold,
     * primary-coloured link that logs an event and opens advert.url. Each span covers the whole
     * name, from 0 to its length.
     */
    private fun showAdvert(advert: Advert?) {
        binding.adGroup.visibility = if (advert != null) View.VISIBLE else View.GONE
        advert?.let {
            val linkTitle = it.name
            val ss = SpannableString(linkTitle)
            ss.setSpan(UnderlineSpan(), 0, linkTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, linkTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    GaTrackHelper.logUserActionByFunc(view.context, "${LogPreText}_payment_sonfirmation_click")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
                    startActivity(intent)
                }
            }, 0, linkTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary)), 0, linkTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.adLinkTextView.text = ss
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so
            // the link would do nothing.
            binding.adLinkTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Takes a receipt url and hands it to the system as an ACTION_VIEW intent.
     */
    override fun showReceipt(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun getViewBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate so that getViewBinding and setupToolbar,
        // which read this lateinit field, do not throw if the base class calls them during it.
        binding = CtbTuitionResultBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // This extra is required: if it is missing, the !! throws a NullPointerException and the
        // screen fails to open.
        val ctbTuition = intent.getParcelableExtra<CtbTuition>("ctbTuition")!!

        presenter = TuitionReceiptPresenter(this, ReceiptPdfService())

        binding.run {
            dateTextView.text = getString(R.string.ctb_tuition_result_date, formatDateTime(ctbTuition.transactionTime))
            serialNumberTextView.text = ctbTuition.transactionId
            studentNameTextView.text = getString(R.string.ctb_tuition_result_student_name, ctbTuition.fullname)
            schoolNameTextView.text = getString(R.string.ctb_tuition_result_school_name, ctbTuition.schoolName)
            tuitionCodeTextView.text = getString(R.string.ctb_tuition_result_tuition_code, ctbTuition.account)
            tuitionAmountTextView.text = getString(R.string.ctb_tuition_result_tuition_amount, ctbTuition.subtotal.formatNumber())
            tuitionFeeTextView.text = getString(R.string.ctb_tuition_result_tuition_fee, ctbTuition.serviceCharge?.formatNumber())
            // The fee line is visible only when shouldShowServiceCharge is true, but its text is
            // set in either case.
            tuitionFeeTextView.visibility = if (ctbTuition.shouldShowServiceCharge()) View.VISIBLE else View.GONE
            creditCardNumberTextView.text = getString(R.string.ctb_tuition_result_credit_card_number, ctbTuition.creditCard)
            tuitionAuthTextView.text = getString(R.string.ctb_tuition_result_tuition_auth, ctbTuition.authorizationCode)

            showAdvert(ctbTuition.advert)

            downloadContainer.setOnClickListener {
                GaTrackHelper.logUserActionByFunc(it.context, "${LogPreText}_payment_sonfirmation_click")
                // The processing indicator appears before the request, so the user sees activity
                // while the presenter loads the receipt for this transactionId.
                showProcessing()
                presenter.loadReceipt(ctbTuition.transactionId)
            }

            confirmButton.setOnClickListener {
                GaTrackHelper.logUserActionByFunc(it.context, "${LogPreText}_ok_click")
                finish()
            }
        }
    }

    override fun setupToolbar() {
        super.initToolbar(binding.toolbar, toolbarTitle, R.drawable.ic_nav_back_alt)
    }

    override fun onResume() {
        // Reports the current screen under toolbarTitle before calling super.onResume.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, toolbarTitle, CtbTuitionResultActivity::class.java.simpleName)
        super.onResume()
    }

}
