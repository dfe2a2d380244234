/*
 * Uploads an image Uri as a multipart form to the upload path on a new background thread, with the
 * login token in the Authorization header. handleMultipartFileUpload passes the raw response text
 * to a delegate, or null on any failure. uploadImage parses that text with
 * ServiceConstants.checkAndGetData and posts the outcome to the UI callback through the main
 * handler.
 */
package com.norladex.cloudCommunity.model.file

import android.net.Uri
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.FileHelper
import callback.ResultCallback
import callback.onResult
import app.util.ApiClient
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import logging.Logger
import util.MainThread

object FileService {


    @JvmStatic
    fun uploadImage(uploadUri: Uri?, uiCallback: ResultCallback<*>) {
        try {
            // A null Uri throws here and is caught below as a failed result with an empty
            // ErrorHandler. Exceptions raised later on the upload thread are outside this try.
            this.handleMultipartFileUpload(uploadUri!!) { uri: String, responseContent: String? ->
                Logger.debug(responseContent)
                ServiceConstants.checkAndGetData(responseContent) { success: Boolean, data: JSONObject?, errorHandler: ServiceConstants.ErrorHandler? ->
                    MainThread.mainHandler?.post {
                        uiCallback.onResult(success, data, errorHandler)
                    }
                }
            }
        } catch (e: Exception) {
            MainThread.mainHandler?.post {
                uiCallback.onResult(false, null, ServiceConstants.ErrorHandler())
            }

        }
    }

    fun handleMultipartFileUpload(uploadUri: Uri, delegate: ApiClient.ResponseCallback) {
        // handle on other thread
        Thread(Runnable {
            println("Start to upload File: $uploadUri")
            val filePart: MultipartBody.Part = FileHelper.createImagePart(uploadUri)
            val requestBody: MultipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", FileHelper.getFileName(uploadUri), filePart.body)
                .build()
            // A null upload path makes the thread throw at the url call below, before any delegate
            // call.
            val path = FileConstants.getUploadPath()
            Logger.debug("myTest: pictureUploadUrl:" + path)
            val request: Request =
                Request.Builder().header("Authorization", LoginUser.getInstance().token)
                    .url(path!!).post(requestBody).build()
            var response: Response? = null
            try {
                // A network error ends the thread with a null response text, the same report a
                // non-success status gives.
                response = OkHttpClient().newCall(request).execute()
            } catch (e: Exception) {
                delegate.didGetResponse(uploadUri.toString(), null)
                return@Runnable
            }
            if (response != null && response.isSuccessful) {
                var result: String? = null
                try {
                    result = response.body!!.string()
                } catch (e: Exception) {
                    // reading the body failed; the result stays null and is reported below
                }
                delegate.didGetResponse(uploadUri.toString(), result)
            } else {
                delegate.didGetResponse(uploadUri.toString(), null)
            }
        }).start()
    }

}
