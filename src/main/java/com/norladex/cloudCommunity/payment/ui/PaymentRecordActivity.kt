/*
 * Shows a paged list of the user's payments and, when launched with a bill, first shows a
 * paid-success dialog for it. onCreate requests the first page at offset 0, and each successful
 * response is appended to paymentListFlow. A lifecycle subscription turns that flow into adapter
 * items. The adapter's load-more callback requests the next page at the current list size, guarded
 * by noMoreData and loadingMore. Tapping a row opens PaymentDetailActivity for that payment.
 */
package com.norladex.cloudCommunity.payment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment.PaymentRequests
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.payment.PaymentConstants
import com.norladex.cloudCommunity.model.payment.Payments
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R
import app.binding.ActivityPaymentRecordBinding
import app.util.DeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import ui.ToolbarHelper
import java.util.Date

class PaymentRecordActivity : HiltPaymentRecordActivity() {

    private val binding: ActivityPaymentRecordBinding by lazy { inflateBinding() }

    /**
     * Only navigation and paging do anything here: the checkbox listener accepts every change and
     * reward-brand clicks are ignored.
     */
    private val maintenanceFeeAdapter =
        PaymentListAdapter(
            itemCheckBoxListener = AllPaymentsFilter(),
            gotoPayDetailListener =
            object : PaymentListAdapter.GotoPayDetailListener {
                override fun onGotoPayDetail(payment: Payment) {
                    openPaymentDetail(payment)
                }
            },
            loadMoreListener =
            object : PaymentListAdapter.LoadMoreListener {
                override fun onLoadMore() {
                    // noMoreData blocks paging until a page of 15 or more arrives, and loadingMore
                    // blocks a second request for the same offset. For example, after one full
                    // page of 15 the list size is 15, so the next request uses skip 15.
                    if (!noMoreData && !loadingMore) {
                        loadingMore = true
                        loadPayments(paymentListFlow.value.size)
                    }
                }
            },
            rewardBrandListener = NoopBrandListener(),
        )

    /**
     * Holds every loaded payment in arrival order; it is only ever appended to.
     */
    val paymentListFlow = MutableStateFlow<List<Payment>>(emptyList())
    /**
     * Starts true, so load-more cannot fire before the first page has answered.
     */
    var noMoreData = true
        private set

    /**
     * Set when a next-page request starts and cleared by any response, successful or not.
     */
    private var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        processBillIntent()
        ToolbarHelper.initToolbar(this, binding.toolbar, getString(R.string.payment_records))
        loadPayments(0)
        setupRecyclerView()
        subscribeInLifecycle(
            paymentListFlow,
            object : FlowCollector<List<Payment>> {
                override suspend fun emit(value: List<Payment>) {
                    // A non-empty list becomes a 26dp padding item, one row per payment and
                    // another padding item, so 3 payments give 5 items. Every row is stamped with
                    // the Date() taken at this emission.
                    maintenanceFeeAdapter.submitList(
                        if (value.isNotEmpty()) {
                            listOf(
                                PaymentListAdapter.ViewItem.PaddingViewItem(DeviceInfo.getInstance(this@PaymentRecordActivity).intDpToPx(26)),
                            ) +
                                value.map { PaymentListAdapter.ViewItem.PaymentViewItem(it, Date()) } +
                                listOf(PaymentListAdapter.ViewItem.PaddingViewItem(DeviceInfo.getInstance(this@PaymentRecordActivity).intDpToPx(26)))
                        } else {
                            listOf(PaymentListAdapter.ViewItem.EmptyViewItem(R.string.payment_list_no_payment_record_msg))
                        },
                    )
                }
            },
        )
    }

    private fun loadPayments(skip: Int) {
        // Passes the offset and the "-paymentDate" sort key, then casts the untyped result to
        // Payments.
        PaymentRequests.getPayments(skip, "-paymentDate", true) { success, paymentList, errorHandler ->
            onPaymentsLoaded(success, paymentList as Payments?, errorHandler)
        }
    }

    private fun onPaymentsLoaded(success: Boolean, paymentList: Payments?, errorHandler: ServiceConstants.ErrorHandler) {
        // Cleared before the success check, so a failed request does not block later loads. On
        // failure the list and noMoreData are left unchanged.
        loadingMore = false
        if (success && paymentList != null) {
            // += builds a new list and assigns it, which is what makes the StateFlow emit;
            // mutating the old list in place would not.
            paymentListFlow.value += paymentList.paymentList
            // A page with fewer than 15 entries means there is nothing more to load
            noMoreData = paymentList.paymentList.size < 15
        }
    }

    private fun inflateBinding(): ActivityPaymentRecordBinding {
        return ActivityPaymentRecordBinding.inflate(layoutInflater)
    }

    private fun openPointWebPage() {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", PaymentConstants.getPointWebUrl())
        intent.putExtra("EXTRA_WEBVIEW_TITLE", getString(R.string.bonus_rewards_account_setting))
        startActivity(intent)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = maintenanceFeeAdapter
    }

    /**
     * Fills the message with the bill's paid amount and cashback text; the OK button opens the
     * point web page.
     */
    private fun showPaidDialog(bill: Bill) {
        ConfirmDialog
            .Builder(this)
            .setTitle(getString(R.string.paid_for_point))
            .setMessage(
                String.format(
                    getString(R.string.paid_success_msg),
                    bill.amountPaid,
                    bill.cashbackAlertString,
                ),
            ).setOkButtonText(getString(R.string.goto_bind_account))
            .setOkClickEvent { this.onBindAccountClicked() }
            .build()
            .showIfStarted(this)
    }

    // 跳转页面
    private fun onBindAccountClicked() {
        openPointWebPage()
    }

    protected fun openPaymentDetail(payment: Payment) {
        startActivity(PaymentDetailActivity.createIntent(this, payment.objectId))
    }

    fun processBillIntent() {
        // A present "bill" extra is assumed to hold a non-null Bill.
        if (intent.hasExtra("bill")) {
            val bill = (intent.getSerializableExtra("bill") as Bill?)!!
            showPaidDialog(bill)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, but the super call still runs afterwards.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Adds the "bill" extra only when a bill is given, so processBillIntent shows the dialog
         * only in that case.
         */
        fun createIntent(
            context: Context,
            bill: Bill?,
        ): Intent =
            Intent(context, PaymentRecordActivity::class.java).apply {
                bill?.also { putExtra("bill", it) }
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    /**
     * Returns true for every checkbox change.
     */
    internal class AllPaymentsFilter : PaymentListAdapter.ItemCheckBoxListener {
        override fun onItemCheckChanged(
            itemCheckBoxLoc: Int,
            payment: Payment,
            checked: Boolean,
        ): Boolean = true
    }

    private class NoopBrandListener : PaymentListAdapter.RewardBrandListener {
        override fun onRewardBrandClick(reward: PaymentRewardBrand) {
        }
    }
}
