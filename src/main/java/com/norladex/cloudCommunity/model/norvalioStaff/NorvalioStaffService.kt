/*
 * Fetches the staff list of one office and delivers it to a UI callback as a list of
 * NorvalioStaff. The office code goes into both the URL path and the JSON body. The response's
 * data object is expected to hold a "staffs" array, and Gson maps its elements one by one.
 */
package com.norladex.cloudCommunity.model.norvalioStaff

import com.google.gson.Gson
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import app.util.ApiClient
import callback.ResultCallback
import callback.onResult
import logging.Logger
import org.json.JSONObject

object NorvalioStaffService{

    //取得單間分店的員工列表
    @JvmStatic
    fun getNorvalioStaff(norvalioOfficeCode: String, uiCallback: ResultCallback<*>){
        val header = HashMap<String, String>().apply {
            put("Authorization", LoginUser.getInstance().token)
        }
        val body = JSONObject()
        body.put(NorvalioStaffConstants.JSON_KEY_OFFICE_CODE, norvalioOfficeCode)

        ApiClient.getAsync(
            NorvalioStaffConstants.getNorvalioStaffListUrl(norvalioOfficeCode),
            body,
            header
        ) { _, response ->
            ServiceConstants.checkAndGetData(
                response,
                { isSuccess, data, errorHandler ->
                    Logger.d(response)
                    // The list is created before the success check, so on failure or null data the
                    // callback still gets an empty list rather than null.
                    val norvalioStaffArrayList = ArrayList<NorvalioStaff>()
                    if (isSuccess && data != null) {
                        // getJSONArray throws if the data object lacks the staffs key or if its
                        // value is not an array.
                        val norvalioStaffs = data.getJSONArray(NorvalioStaffConstants.JSON_KEY_STAFFS)
                        (0 until norvalioStaffs.length()).forEach {
                            // Each element is turned back into a JSON string so that Gson can map
                            // it into NorvalioStaff.
                            val norvalioStaff = Gson().fromJson(
                                norvalioStaffs[it].toString(), NorvalioStaff::class.java
                            )
                            norvalioStaffArrayList.add(norvalioStaff)
                        }
                    }
                    // The success flag is passed on as given, so an empty list with isSuccess true
                    // means the office has no staff entries.
                    uiCallback.onResult(isSuccess, norvalioStaffArrayList, errorHandler)
                }
            )
        }
    }
}
