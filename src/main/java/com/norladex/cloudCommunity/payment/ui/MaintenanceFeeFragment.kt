/*
 * Shows the user's maintenance-fee payments as a checkable list, sums the ticked ones and starts
 * payment, and routes taps to the detail, reward and record screens. onViewCreated binds the
 * layout, hands adapter callbacks to PaymentListViewModel, and renders three of its flows: list
 * items, a view state (selection count, total, loading) and one-off events for toasts and errors.
 * Paying goes through PaymentProcessViewModel and the injected PaymentActionHandler, which is
 * given payWebViewLauncher, and an OK result reloads the list. While resumed, the fragment is
 * registered on EventBus, so sticky BillCallback or PaymentEvent posts refresh the list.
 */
package com.norladex.cloudCommunity.payment.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentListBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.bill.BillCallback
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.model.payment.PaymentEvent
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.cloudCommunity.utils.PriceFormatter
import com.norladex.cloudCommunity.utils.subscribeInFragment
import com.norladex.communityPlus.R
import com.norladex.communityPlus.R.id as ViewIds
import analytics.GaTrackHelper
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MaintenanceFeeFragment : HiltMaintenanceFeeFragment() {

    // Scrolls back to the toggled item once the next view state has been rendered.
    private var delayJob: (() -> Unit)? = null

    @Inject
    lateinit var paymentProcessHandler: PaymentActionHandler

    /**
     * Kept as a field so the adapter's check callback can reach the views when it builds delayJob;
     * it stays null until onViewCreated runs.
     */
    private var vb: PaymentListBinding? = null

    private val maintenanceFeeAdapter =  PaymentListAdapter(
        object: PaymentListAdapter.ItemCheckBoxListener {
            override fun onItemCheckChanged(position: Int, p: Payment, isChecked: Boolean): Boolean {
                // The scroll is queued here and only run by the view-state collector, after the
                // new selection has been rendered. It clears itself, so only the first render
                // after a toggle scrolls. If the binding is null, delayJob is reset to null and no
                // scroll happens.
                delayJob = vb?.let {
                    {
                        // Posting to the root defers the scroll until after the current layout
                        // pass has placed the updated rows.
                        it.root.post { it.recyclerView.smoothScrollToPosition(position) }
                        delayJob = null
                    }
                }
                // The view model's boolean result is passed straight back to the adapter.
                return paymentListViewModel.updatePaymentChecked(p, isChecked)
            }
        },

        object: PaymentListAdapter.GotoPayDetailListener {
            override fun onGotoPayDetail(p: Payment) {
                GaTrackHelper.logUserAction(requireContext(),
                    UserActionLog().setFuncName("mfp_bill_detail_click"))
                openPaymentDetail(p)
            }
        },
        object: PaymentListAdapter.LoadMoreListener {
            // Called when the list reaches its end: loads the next page.
            override fun onLoadMore() {
                paymentListViewModel.loadMore()
            }
        },
        object: PaymentListAdapter.RewardBrandListener {
            override fun onRewardBrandClick(paymentRewardBrand: PaymentRewardBrand) {
                // Records the brand's vendor and reward names with a fixed click-location label
                // before opening the reward screen for that brand's serviceId.
                FirebaseAnalytics.getInstance(requireContext()).logEvent("PaymentReward_select_vender", bundleOf(
                    "vender_name" to paymentRewardBrand.vendorName,
                    "reward_name" to paymentRewardBrand.rewardName,
                    "click_location" to "管理費頁"))

                val intent = MainComposeActivity.createRewardBrandIntent(requireContext(),paymentRewardBrand.serviceId)
                startActivity(intent)
            }
        }
    )

    /**
     * Both view models are scoped to this fragment and created lazily on first access, so the
     * adapter callbacks above can refer to them safely.
     */
    private val paymentListViewModel: PaymentListViewModel by viewModels()
    private val paymentProcessViewModel: PaymentProcessViewModel by viewModels()

    override fun getFeatureName(): String {
        return "paymentNotice"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_maintenance_fee
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vb = PaymentListBinding.bind(view)
        this.vb = vb

        vb.srlContent.setOnRefreshListener {
            refreshPayments()
        }
        vb.payButton.setOnClickListener { onPayButtonClicked(vb, it) }

        view.findViewById<RecyclerView>(ViewIds.recyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = maintenanceFeeAdapter
        }

        // Runs before the first refresh. It removes the notification key from the arguments, so a
        // recreated view does not open the same target again.
        openNotificationTarget()
        paymentListViewModel.refresh()
        paymentListViewModel.initPaymentRewardBrands()
        
        subscribeInFragment(this, paymentListViewModel.viewItemFlow) {
            maintenanceFeeAdapter.submitList(it)
        }

        subscribeInFragment(this, paymentListViewModel.viewStateFlow) {
            // With 0 selected, the pay button is disabled and the pay group is hidden. With 2
            // selected, the count string is filled with 2 and the group is shown.
            vb.payButton.isEnabled = it.selectedPaymentCount > 0
            vb.tvCount.text = getString(R.string.number_of_payments, it.selectedPaymentCount)
            vb.totalPriceTextView.text = PriceFormatter.formatPrice(it.totalPrice)
            vb.payGroup.visibility = if (it.selectedPaymentCount > 0) View.VISIBLE else View.GONE
            vb.srlContent.isRefreshing = it.isLoading
            // Runs the pending scroll from a checkbox toggle, now that this state has been drawn.
            delayJob?.invoke()
        }

        // The trailing lambda reloads the list whenever the handler calls it after a payment step.
        paymentProcessHandler.observeState(payWebViewLauncher, paymentProcessViewModel){
            reloadPayments()
        }

        // Both toast event kinds end in showToast. StrToast carries ready text, and IdToast's
        // string resource is resolved first.
        subscribeInFragment(this, paymentListViewModel.viewEventFlow) {
            when (it) {
                is PaymentListViewModel.ViewEvent.StrToast -> showToast(it.str)
                is PaymentListViewModel.ViewEvent.HandleYWError -> showError(it.errorHandler)
                is PaymentListViewModel.ViewEvent.IdToast -> showToast(getString(it.strId))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause keeps the fragment registered once
        // per resume. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().apply {
            register(this@MaintenanceFeeFragment)
        }
        // Registration feeds the latest sticky events to the handlers. A type with no sticky event
        // is not delivered.

        FirebaseAnalytics.getInstance(requireContext()).logEvent("PaymentReward_view_maintenancefee", null)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().apply {
            unregister(this@MaintenanceFeeFragment)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(billCallback: BillCallback?) {
        if (billCallback == null) return
        // The sticky event is removed before it is handled, so a later resume does not deliver it
        // again. The list is refreshed whether or not a bill came with it.
        EventBus.getDefault().removeStickyEvent(billCallback)
        if (billCallback.bill != null) {
            openPaymentRecords(billCallback.bill)
        }
        paymentListViewModel.refresh()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentEvent?) {
        // This handler does not remove the sticky event, so each later resume delivers the last
        // PaymentEvent again and refreshes once more.
        if (event == null) return
        paymentListViewModel.refresh()
    }

    private fun openPaymentRecords(bill: Bill? ){
        val intent = PaymentRecordActivity.createIntent(requireContext(), bill)
        startActivity(intent)
    }

    private fun openNotificationTarget(){
        arguments?.let {
            it.getParcelable<NotificationData>("NOTIFICATION_DATA")?.let{ notificationData ->
                it.remove("NOTIFICATION_DATA")
                // openPaymentRecords gets no bill here. Both the reward-service and bonus actions
                // open the reward brand screen, and the bonus action passes no service id.
                when(notificationData.action){
                    NotificationDataEnums.Action.openPaymentRecords-> openPaymentRecords(null)
                    NotificationDataEnums.Action.openPaymentRewardService-> openPaymentRewardService(notificationData.paymentRewardServiceId)
                    NotificationDataEnums.Action.paymentBonus-> openPaymentRewardService(null)
                    else-> Unit
                }
            }
        }
    }
    /**
     * Either way the reward brand intent is started. A null serviceId is passed through as null.
     */
    private fun openPaymentRewardService(serviceId:String?){
        serviceId?.let {
            val intent = MainComposeActivity.createRewardBrandIntent(requireContext(),it)
            startActivity(intent)
        }?: kotlin.run {
            val intent = MainComposeActivity.createRewardBrandIntent(requireContext(),null)
            startActivity(intent)
        }
    }
    private fun refreshPayments() {
        paymentListViewModel.refresh()
        paymentListViewModel.initPaymentRewardBrands()
    }

    private fun onPayButtonClicked(vb: PaymentListBinding, v: View) {
        // The button is disabled for the duration of the call and re-enabled as soon as
        // onGoPayButtonClicked returns.
        vb.payButton.isEnabled = false
        GaTrackHelper.logUserAction(requireContext(),
            UserActionLog().setFuncName("mfp_go_to_pay_click"))

        // The selection is read from the current value of viewStateFlow, the same state that set
        // the button and total.
        paymentProcessViewModel.onGoPayButtonClicked(paymentListViewModel.viewStateFlow.value.selectedPaymentList, paymentListViewModel.community)
        vb.payButton.isEnabled = true
    }
    private fun reloadPayments() {
        paymentListViewModel.refresh()
    }
    /**
     * Registered in a property initializer so that registration happens during fragment
     * construction, as the Activity Result API requires. Only RESULT_OK reloads the list; a
     * cancelled or other result leaves it unchanged.
     */
    private val payWebViewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> reloadPayments()
            }
        }

    private fun openPaymentDetail(p: Payment) {
        // Only the payment's objectId is passed, so the detail screen works from that id.
        startActivity(PaymentDetailActivity.createIntent(requireActivity(), p.objectId))
    }

    fun showToast(msg:String){
        // requireContext throws if the fragment is no longer attached when a toast event arrives.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }
}
