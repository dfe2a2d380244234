/*
 * Asks the server whether a newer version exists for the given version numbers and device type,
 * and passes the parsed RepositoryVersion to a ResultCallback. The reply goes through
 * ServiceConstants.checkAndGetData. On every path, that call's success flag decides the result and
 * its handler is forwarded to the callback.
 */
package com.norladex.cloudCommunity.model.repositoryVersion

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.model.ServiceConstants
import java.util.HashMap
import app.util.ApiClient
import callback.ResultCallback
import logging.Logger
import org.json.JSONObject

class RepositoryVersionService {
    companion object {
        const val TAG = "RepositoryVersionService"

        fun getNew(
                majorVersion: Int,
                minorVersion: Int,
                patchVersion: Int,
                deviceType: String,
                uiCallBack: ResultCallback<RepositoryVersion>
        ) {
            // Sent empty, so no extra headers are added.
            val headerMap = HashMap<String, String>()
            val json = JSONObject()
            json.put("majorVersion", majorVersion)
            json.put("minorVersion", minorVersion)
            json.put("patchVersion", patchVersion)
            json.put("deviceType", deviceType)

            ApiClient.postWithHeaders(RepositoryVersionConstants.newUrl, json, headerMap) { _, response ->
                Logger.log(TAG, "getNew:$response")
                ServiceConstants.checkAndGetData(response) { success1, data, handler ->
                    if (success1) {
                        val json = data.toString()
                        // A parse exception reports failure, and the labelled return then leaves
                        // the lambda, so the success call below is not also made.
                        val newVersion: RepositoryVersion? = try {
                            Moshi.Builder().build().adapter(RepositoryVersion::class.java).fromJson(json)
                        } catch (e: Exception) {
                            Logger.log(TAG, "getNew parse failed:$e")
                            uiCallBack.onResult(false, null, handler)
                            return@checkAndGetData
                        }
                        uiCallBack.onResult(true, newVersion, handler)
                    } else {
                        uiCallBack.onResult(false, null, handler)
                    }
                }
            }
        }
    }
}
