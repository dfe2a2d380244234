/*
 * Fetches resident committee member data asynchronously and hands the result to a UI callback. The
 * request carries the logged-in user's token in the Authorization header and an empty JSON body.
 * ServiceConstants.checkAndGetData then splits the response into a success flag, a data object and
 * an error handler.
 */
package com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember

import com.google.gson.Gson
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import app.util.ApiClient
import callback.ResultCallback
import callback.onResult
import logging.Logger
import org.json.JSONObject

object NorvalioResidentCommitteeMemberService {
    //取得住戶委員資料
    @JvmStatic
    fun getNorvalioResidentCommitteeMember(uiCallback: ResultCallback<*>) {
        val header = HashMap<String, String>().apply {
            put("Authorization", LoginUser.getInstance().token)
        }
        val body = JSONObject()

        ApiClient.getAsync(
            getNorvalioResidentCommitteeMemberUrl(),
            body,
            header
        ) { _, response ->
            ServiceConstants.checkAndGetData(
                response,
                { isSuccess, data, errorHandler ->
                    Logger.d(response)
                    // This stays null when the request fails, so the callback gets a null member
                    // whenever isSuccess is false.
                    var residentCommitteeMember: NorvalioResidentCommitteeMember? = null

                    if (isSuccess) {
                        // Gson maps the whole data object straight onto the member's three fields.
                        residentCommitteeMember = Gson().fromJson(
                            data.toString(),
                            NorvalioResidentCommitteeMember::class.java
                        )
                    }

                    uiCallback.onResult(isSuccess, residentCommitteeMember, errorHandler)
                }
            )
        }
    }
}
