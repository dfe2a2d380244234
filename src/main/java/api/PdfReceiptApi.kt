/*
 * Declares a receipt lookup by transaction id whose CtbTuitionPDF result comes back through a
 * ResultCallback.
 */
package api

import callback.ResultCallback
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuitionPDF

/**
 * Fetches the receipt of a paid tuition bill by its transaction id.
 */
interface PdfReceiptApi {
    fun fetchReceiptPdf(transactionId: String, callback: ResultCallback<CtbTuitionPDF>)
}
