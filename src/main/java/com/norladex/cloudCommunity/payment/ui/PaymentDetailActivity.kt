/*
 * Shows one payment's details and lets the user pay it if it is unpaid. onCreate reads the payment
 * id from the intent, asks PaymentDetailViewModel to load it, and then collects two flows: the
 * item list goes to the RecyclerView adapter and the payment state toggles the pay bar. Tapping
 * pay goes through PaymentProcessViewModel. PaymentActionHandler watches that view model with the
 * web-view launcher. Both a successful pay result and the handler's callback reload the same
 * payment id.
 */
package com.norladex.cloudCommunity.payment.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GaTrackHelper
import app.binding.PaymentDetailBinding
import com.norladex.cloudCommunity.activities.ReportActivity
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.utils.PhoneUtils
import com.norladex.cloudCommunity.utils.PriceFormatter.formatPrice
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import toolbar.initToolbar

@AndroidEntryPoint
class PaymentDetailActivity : HiltPaymentDetailActivity() {

    @Inject
    lateinit var paymentProcessHandler: PaymentActionHandler

    private val viewModel: PaymentDetailViewModel by viewModels()

    private val binding by lazy {
        PaymentDetailBinding.inflate(layoutInflater)
    }

    private val paymentProcessViewModel by viewModels<PaymentProcessViewModel>()

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires; every result is passed to handlePayResult.
     */
    private val payWebViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        this.handlePayResult(it)
    }

    companion object {
        const val EXTRA_PAYMENT_ID = "extra_payment_id"

        /**
         * Builds the only intent shape onCreate accepts: the payment id under EXTRA_PAYMENT_ID.
         */
        fun createIntent(context: Context, paymentId: String): Intent {
            val intent = Intent(context, PaymentDetailActivity::class.java)
            intent.putExtra(EXTRA_PAYMENT_ID, paymentId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar(binding.toolbar, getString(R.string.payment_detail_bill_header))
        // Without an id there is nothing to load, so the screen closes before any view model or
        // subscription is set up.
        val paymentId = intent.getStringExtra(EXTRA_PAYMENT_ID)
        if (paymentId == null) {
            finish()
            return
        }
        viewModel.loadPayment(paymentId)

        // paymentDetailAdapter is declared further down, but property initializers run at
        // construction, so it is ready before onCreate.
        binding.rvContent.adapter = paymentDetailAdapter
        binding.rvContent.layoutManager = LinearLayoutManager(this)

        subscribeInLifecycle(viewModel.viewItemFlow) {
            paymentDetailAdapter.submitList(it)
        }
        //载入账单详情
        subscribeInLifecycle(viewModel.viewStateFlow) { payment ->
            if (payment != null && !payment.isPaid) {
                //账单未支付,填入金额并设置支付按钮点击
                binding.llPayment.visibility = View.VISIBLE
                binding.tvAmount.text=formatPrice(payment.sum)
                binding.btnGotoPay.setOnClickListener {
                    // Pays only this one payment, wrapped as a single-item list with its
                    // community.
                    paymentProcessViewModel.onGoPayButtonClicked(listOf(payment), payment.community)
                }
            }else{
                binding.llPayment.visibility=View.GONE
            }
        }
        // The trailing lambda reloads the same payment id whenever the handler invokes it, so the
        // screen shows the state after payment.
        paymentProcessHandler.observeState(payWebViewLauncher, paymentProcessViewModel) {
            loadPayment(paymentId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Home also falls through to the superclass after finish(); other items are left entirely
        // to it.
        return super.onOptionsItemSelected(item)
    }
    private fun loadPayment(paymentId: String) {
        viewModel.loadPayment(paymentId)
    }
    /**
     * Click callbacks from the statement rows; each logs a user action before acting.
     */
    private val paymentDetailAdapter = PaymentDetailAdapter(object : PaymentDetailAdapter.StatementViewHolder.StatementClickListener {
        override fun onContactServiceClick(payment: Payment) {
            GaTrackHelper.logUserAction(this@PaymentDetailActivity, UserActionLog().setFuncName("bd_call_click"))
            val phone: String = PhoneUtils.getServicePhoneNumber(this@PaymentDetailActivity)
            PhoneUtils.dialPhone(this@PaymentDetailActivity, PhoneUtils.formatPhoneForDialing(phone))
        }
        override fun onReportIssueClick(payment: Payment) {
            GaTrackHelper.logUserAction(this@PaymentDetailActivity, UserActionLog().setFuncName("bd_question_report_click"))
            // For a paid payment the "orderNo" extra gets bill.targetIdsString and "billNo" gets
            // bill.billNo. For an unpaid one, "orderNo" gets payment.orderNo and "billNo" is
            // empty.
            val billNo: String = if (payment.isPaid) payment.bill.targetIdsString else payment.orderNo
            val orderNo: String = if (payment.isPaid) payment.bill.billNo else ""
            val intent = Intent(this@PaymentDetailActivity, ReportActivity::class.java)
            intent.putExtra("orderNo", billNo)
            intent.putExtra("billNo", orderNo)
            startActivity(intent)
        }
    })

    /**
     * Only RESULT_OK triggers a reload; a cancelled or failed web-view payment leaves the current
     * view as it is.
     */
    private fun handlePayResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            loadPayment(intent.getStringExtra(EXTRA_PAYMENT_ID) ?: "")
        }
    }
}
