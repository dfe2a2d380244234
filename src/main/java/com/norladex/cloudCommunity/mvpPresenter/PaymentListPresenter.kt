/*
 * Drives a paged payment list screen: it fetches payments from the model, tracks which ones the
 * user selects and their running total, and turns the chosen pay method into a URL request, a card
 * fee check or a settlement. Selection state lives in selectedPayments and totalPrice, and both
 * are reset on each refresh. community is set only by a successful fetch, so updatePayMethods and
 * selection checks need refreshPayments or loadMorePayments to have succeeded first. The presenter
 * registers itself as a lifecycle observer and drops its view on destroy, after which model
 * callbacks show nothing.
 */
package com.norladex.cloudCommunity.mvpPresenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.norladex.cloudCommunity.dialog.PaymentCallback
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.community.Community
import com.norladex.cloudCommunity.model.payment.Payment
import com.norladex.cloudCommunity.model.payment.PaymentConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R

import k9.PaymentListView
import k9.PaymentModel
import k9.PaymentPresenter

class PaymentListPresenter(var view: PaymentListView?,
                           private val model: PaymentModel,
                           private val lifecycle: Lifecycle) : PaymentPresenter, LifecycleObserver {

    /**
     * Holds the sum of the selected payments' sums; onPaymentSelectionChanged keeps it in step
     * with selectedPayments and a refresh zeroes it.
     */
    private var totalPrice = 0

    var paymentList = mutableListOf<Payment>()
    lateinit var community: Community

    /**
     * Keys are payment objectIds. The linked map keeps selection order, and its keys become the
     * ids sent with settle and URL requests.
     */
    val selectedPayments = linkedMapOf<String, Payment>()

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Returns the first selected payment, in selection order, that has a paid memo, or null when
     * none does.
     */
    private fun findPaidPayment(): Payment? {
        return selectedPayments.entries.find { it.value.hasPaidMemo() }?.value
    }

    override fun refreshPayments() {
        // Offset 0 restarts the list, so the old selection and total are discarded to match the
        // new list.
        model.fetchPayments(0) { result, paymentsResult, error ->
            if (result) {
                selectedPayments.clear()
                totalPrice = 0
                paymentList = paymentsResult.paymentList
                community = paymentsResult.community
                view?.showPaymentList(paymentList)
            } else
                view?.showError(error.errorMessage)
        }
    }

    override fun loadMorePayments() {
        // The current list size is the offset, so the next page starts right after the loaded
        // items; only the new page is appended in the view.
        model.fetchPayments(paymentList.size) { result, paymentsResult, error ->
            if (result) {
                community = paymentsResult.community
                paymentList.addAll(paymentsResult.paymentList)
                view?.run {
                    appendPaymentList(paymentsResult.paymentList)
                }
            } else
                view?.showError(error.errorMessage)
        }
    }

    override fun updatePayMethods() {
        // Reads community, so this fails if no fetch has succeeded yet.
        val payMethods = community.paymethodsList
        if (isCashOnly(payMethods))
            view?.showMessage(R.string.paymethod_type_cash)
        else {
            // Cash is dropped so only the other methods are offered.
            payMethods.remove("cash")
            view?.showPayMethods(payMethods)
        }
    }


    override fun onPayMethodSelected(paymentMethodType: Payment.PaymentMethodType) {
        // Maps the method type to the action to run; unknown types get a callback that does
        // nothing.
        val callback = when (paymentMethodType.type) {
            "barcode" -> object : PaymentCallback {
                override fun execute() {
                    requestPaymentUrl(PaymentConstants.getPaymentForStore(), R.color.toolbar_blue_color, paymentMethodType.name)
                }
            }
            "card" -> object : PaymentCallback {
                override fun execute() {
                    checkCreditCardFee()
                }
            }
            "remittance" -> object : PaymentCallback {
                override fun execute() {
                    requestPaymentUrl(PaymentConstants.getPaymentForATM(), R.color.toolbar_yellow_color, paymentMethodType.name)
                }
            }
            else -> EmptyPaymentCallback()
        }


        // If a selected payment has a paid memo and a view exists, the view gets the callback for
        // confirmation; otherwise the action runs at once.
        val paidPayment = findPaidPayment()
        if (paidPayment != null && view != null)
            view?.confirmPayment(paidPayment, callback)
        else
            callback.execute()
    }

    override fun settleSelectedPayments(isFee: Boolean) {
        // Only a success whose bill is established reaches showBill; a success with any other
        // status still goes to showError.
        model.settlePayments(selectedPayments.keys.toList(), isFee) { result, bill, error ->
            if (result && Bill.StatusType.established == bill.statusType)
                view?.showBill(bill)
            else
                view?.showError(error.errorMessage)
        }
    }

    override fun onPaymentSelectionChanged(payment: Payment, selected: Boolean) {
        // On a rejected toggle the item's flag is set back and its row redrawn, so the list shows
        // the previous state while the selection and total stay unchanged.
        if (!canSelectPayment(payment)) {
            payment.setSelected(!selected)
            view?.showMessage(if (selected) R.string.pay_order_error_message_select else R.string.pay_order_error_message_cancel)
            view?.refreshPaymentItem(payment)
            return
        }

        if (selected) {
            selectedPayments[payment.objectId] = payment
            totalPrice += payment.sum
        } else {
            selectedPayments.remove(payment.objectId)
            totalPrice -= payment.sum
        }

        view?.updateSelection(totalPrice, selectedPayments.size)
    }

    private fun requestPaymentUrl(payUrl: String, toolbarColor: Int, payMethodName: String) {
        val paymentIds = selectedPayments.keys.toList()
        val familyId = LoginUser.getInstance().currentHouse.family.objectId

        model.fetchPaymentUrl(paymentIds, familyId) { result, paramString, error ->
            if (result)
                // The parameter string from the model is appended directly to the base pay URL.
                view?.showPaymentPage(payUrl + paramString, toolbarColor, payMethodName)
            else
                view?.showError(error.errorMessage)
        }
    }

    private fun checkCreditCardFee() {
        val familyId = LoginUser.getInstance().currentHouse.family.objectId

        model.fetchCreditCardFee(familyId) { result, fee, error ->
            if (result) {
                // Within the free quota the card fee is waived, so settlement goes ahead without a
                // fee; otherwise the view shows a fee dialog.
                if (fee.isInFreeQuotaOfCreditCardServiceFee)
                    settleSelectedPayments(false)
                else {
                    view?.showCreditCardFeeDialog()
                }


            } else
                view?.showError(error.errorMessage)
        }
    }

    private fun isCashOnly(payMethods: ArrayList<String>): Boolean {
        // Example: an empty list or just "cash" counts as cash only, while "cash" with "card" does
        // not.
        return payMethods.isEmpty() || (payMethods.size == 1 && payMethods[0] == "cash")
    }

    // When paid by release date, only the next unselected payment or the last selected one may be toggled
    private fun canSelectPayment(payment: Payment): Boolean {
        if (!community.isPaidByReleaseDate)
            return true

        // With n payments selected from the front of the list, only paymentList[n] may be added or
        // paymentList[n-1] removed; for example, with 2 selected, index 2 may be selected and
        // index 1 deselected.
        val selectedSize = selectedPayments.size

        // The size and -1 checks keep both indexes in range: there is no next item when all are
        // selected and no last one when none are.
        return if (selectedSize != paymentList.size && paymentList[selectedSize].objectId == payment.objectId)
            true
        else (selectedSize - 1 != -1 && paymentList[selectedSize - 1].objectId == payment.objectId)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the view keeps later model callbacks from reaching a destroyed screen.
        view = null
    }

    /**
     * Stands in for unrecognized pay method types so the confirm-or-run path still has a callback.
     */
    class EmptyPaymentCallback : PaymentCallback {
        override fun execute() {
        }
    }
}
