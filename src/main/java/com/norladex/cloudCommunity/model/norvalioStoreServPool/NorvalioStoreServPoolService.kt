/*
 * Fetches the store service pool and turns it into category groups for the UI callback. The
 * response goes through checkAndGetArray, so data is an array of arrays, and each inner array
 * holds service objects that Gson maps to NorvalioStoreService. Each non-empty inner array becomes
 * one NorvalioStoreServPool named after the category of its first service.
 */
package com.norladex.cloudCommunity.model.norvalioStoreServPool

import com.google.gson.Gson
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import app.util.ApiClient
import callback.ResultCallback
import callback.onResult
import logging.Logger
import org.json.JSONObject

object NorvalioStoreServPoolService {

    //取得服務池-相同分類成為一個群組
    @JvmStatic
    fun getNorvalioStoreServPoolList(uiCallback: ResultCallback<*>) {
        val header = HashMap<String, String>().apply {
            put("Authorization", LoginUser.getInstance().token)
        }

        val body = JSONObject()

        ApiClient.getAsync(
            getNorvalioStoreServPoolUrl(),
            body,
            header
        ) { _, response ->
            ServiceConstants.checkAndGetArray(
                response,
                { isSuccess, data, errorHandler ->
                    Logger.d(response)

                    // This stays empty on failure or null data, so the callback never receives
                    // null here.
                    val norvalioStoreServPools = ArrayList<NorvalioStoreServPool>()

                    if (isSuccess) {
                        data?.let {
                            (0 until it.length()).forEach { i ->
                                val norvalioStoreServPoolGroup = it.getJSONArray(i)
                                val norvalioStoreServices = ArrayList<NorvalioStoreService>()

                                (0 until norvalioStoreServPoolGroup.length()).forEach { j ->
                                    val norvalioStoreService = Gson().fromJson(
                                        norvalioStoreServPoolGroup.getJSONObject(j).toString(),
                                        NorvalioStoreService::class.java
                                    )
                                    norvalioStoreServices.add(norvalioStoreService)
                                }

                                //空群組不加入
                                if(norvalioStoreServices.isNotEmpty()){
                                    // The category comes from the first element only. The
                                    // non-empty check guarantees that index 0 exists, and the
                                    // categories of the other elements are not compared.
                                    val norvalioStoreServPool = NorvalioStoreServPool(
                                        norvalioStoreServices[0].categoryName,
                                        norvalioStoreServices
                                    )
                                    norvalioStoreServPools.add(norvalioStoreServPool)
                                }
                            }
                        }
                    }
                    // The error handler is forwarded unchanged along with the possibly empty group
                    // list.
                    uiCallback.onResult(isSuccess, norvalioStoreServPools, errorHandler)
                }
            )
        }
    }
}
