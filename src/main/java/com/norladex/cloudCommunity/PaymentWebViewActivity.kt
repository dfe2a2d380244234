/*
 * Hosts a payment web page and, when the user leaves it, asks for a payment memo before closing.
 * The page reports the bill id through a JavaScript bridge named "callback". Back, home and close
 * all open the memo dialog. The dialog's result goes through onDialogResult, which either finishes
 * the page or posts the memo with the bill id and payment method.
 */
package com.norladex.cloudCommunity

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.PaymentMemoDialog
import com.norladex.cloudCommunity.model.payment.PaymentService
import com.norladex.cloudCommunity.model.web.JavaScriptInterface
import logging.AppLogger

class PaymentWebViewActivity : WebviewActivity() {
    private val TAG = "PaymentWebViewActivity"
    private lateinit var payMethod: String
    /**
     * An empty memo closes without posting. Otherwise it posts and stays open with an error on
     * failure, or marks RESULT_OK and closes on success.
     */
    private val onDialogResult: (String) -> Unit = { memo ->
        if (memo.isEmpty()) finishPage()
        else {
            showLoading(false)
            PaymentService.postPaymentMemo(billId, memo, payMethod) { ok, _, error ->
                if (ok) {
                    setResult(Activity.RESULT_OK)
                    hideLoading()
                    finishPage()
                } else {
                    showError(error)
                    hideLoading()
                }
            }
        }
    }

    /**
     * Stays empty until the page calls passBillIdToApp. While empty, leaving skips the memo
     * dialog.
     */
    var billId = ""

    override fun onBackPressed() {
        showPaymentMemoDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The caller must supply the "payMethod" extra, or the non-null assertion throws here.
        payMethod = intent.getStringExtra("payMethod")!!
        webView.addJavascriptInterface(object : JavaScriptInterface(this) {
            // Closing requested by the page bypasses the memo dialog entirely.
            override fun closeWebView(status: String) {
                finishPage()
            }

            @JavascriptInterface
            fun passBillIdToApp(id: String) {
                billId = id
            }
        }, "callback")
        // A memo dialog the fragment manager restores under the tag does not keep the callback
        // from the earlier instance, so it is reconnected here.
        attachDialogListener()
    }

    private fun attachDialogListener() {
        val dialog = supportFragmentManager.findFragmentByTag(PAYMENT_MEMO_DIALOG)
        if (dialog is PaymentMemoDialog) {
            dialog.setResultCallback(onDialogResult)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // closeItem is hidden from the menu. A close item selection still leads to the memo dialog
        // below.
        closeItem.isVisible = false
        return true
    }

    private fun showPaymentMemoDialog() {
        if (billId.isEmpty()) { finishPage(); AppLogger.log(TAG, "billId is empty , skip payment memo dialog."); return }
        PaymentMemoDialog.newInstance(payMethod, onDialogResult).show(supportFragmentManager, PAYMENT_MEMO_DIALOG)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> showPaymentMemoDialog()
        }
        when (item.itemId) {
            R.id.close -> showPaymentMemoDialog()
        }
        // Every item is reported as handled, including ids other than home and close.
        return true
    }

    companion object {
        private const val PAYMENT_MEMO_DIALOG = "payment_memo_dialog"
    }
}
