/*
 * Loads a tuition receipt by transaction id through PdfReceiptApi and passes the receipt URL from
 * the response payload to the view, or the error if the call fails.
 */
package com.norladex.cloudCommunity.mvpPresenter

import api.PdfReceiptApi
import contract.ReceiptView
import contract.ReceiptPresenter

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuitionPDF

class TuitionReceiptPresenter(private val view: ReceiptView, private val model: PdfReceiptApi) : ReceiptPresenter {

    private fun onReceiptResult(success: Boolean, data: CtbTuitionPDF?, error: ServiceConstants.ErrorHandler) {
        if (success) {
            view.showReceipt(data!!.payload.receiptURL)
        } else {
            view.handleError(error)
        }
        // Runs on both outcomes, so loading always ends.
        view.dismissLoading()
    }

    override fun loadReceipt(transactionId: String) {
        model.fetchReceiptPdf(transactionId) { success, data, error -> onReceiptResult(success, data, error) }
    }
}
