/*
 * Wraps PaymentRequests' untyped callbacks for the payment screens, casting each result to the
 * type the caller's lambda expects. Date and string results get a fallback when they are null;
 * payments and bills are cast as they arrive. Every call passes success and the ErrorHandler
 * through unchanged.
 */
package app.payment

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.payment.Payments
import java.util.Date

/**
 * The payment screens' requests, answered through PaymentRequests. On failure a callback still
 * gets a value of its type (the device time, an empty bill or code), next to success = false.
 */
class PaymentListRepository {
    /** The server time, read before the latest payments are listed. */
    fun loadLatestPayments(callback: (Boolean, Date, ServiceConstants.ErrorHandler) -> Unit) = fetchDate(callback)

    /**
     * A null date from getServerTime becomes new Date(), which is the device clock at the moment
     * the callback runs.
     */
    fun fetchDate(callback: (Boolean, Date, ServiceConstants.ErrorHandler) -> Unit) {
        PaymentRequests.getServerTime { success, date, error -> callback(success, date as Date? ?: Date(), error) }
    }

    /** One page of payments by release date, from skip on. */
    fun loadPayments(skip: Int, callback: (Boolean, Payments, ServiceConstants.ErrorHandler) -> Unit) {
        // skip is passed on as the page offset. The payments result is cast with as and gets no
        // fallback, unlike the date and the code.
        PaymentRequests.getPaymentsByReleaseDate(skip) { success, payments, error -> callback(success, payments as Payments, error) }
    }

    /** Whether the family's credit-card payment is within the free quota of the service fee. */
    fun fetchBill(familyId: String, callback: (Boolean, Bill, ServiceConstants.ErrorHandler) -> Unit) {
        PaymentRequests.checkCreditCardFreeQuota(familyId) { success, bill, error -> callback(success, bill as Bill, error) }
    }

    /**
     * acceptServiceFee is forwarded as given, together with the ids of the payments to charge.
     */
    fun payByCreditCard(paymentIds: List<String>, acceptServiceFee: Boolean, callback: (Boolean, Bill, ServiceConstants.ErrorHandler) -> Unit) {
        PaymentRequests.payInCreditCard(paymentIds, acceptServiceFee) { success, bill, error -> callback(success, bill as Bill, error) }
    }

    /** The encrypted payment list the pay web page is opened with. */
    fun encrypt(paymentIds: List<String>, familyId: String, callback: (Boolean, String, ServiceConstants.ErrorHandler) -> Unit) {
        // A null code becomes an empty string, so the callback's String is never null.
        PaymentRequests.getEncryptedPayments(paymentIds, familyId) { success, code, error -> callback(success, code as String? ?: "", error) }
    }
}
