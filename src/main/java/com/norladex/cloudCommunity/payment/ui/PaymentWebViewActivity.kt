/*
 * Payment web page that, when the user leaves, asks for a payment memo and submits it for the bill
 * the page reported. The page sets billId through the "callback" JavaScript bridge. Back, home and
 * close all lead to showPaymentMemoDialog, which just finishes while billId is still empty. A
 * non-empty memo is sent with billId and payMethod. Success sets RESULT_OK and finishes, while
 * failure shows the error and keeps the page open.
 */
package com.norladex.cloudCommunity.payment.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import app.payment.PaymentRequests
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.PaymentMemoDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.web.JavaScriptInterface
import com.norladex.communityPlus.R
import logging.Logger

class PaymentWebViewActivity : WebviewActivity() {
    private val TAG = "PaymentWebViewActivity"

    /**
     * Stays empty until the page calls passBillIdToApp.
     */
    var billId: String = ""

    /**
     * Read from the required "payMethod" extra in onCreate, before any dialog or submission can
     * use it.
     */
    private lateinit var payMethod: String

    /**
     * One callback shared by newly created memo dialogs and by a dialog found again after
     * recreation.
     */
    private val onDialogResult: (String) -> Unit = { paidMemo ->
        confirmPaymentWithMemo(paidMemo)
    }

    private fun confirmPaymentWithMemo(paidMemo: String) {
        // An empty memo closes the page without submitting anything.
        if (paidMemo.isEmpty()) {
            hideKeyboardAndFinish()
            return
        }
        showProgressDialog(false)

        PaymentRequests.submitPaidMemo(
            billId,
            paidMemo,
            payMethod,
        ) { success, result, errorHandler ->
            onPaymentConfirmed(
                success,
                result as Boolean?,
                errorHandler,
            )
        }
    }

    private fun onPaymentConfirmed(
        success: Boolean,
        result: Boolean?,
        errorHandler: ServiceConstants.ErrorHandler,
    ) {
        // Only success decides the outcome; the Boolean result is not read.
        if (success) {
            setResult(RESULT_OK)
            hideLoading()
            hideKeyboardAndFinish()
        } else {
            showError(errorHandler)
            hideLoading()
        }
    }

    private fun attachMemoDialogListener() {
        // After recreation the fragment manager can restore the dialog without its lambda, so the
        // callback is reattached by tag.
        val dialog = supportFragmentManager.findFragmentByTag(PAYMENT_MEMO_DIALOG) as? PaymentMemoDialog
        if (dialog != null) {
            dialog.setOnResult(onDialogResult)
        }
    }

    private fun showPaymentMemoDialog() {
        if (billId.isEmpty()) {
            hideKeyboardAndFinish()
            Logger.log(TAG, "billId is empty , skip payment memo dialog.")
            return
        }
        PaymentMemoDialog
            .newInstance(payMethod, onDialogResult)
            .show(supportFragmentManager, PAYMENT_MEMO_DIALOG)
    }

    /**
     * super is never called, so Back leaves only through the memo flow.
     */
    override fun onBackPressed() {
        showPaymentMemoDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        payMethod = intent.getStringExtra("payMethod")!!

        webView.addJavascriptInterface(
            object : JavaScriptInterface(this) {
                override fun closeWebView(value: String?) {
                    hideKeyboardAndFinish()
                }

                // Without this annotation the page's JavaScript cannot call the method.
                @JavascriptInterface
                fun passBillIdToApp(id: String) {
                    Logger.d("billId: $id")
                    billId = id
                }
            },
            "callback",
        )

        attachMemoDialogListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the close item that the base menu provides.
        closeItem.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> showPaymentMemoDialog()
        }
        if (item.itemId == R.id.close_item) {
            showPaymentMemoDialog()
        }
        // Always consumes the event and skips the base handling.
        return true
    }

    companion object {
        private const val PAYMENT_MEMO_DIALOG = "payment_memo_dialog"
    }
}
