/*
 * Keeps a school code in the local cache under the key "CtbSchoolCode" and submits a tuition
 * account and amount as an authorized asynchronous request to the tuition info endpoint. Each
 * request carries the current login token, UTM analytics data and environment info. The response
 * goes through ServiceConstants.checkAndGetData, whose success flag picks the branch. On success
 * the data object is parsed with Moshi into CtbTuition, and the result reaches the caller only
 * through the callback.
 */
package app.tuition

import callback.ResultCallback
import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.model.EnvironmentInfo
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuition
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuitionConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateJsonAdapter
import org.json.JSONObject
import app.util.ApiClient
import java.util.Date
import java.util.HashMap

class CtbTuitionService(private val localCacheHelper: LocalCacheHelper) {

    fun getSchoolCode(): String {
        // An uncached code comes back as an empty string, so callers never receive null.
        return localCacheHelper.get("CtbSchoolCode") ?: ""
    }

    fun submitTuition(schoolCode: String, tuitionCode: String, tuitionAmount: String,
                      callback: ResultCallback<CtbTuition>) {
        val headers = HashMap<String, String>()
        // The token is read on each call, so a later login is picked up without rebuilding the
        // service.
        headers["Authorization"] = LoginUser.getInstance().token
        val body = JSONObject().apply {
            put("schoolCode", schoolCode)
            // The tuition code is sent under the "account" key.
            put("account", tuitionCode)
            // The amount goes out as the caller's string, with no parsing or range check.
            put("amount", tuitionAmount)
            put("utm", AnalyticsUtils.buildUtmJson())
            put("envInfo", EnvironmentInfo.getEnvInfo())
        }
        ApiClient.getAsync(CtbTuitionConstants.tuitionInfoUrl, body, headers) { _, response ->
            ServiceConstants.checkAndGetData(response) { success, responseObj, error ->
                if (success) {
                    // Registering the RFC 3339 adapter lets Date fields in the response be read
                    // from text; fromJson can still return null.
                    val ctbTuition = Moshi.Builder()
                            .add(Date::class.java, DateJsonAdapter())
                            .build()
                            .adapter(CtbTuition::class.java)
                            .fromJson(responseObj.toString())

                    // The error value is forwarded even on success, so callers should check the
                    // flag rather than the error.
                    callback.onResult(true, ctbTuition, error)
                } else {
                    callback.onResult(false, null, error)
                }
            }
        }
    }

    fun setSchoolCode(code: String) {
        localCacheHelper.put("CtbSchoolCode", code)
    }
}
