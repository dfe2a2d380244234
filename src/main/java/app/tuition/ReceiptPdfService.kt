/*
 * Requests receipt PDF data for one transaction from the receipt endpoint and hands it back
 * through the callback. The request body holds the transaction ID plus UTM and environment info,
 * and it is sent with the current login token as the Authorization header.
 * ServiceConstants.checkAndGetData decides success. On success the data object is parsed with
 * Moshi into CtbTuitionPDF; otherwise the callback gets false, a null value and the error.
 */
package app.tuition

import api.PdfReceiptApi
import callback.ResultCallback
import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.model.EnvironmentInfo
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuitionConstants
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuitionPDF
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateJsonAdapter
import org.json.JSONObject
import app.util.ApiClient
import java.util.Date
import java.util.HashMap

/**
 * Concrete implementation of the PDF receipt service.
 */
class ReceiptPdfService : PdfReceiptApi {

    override fun fetchReceiptPdf(transactionId: String, callback: ResultCallback<CtbTuitionPDF>) {
        val headers = HashMap<String, String>()
        headers["Authorization"] = LoginUser.getInstance().token
        val body = JSONObject().apply {
            put("transactionId", transactionId)
            put("utm", AnalyticsUtils.buildUtmJson())
            put("envInfo", EnvironmentInfo.getEnvInfo())
        }
        // The first lambda argument is ignored; only the response body is examined.
        ApiClient.getAsync(CtbTuitionConstants.receiptPDFUrl, body, headers) { _, response ->
            ServiceConstants.checkAndGetData(response) { success, responseObj, error ->
                if (success) {
                    // Date fields are read as RFC 3339 text; text in any other format makes
                    // parsing fail.
                    val ctbTuitionPDF = Moshi.Builder()
                            .add(Date::class.java, DateJsonAdapter())
                            .build()
                            .adapter(CtbTuitionPDF::class.java)
                            .fromJson(responseObj.toString())

                    callback.onResult(true, ctbTuitionPDF, error)
                } else {
                    callback.onResult(false, null, error)
                }
            }
        }
    }
}
