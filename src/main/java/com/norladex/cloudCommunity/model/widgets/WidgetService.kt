/*
 * Fetches the widget list asynchronously from the info URL, with no headers or parameters, and
 * reports the result to the caller's callback.
 */
package com.norladex.cloudCommunity.model.widgets

import callback.ResultCallback
import callback.onResult
import com.google.gson.Gson
import com.norladex.cloudCommunity.model.ServiceConstants
import app.util.ApiClient
import org.json.JSONArray
import org.json.JSONObject

object WidgetService {
    private const val TAG = "WidgetService"

    fun getWidgets(uiCallback: ResultCallback<List<Widget>?>) {
        val headers: MutableMap<String, String> = HashMap()
        val params = JSONObject()
        ApiClient.getAsync(WidgetConstants.widgetsInfoUrl, params, headers) { _, response ->
            ServiceConstants.checkAndGetArray(response) { isSuccessInner: Boolean, array: JSONArray?, errorHandler: ServiceConstants.ErrorHandler? ->
                val widgets = ArrayList<Widget>()
                // On success, each array element is decoded with Gson into a Widget and the
                // callback gets the list, which is empty if the array is. Otherwise it gets null,
                // and the error handler is passed on in both cases.
                if (isSuccessInner && array != null) {
                    for (i in 0 until array.length()) {
                        widgets.add(Gson().fromJson(array[i].toString(), Widget::class.java))
                    }
                    uiCallback.onResult(isSuccessInner, widgets, errorHandler)
                } else {
                    uiCallback.onResult(isSuccessInner, null, errorHandler)
                }
            }
        }
    }
}
