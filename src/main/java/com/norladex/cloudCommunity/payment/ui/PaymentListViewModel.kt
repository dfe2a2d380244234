/*
 * Backs a payment list screen: it loads payments page by page from a repository, merges them with
 * server time and reward brands into adapter rows, and tracks which payments the user has selected
 * and their total. Run refresh first, because it loads the first page, sets community and enables
 * paging. Each selection change replaces the whole list in paymentListFlow, which feeds both
 * viewItemFlow and viewStateFlow. One-off toasts and error handling go out through viewEventFlow.
 */
package com.norladex.cloudCommunity.payment.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.community.Community
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrandRepository
import com.norladex.communityPlus.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.payment.PaymentListRepository
import app.util.DeviceInfo
import java.util.Date

class PaymentListViewModel(
    private val context: Context,
    private val paymentListRepository: PaymentListRepository,
    private val paymentRewardBrandRepository: PaymentRewardBrandRepository) : ViewModel() {
    sealed class ViewEvent {
        data class IdToast(@StringRes val strId: Int) : ViewEvent()
        data class StrToast(val str: String) : ViewEvent()
        data class HandleYWError(val errorHandler: ServiceConstants.ErrorHandler) : ViewEvent()
    }

    data class ViewState(
        val totalPrice: Int,
        val selectedPaymentCount: Int,
        val selectedPaymentList: List<Payment>,
        val isLoading: Boolean
    )

    /**
     * Set only by a successful page load in refresh or loadMore; canSelectPayment throws if it
     * reads this before then.
     */
    lateinit var community: Community

    /**
     * Starts true so loadMore does nothing until refresh has loaded a page; any page shorter than
     * 15 items sets it true again.
     */
    private val noMoreDataFlow = MutableStateFlow(true)
    /**
     * Blocks a second loadMore while one request is still pending.
     */
    private var isLoadingMore = false
    private val serverTimeFlow = MutableStateFlow(Date())

    private val paymentRewardBrandListFlow = paymentRewardBrandRepository.rewardListFlow.asStateFlow()
    private val paymentListFlow = MutableStateFlow(emptyList<Payment>())
    /**
     * Rows go in this order: the reward header plus at most six brands (or a 26dp spacer if there
     * are none), the payment header, then each payment or a single empty row, and last an
     * announcement flagged with whether the list is empty. For example, 3 brands and no payments
     * give 5 rows.
     */
    val viewItemFlow = combine(paymentListFlow, serverTimeFlow, paymentRewardBrandListFlow) { paymentList, serverTime, rewardBrandList ->
        val viewItems = mutableListOf<PaymentListAdapter.ViewItem>()
        if (rewardBrandList.isNotEmpty()) {
            viewItems.add(PaymentListAdapter.ViewItem.RewardBrandHeaderViewItem)
            viewItems.add(PaymentListAdapter.ViewItem.RewardBrandListViewItem(rewardBrandList.take(6)))
        } else {
            viewItems.add(PaymentListAdapter.ViewItem.PaddingViewItem(DeviceInfo.getInstance(context).dpToPx(26f)))
        }
        viewItems.add(PaymentListAdapter.ViewItem.PaymentListHeaderViewItem)

        if (paymentList.isEmpty()) viewItems.add(PaymentListAdapter.ViewItem.EmptyViewItem(R.string.payment_list_no_payment_msg))
        else paymentList.forEach { viewItems.add(PaymentListAdapter.ViewItem.PaymentViewItem(it, serverTime)) }

        viewItems.add(PaymentListAdapter.ViewItem.AnnouncementViewItem(paymentList.isEmpty()))
        viewItems
    }

    private val loadingStateFlow = MutableStateFlow(false)
    /**
     * Totals only the selected payments: two selected with sums 100 and 250 give totalPrice 350
     * and a count of 2.
     */
    val viewStateFlow = combine(paymentListFlow, loadingStateFlow) { paymentList, isLoading ->
        val selectedPaymentList = paymentList.filter { it.isSelected }

        ViewState(
            selectedPaymentList.sumOf { it.sum }, selectedPaymentList.size,
            selectedPaymentList, isLoading
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ViewState(0, 0, emptyList(), false))

    val viewEventFlow = MutableSharedFlow<ViewEvent>()

    /**
     * Fetches the latest payments, then reloads page 0. The serverTime from the first call is
     * published only if the second call also succeeds. Either failure empties the list and
     * forwards the error handler. The loading flag clears after the first call, before the page
     * request finishes.
     */
    fun refresh() {
        loadingStateFlow.value = true
        paymentListRepository.loadLatestPayments { isSuccess, serverTime, errorHandler ->
            loadingStateFlow.value = false
            if (isSuccess) {
                paymentListRepository.loadPayments(0) { isSuccess, payments, errorHandler ->
                    if (isSuccess) {
                        serverTimeFlow.value = serverTime
                        paymentListFlow.value = payments.paymentList
                        noMoreDataFlow.value = payments.paymentList.size < 15
                        community = payments.community
                    } else {
                        paymentListFlow.value = listOf()
                        sendViewEvent(ViewEvent.HandleYWError(errorHandler!!))
                    }
                }
            } else {
                paymentListFlow.value = listOf()
                sendViewEvent(ViewEvent.HandleYWError(errorHandler!!))
            }
        }
    }

    fun loadMore() {
        if (noMoreDataFlow.value || isLoadingMore) return
        isLoadingMore = true

        // The current list size is the offset, so with 15 payments loaded the next request starts
        // at 15; results are appended.
        paymentListRepository.loadPayments(paymentListFlow.value.size) { isSuccess, payments, errorHandler ->
            isLoadingMore = false
            if (isSuccess) {
                community = payments.community
                paymentListFlow.value = paymentListFlow.value + payments.paymentList
                noMoreDataFlow.value = payments.paymentList.size < 15
            } else {
                sendViewEvent(ViewEvent.StrToast(errorHandler.errorMessage))
            }
        }
    }

    /**
     * When payments must be paid in release order, only the payment right after the selected run
     * can be added and only the last selected one can be removed. With A, B, C and only A
     * selected, selectedNum is 1, so B can be selected and A deselected, but C cannot be selected.
     */
    private fun canSelectPayment(payment: Payment): Boolean {
        // 未按发布日期依序缴费时，所有缴费都可选
        if (!community.isPaidByReleaseDate()) return true

        val paymentList = paymentListFlow.value
        // 可选取紧接在已选缴费之后的那一笔
        val selectedNum = paymentList.count { it.isSelected }
        if (selectedNum != paymentList.size && paymentList[selectedNum].objectId == payment.objectId) return true

        // 可取消最后一笔已选的缴费
        if (selectedNum - 1 != -1 && paymentList[selectedNum - 1].objectId == payment.objectId) return true

        return false
    }

    /**
     * Returns true only when the list changed. Repeated or refused requests return false; a
     * refusal also sends a toast saying whether selecting or cancelling was refused.
     */
    fun updatePaymentChecked(payment: Payment, isChecked: Boolean): Boolean {
        if (payment.isSelected == isChecked) return false
        if (!canSelectPayment(payment)) {
            sendViewEvent(ViewEvent.IdToast(if (isChecked) R.string.pay_order_error_message_select else R.string.pay_order_error_message_cancel))
            return false
        }

        // Builds a new list holding a copied item, so the StateFlow sees a changed value and both
        // combined flows recompute.
        paymentListFlow.value = paymentListFlow.value.map {
            if (it.objectId == payment.objectId) it.copy(isSelected = isChecked) else it
        }
        return true
    }

    private fun sendViewEvent(viewEvent: ViewEvent) {
        // emit suspends, so it runs in a coroutine; with no collector subscribed the event is
        // dropped.
        viewModelScope.launch { viewEventFlow.emit(viewEvent) }
    }

    /**
     * Results arrive through rewardListFlow, which feeds viewItemFlow; any exception thrown while
     * loading shows a generic toast.
     */
    fun initPaymentRewardBrands() {
        val errorToastHandler = CoroutineExceptionHandler { _, _ ->
            Toast.makeText(context, R.string.error_occur_please_try_again, Toast.LENGTH_SHORT).show()
        }
        viewModelScope.launch(errorToastHandler) {
            paymentRewardBrandRepository.loadRewardBrandList(
                "paymentList",
                LoginUser.getInstance().currentHouse.family.objectId
            )
        }
    }
}
