/*
 * Turns each event from the view model's viewEventFlow into a UI action on the host screen: a
 * toast, a confirmation or message dialog, or the launch of a payment page. Call observeState once
 * with the web view launcher, the view model and a reload callback; it subscribes within the
 * activity's lifecycle and sends each event to the matching helper. Several dialog callbacks call
 * back into the view model or a PayAction, so the user's choice feeds the next event into the same
 * flow. Several helpers cast the context to AppCompatActivity, so the handler needs an activity
 * context.
 */
package com.norladex.cloudCommunity.payment.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import analytics.GaTrackHelper
import app.payment.event.PaymentEvent2
import com.norladex.cloudCommunity.activities.CreateOrderLoadHtmlActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.dialog.PaymentDialog
import com.norladex.cloudCommunity.dialog.PaymentMethodDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R

class PaymentActionHandler(
    private val context: Context
) {

    /**
     * Subscribes through subscribeInLifecycle; payWebViewLauncher is used only for GotoPayWebView
     * events and reloadData only for Idle.
     */
    fun observeState(
        payWebViewLauncher : ActivityResultLauncher<Intent>,
        vm : PaymentProcessViewModel,
        reloadData : () -> Unit
    ){

        (context as AppCompatActivity).subscribeInLifecycle(
            vm.viewEventFlow){ event ->

            when(event){
                is PaymentEvent2.StrToast -> {
                    showToast(event.str)
                }
                is PaymentEvent2.HandleYWError -> {
                    handleError(event.errorHandler)
                }
                is PaymentEvent2.IdToast -> {
                    showToast(context.getString(event.strId))
                }
                is PaymentEvent2.ShowServiceFeeDialog -> {
                    showServiceFeeDialog(vm,event.selectedPayment)
                }
                is PaymentEvent2.ShowPayMethodDialog -> {
                    showPayMethodDialog(event.payMethodArray,event.selectedPayment,vm)
                }
                is PaymentEvent2.GotoPayWebView -> {
                    openPayWebView(event.urlWithCode,event.color,event.method,payWebViewLauncher)
                }
                is PaymentEvent2.StartCreditCardPay -> {
                    // A credit-card payment opens the bill's HTML page, not the pay web view.
                    openBillHtml(event.bill)
                }
                is PaymentEvent2.ShowPaymentMemoRemind -> {
                    // OK passes the event's type and selection back to the pay action, so this
                    // dialog is one step in a chain that the view model side drives.
                    PaymentDialog(event.payment,context)
                        .apply {
                            setOnOkClicked {
                                event.payAction.showReminderOrGoToPay(event.type,event.selectedPayment)
                            }
                        }.show()
                }
                is PaymentEvent2.ShowStorePaymentRemind -> {
                    showReminderDialog(
                        event.payAction,
                        event.selectedPayment
                    )
                }
                // Idle shows the overdue message, and closing that message triggers reloadData.
                PaymentEvent2.Idle -> {
                    showOverdueDialog(reloadData)
                }
            }
        }
    }

    fun showPayMethodDialog(payMethodList : List<String>,
                            selectedPayment : List<Payment>,
                            vm : PaymentProcessViewModel){

        // The dialog's callback receives the chosen Payment.PaymentMethodType, and
        // logPaymentMethodClick then both notifies the view model and logs analytics.
        PaymentMethodDialog(
            context,
            payMethodList
        ) { type ->
            logPaymentMethodClick(vm,selectedPayment,type)
        }.show()
    }

    fun showServiceFeeDialog(vm : PaymentProcessViewModel,selectedPayment: List<Payment>){
        ConfirmDialog.Builder(context)
            .setTitle(context.getString(R.string.dialog_notification))
            .setMessage(context.getString(R.string.credit_card_service_fee_msg))
            .setOkClickEvent {
                // The credit-card page is requested only after the user accepts the fee notice,
                // and it reuses the selected payments from the event.
                vm.getCreditCardPageHtml(true,
                     selectedPayment)
            }.build().showIfStarted(context as AppCompatActivity)
    }

    fun openPayWebView(urlWithCode: String,
                       color: Int,
                       method : String,
                       payWebViewLauncher : ActivityResultLauncher<Intent>) {
        val intent = Intent(context, PaymentWebViewActivity::class.java)
        // The extra keys are string literals, so they must match the keys the receiving activity
        // reads.
        intent.putExtras(bundleOf(
                "EXTRA_WEBVIEW_URL" to urlWithCode,
                "EXTRA_WEBVIEW_TITLE" to context.getString(R.string.community_pay_center_title),
                "payMethod" to method,
                "EXTRA_WEBVIEW_TOOLBAR_COLOR" to color
            ))
        // Launching through the registered launcher sends the web view's result back to the host;
        // the transition override right after replaces the default animation with a slide-in from
        // the right.
        payWebViewLauncher.launch(intent)
        (context as AppCompatActivity).overridePendingTransition(
            R.anim.slide_in_from_right,
            R.anim.hold_with_duration
        )
    }


    /**
     * A null handler does nothing. The type "dialog" shows a MessageDialog whose button text is
     * extraData.iconTxt; any other type, including a null type, shows the message as a toast.
     */
    fun handleError(errorHandler: ServiceConstants.ErrorHandler?) {
        // Any exception while reading the handler or showing the UI is caught and ignored, so in
        // that case nothing is shown.
        try {
            if (errorHandler == null) {
                return
            }
            val errorHandlerType = errorHandler.errorHandleType
            if ("dialog" == errorHandlerType) {
                val errorMessage = errorHandler.errorMessage
                val okText = errorHandler.extraData.iconTxt

                MessageDialog.Builder(context)
                    .setMessage(errorMessage)
                    .setOkText(okText)
                    .build()
                    .showIfStarted(context as AppCompatActivity)
            }else {
                val errorMessage = errorHandler.errorMessage
                showToast(errorMessage)
            }
        }catch (e : Exception){

        }
    }

    fun showOverdueDialog(reloadData : () -> Unit){
        MessageDialog.Builder(context)
            .setMessage(context.getString(R.string.selected_payment_contain_overdue_msg))
            .build().apply {
                // The dialog can't be cancelled, so the user must tap through it, and reloadData
                // runs whenever it is dismissed.
                this.setCancelable(false)
                setOnDismissListener { _ ->
                    reloadData.invoke()
                }
            }.showIfStarted(context as AppCompatActivity)
    }


    fun showToast(msg : String){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show()
    }

    /**
     * Passes the bill's paymentHtml under the HTML extra key and uses startActivity, so unlike
     * openPayWebView no result comes back.
     */
    fun openBillHtml(bill: Bill){
        val intent = Intent(context, CreateOrderLoadHtmlActivity::class.java)
        intent.putExtras(bundleOf(
            "EXTRA_WEBVIEW_HTML" to bill.paymentHtml,
            "EXTRA_WEBVIEW_TITLE" to context.getString(R.string.community_pay_center_title)))
        context.startActivity(intent)

    }

    /**
     * Notifies the view model first, then matches type.name. For example, "card" logs
     * mfp_credit_card_click, and any name other than barcode, card or remittance logs nothing.
     */
    private fun logPaymentMethodClick(model : PaymentProcessViewModel,
                                      list : List<Payment>,
                                      type : Payment.PaymentMethodType){
        model.onPayMethodSelected(type,list)
        when (type.name) {
            "barcode" -> {
                GaTrackHelper.logUserAction(
                    context,
                    UserActionLog().setFuncName("mfp_convenience_store_click"))
            }
            "card" -> {
                GaTrackHelper.logUserAction(
                    context,
                    UserActionLog().setFuncName("mfp_credit_card_click"))
            }
            "remittance" -> {
                GaTrackHelper.logUserAction(
                    context,
                    UserActionLog().setFuncName("mfp_atm_click"))
            }
        }
    }

    private fun showReminderDialog(action : PaymentProcessViewModel.PayAction,list: List<Payment>) {
        MessageDialog.Builder(context)
            .setTitle(context.getString(R.string.reminder_title))
            .setMessage(context.getString(R.string.payment_reminder))
            .setOkText(context.getString(R.string.button_confirm))
            .setOnOkClickEvent {
                // OK always routes with the fixed method string "barcode", whatever the selection
                // holds.
                action.routePayment("barcode",list)
            }.build().showIfStarted(context as AppCompatActivity)
    }
}
