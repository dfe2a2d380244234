/*
 * Searches schools by keyword through an authorized asynchronous request. It sends the keyword
 * with UTM and environment info, then reads the "list" array from the response's data object. That
 * array is parsed with Moshi into a list of TuitionSchool, and the list is returned through the
 * callback.
 */
package app.tuition

import api.SchoolSearchApi
import callback.ResultCallback
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.norladex.cloudCommunity.model.EnvironmentInfo
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ctbTuition.SchoolConstants
import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import org.json.JSONObject
import app.util.ApiClient
import java.util.HashMap

/**
 * Concrete implementation of the school search service.
 */
class SchoolSearchService : SchoolSearchApi {

    override fun searchSchools(keyword: String, callback: ResultCallback<List<TuitionSchool>>) {
        val headers = HashMap<String, String>()
        headers["Authorization"] = LoginUser.getInstance().token
        val body = JSONObject().apply {
            put("keyword", keyword)
            put("utm", AnalyticsUtils.buildUtmJson())
            put("envInfo", EnvironmentInfo.getEnvInfo())
        }
        ApiClient.getAsync(SchoolConstants.schoolCodeUrl, body, headers) { _, response ->
            ServiceConstants.checkAndGetData(response) { success, responseObj, error ->
                if (success && responseObj != null) {
                    // Under org.json, getJSONArray throws if "list" is missing or is not an array,
                    // rather than returning empty.
                    val resultArray = responseObj.getJSONArray("list")
                    val type = Types.newParameterizedType(List::class.java, TuitionSchool::class.java)
                    val adapter = Moshi.Builder().build().adapter<List<TuitionSchool>>(type)
                    // Unlike the other services, a success passes null as the error.
                    callback.onResult(true, adapter.fromJson(resultArray.toString()), null)
                } else {
                    callback.onResult(false, null, error)
                }
            }
        }
    }

    companion object {
        private val TAG: String? = SchoolSearchService::class.simpleName
    }
}
