/*
 * Defines a closed set of payment UI events, so a `when` over PaymentEvent2 can cover every case
 * with no else branch. Most prompt events carry the list of selected payments alongside their own
 * data.
 */
package app.payment.event

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.payment.ui.PaymentProcessViewModel

sealed class PaymentEvent2 {
    /**
     * Idle carries no data and is one shared instance.
     */
    object Idle : PaymentEvent2()
    data class IdToast(val strId: Int) : PaymentEvent2()
    /**
     * Toast text arrives either as an Int id (IdToast) or as a ready string here.
     */
    data class StrToast(val str: String) : PaymentEvent2()
    /**
     * payMethodArray holds the choices to list (PaymentMethodType names).
     */
    data class ShowPayMethodDialog(val payMethodArray: List<String>, val selectedPayment: List<Payment>) : PaymentEvent2()
    data class ShowServiceFeeDialog(val selectedPayment: List<Payment>) : PaymentEvent2()
    data class ShowStorePaymentRemind(val payAction: PaymentProcessViewModel.PayAction, val selectedPayment: List<Payment>) : PaymentEvent2()
    /**
     * Carries a single payment and a type string as well as the full selection.
     */
    data class ShowPaymentMemoRemind(val payment: Payment, val payAction: PaymentProcessViewModel.PayAction, val type: String, val selectedPayment: List<Payment>) : PaymentEvent2()
    data class StartCreditCardPay(val bill: Bill) : PaymentEvent2()
    data class GotoPayWebView(val urlWithCode: String, val color: Int, val method: String) : PaymentEvent2()
    data class HandleYWError(val errorHandler: ServiceConstants.ErrorHandler) : PaymentEvent2()
}
