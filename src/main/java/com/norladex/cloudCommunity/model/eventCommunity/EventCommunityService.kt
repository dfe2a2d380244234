/*
 * Requests the estate list for one office and turns each JSON entry into an EventCommunity stamped
 * with that office code. It then hands the list to the caller's callback.
 * ServiceConstants.checkAndGetData decides whether the call succeeded and supplies the data object
 * and the error handler.
 */
package com.norladex.cloudCommunity.model.eventCommunity

import com.google.gson.Gson
import com.norladex.cloudCommunity.model.ServiceConstants
import callback.ResultCallback
import network.ServiceRequest
import org.json.JSONObject

object EventCommunityService {

    private const val TAG = "EventCommunityService"

    /////////////////////////////////////
    // get community list ===> START
    /////////////////////////////////////

    fun getCommunityList(officeCode: String, uiCallback: ResultCallback<List<EventCommunity>>) {
        val headers = HashMap<String, String>()

        val payload = JSONObject().apply {
            put("officeCode", officeCode)
        }

        ServiceRequest.request(getCommunityListUrl(), payload, headers) { code, responseData ->

            ServiceConstants.checkAndGetData(responseData) { success, dataJSON, errorHandler ->

                val resultList = mutableListOf<EventCommunity>()

                // optJSONArray yields null if the "norvalioEstates" key is absent.
                val listJSON = if (success) dataJSON?.optJSONArray("norvalioEstates") else null
                if (listJSON != null) for (index in 0 until listJSON.length()) {
                    val estate = Gson().fromJson(listJSON[index].toString(), EventCommunity::class.java)
                    // Gson fills only the serialized fields, so officeCode is set here and each
                    // entry carries the requested office.
                    estate.officeCode = officeCode
                    resultList.add(estate)
                }
                // This entry with an empty code is appended on success and on failure, so the list
                // always has at least one item; two returned estates give a list of three.
                resultList.add(EventCommunity(name = "其他", code = "", officeCode = officeCode))

                uiCallback.onResult(success, resultList, errorHandler)
            }

        }
    }

}
