/*
 * Runs the checkout flow for the selected payments and tells the screen what to do next by
 * emitting PaymentEvent2 values on a shared flow. A go-pay tap fetches a date and may open a
 * pay-method dialog; the chosen method can first trigger a memo or store reminder, and PayAction
 * then routes to the remittance, card or barcode path. Each path asks the repository for a date, a
 * bill or an encrypted code through a callback. Emitting inside viewModelScope.launch is needed
 * because emit suspends. Only the flow and the PayAction are held as state, so the selected
 * payments are passed along with every step.
 */
package com.norladex.cloudCommunity.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.PaymentListRepository
import app.payment.event.PaymentEvent2
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.community.Community
import com.norladex.cloudCommunity.model.payment.PaymentConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.communityPlus.R
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PaymentProcessViewModel(
    private val paymentListRepository: PaymentListRepository,
    private val loginUser: LoginUser
) : ViewModel() {

    /**
     * No replay or buffer: emit suspends until all current collectors take the event, and events
     * emitted while nothing collects are lost.
     */
    val viewEventFlow = MutableSharedFlow<PaymentEvent2>()

    /**
     * One PayAction instance rides inside reminder events so the screen can resume the flow after
     * the user confirms.
     */
    val payAction = PayAction()

    /*  從現金開始，有一整串的請求資料和判斷資料的邏輯
        是不是可以包在一個 repository 裡
        讓 VM 只需要呼叫一次
    */
    fun onGoPayButtonClicked(
        selectedPayment: List<Payment>,
        community: Community
    ) {
        // The date for the overdue check comes from this callback, not the device clock.
        paymentListRepository.fetchDate {success, date, errorHandler ->
            viewModelScope.launch {
                emitGoPayEvents(success, date, errorHandler, selectedPayment, community)
            }
        }
    }


    /////////////////////////////////////////////////////
    //
    //  Pay Method
    //
    ////////////////////////////////////////////////////

    fun onPayMethodSelected(
        paymentMethodType: Payment.PaymentMethodType,
        selectedPayment: List<Payment>
    ) {
        viewModelScope.launch {
            // Only the first payment with paid memos is put in the reminder; the method type and
            // whole selection go too so the flow can continue.
            val memoPayment = selectedPayment.find { it.hasPaidMemos() }
            when {
                // The memo reminder takes priority: a barcode choice with a memo payment shows
                // only the memo reminder here, and the store reminder comes later through
                // showReminderOrGoToPay.
                memoPayment != null -> viewEventFlow.emit(PaymentEvent2.ShowPaymentMemoRemind(memoPayment, payAction, paymentMethodType.type, selectedPayment))
                paymentMethodType.type != "barcode" -> payAction.routePayment(paymentMethodType.type, selectedPayment)
                else -> viewEventFlow.emit(PaymentEvent2.ShowStorePaymentRemind(payAction, selectedPayment))
            }
        }
    }

    inner class PayAction {
        fun routePayment(type: String, selectedPayment: List<Payment>) {
            // A type string that matches no branch does nothing.
            when (type) {
                "remittance" -> encryptPayments(PaymentConstants.getPaymentForATM(), R.color.toolbar_yellow_color, "remittance", selectedPayment)
                "card" -> getCreditCardServiceFee(selectedPayment)
                "barcode" -> encryptPayments(PaymentConstants.getPaymentForStore(), R.color.toolbar_blue_color, "barcode", selectedPayment)

            }
        }

        /**
         * Continues after a reminder: remittance and card route directly, while barcode still
         * shows the store reminder first; other types are ignored.
         */
        fun showReminderOrGoToPay(type: String, selectedPayment: List<Payment>) {
            viewModelScope.launch {
                when(type) {
                    "remittance",
                    "card" -> payAction.routePayment(type, selectedPayment)
                    "barcode" -> {
                        viewEventFlow.emit(PaymentEvent2.ShowStorePaymentRemind(payAction, selectedPayment))
                    }
                }
            }
        }
    }


    /////////////////////////////////////////////////////
    //
    //  api
    //
    ////////////////////////////////////////////////////

    private fun getCreditCardServiceFee(selectedPayment: List<Payment>) {
        paymentListRepository.fetchBill(loginUser.currentHouse.family.objectId) { success, bill, errorHandler ->
            viewModelScope.launch {
                if (success) {
                    // Inside the free quota the card page is requested with isAgreeFee false;
                    // otherwise a fee dialog is shown and no page is requested here.
                    if(bill.isInFreeQuotaOfCreditCardServiceFee) {
                        getCreditCardPageHtml(false,selectedPayment)
                    } else {
                        viewEventFlow.emit(PaymentEvent2.ShowServiceFeeDialog(selectedPayment))
                    }
                } else {
                    // A failed bill fetch only toasts its message; the card flow stops.
                    viewEventFlow.emit(PaymentEvent2.StrToast(errorHandler.errorMessage))
                }
            }
        }
    }

    fun getCreditCardPageHtml(isAgreeFee: Boolean, selectedPayment: List<Payment>) {
        paymentListRepository.payByCreditCard(selectedPayment.map { it.objectId }, isAgreeFee) { success, bill, errorHandler ->
            if (success && bill.statusType == Bill.StatusType.established) {
                viewModelScope.launch { viewEventFlow.emit(PaymentEvent2.StartCreditCardPay(bill)) }
            } else {
                viewModelScope.launch { viewEventFlow.emit(PaymentEvent2.StrToast(errorHandler.errorMessage)) }
            }
        }
    }

    private fun encryptPayments(
        payUrl: String,
        toolbarColor: Int,
        name: String,
        selectedPayment: List<Payment>
    ) {
        paymentListRepository.encrypt(
            selectedPayment.map { it.objectId },
            loginUser.currentHouse.family.objectId
        ) { success, encryptedCode, errorHandler ->
            emitEncryptedPayments(payUrl, toolbarColor, name, success, encryptedCode, errorHandler)
        }
    }

    private fun emitEncryptedPayments(
        payUrl: String,
        toolbarColor: Int,
        name: String,
        success: Boolean,
        encryptedCode: String,
        errorHandler: ServiceConstants.ErrorHandler
    ) {
        viewModelScope.launch {
            if (success) {
                // The encrypted code is appended to the method's base URL with no separator.
                viewEventFlow.emit(PaymentEvent2.GotoPayWebView(payUrl + encryptedCode, toolbarColor, name))
            } else {
                viewEventFlow.emit(PaymentEvent2.StrToast(errorHandler.errorMessage))
            }
        }
    }

    suspend fun emitGoPayEvents(
        success: Boolean,
        date: Date?,
        errorHandler: ServiceConstants.ErrorHandler?,
        selectedPayment: List<Payment>,
        community: Community
    ) {
        // A null date counts as failure even when success is true.
        if (success && date!= null) {
            // An overdue payment stops the pay flow here
            for(payment in selectedPayment) {

                // A single overdue payment ends the flow with Idle, so no method dialog appears.
                if(payment.isDueOverdue(date.time)) {
                    viewEventFlow.emit(PaymentEvent2.Idle)
                    return
                }
            }

            // A community offering only cash, or no methods, gets a cash notice instead of the
            // method dialog.
            if(community.isOnlyCashOrEmptyMethod) {
                viewEventFlow.emit(PaymentEvent2.IdToast(R.string.paymethod_type_cash))
            } else {
                val payMethods = community.availableOnlinePayMethod
                viewEventFlow.emit(PaymentEvent2.ShowPayMethodDialog(payMethods, selectedPayment))
            }
        } else {
            when {
                // Without an error handler a generic server-error string is shown.
                errorHandler != null -> viewEventFlow.emit(PaymentEvent2.HandleYWError(errorHandler))
                else -> viewEventFlow.emit(PaymentEvent2.IdToast(R.string.server_error))
            }
        }
    }
}
