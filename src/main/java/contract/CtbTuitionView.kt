/*
 * Besides BaseView's two calls, the presenter shows the receipt or the pending state and toggles
 * the submit button.
 */
package contract

import com.norladex.cloudCommunity.model.ctbTuition.CtbTuition

/**
 * A tuition screen: a paid bill shows its receipt, any other status goes on to payment.
 */
interface CtbTuitionView : BaseView {
    fun showPaidReceipt(ctbTuition: CtbTuition)
    fun showPendingStatus(ctbTuition: CtbTuition)
    fun setSubmitEnabled(enabled: Boolean)
}
