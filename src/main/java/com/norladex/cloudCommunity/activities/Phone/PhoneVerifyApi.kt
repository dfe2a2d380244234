/*
 * Builds the JSON requests for phone verification and posts them through ApiClient. Each raw
 * response goes through ServiceConstants.checkAndGetData, and the parsed success flag, data and
 * error handler are forwarded to the caller's ResultCallback. The two code-request methods share
 * postVerifyRequest and its handler chain, while submitVerifyCode posts directly through a handler
 * that accepts a null callback. loginWithPhone does no HTTP itself and hands everything to
 * UserService2.
 */
package com.norladex.cloudCommunity.activities.Phone

import callback.ResultCallback
import callback.onResult
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.model.EnvironmentInfo
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.verify.VerifyPhoneConstants
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import logging.Logger
import app.util.ApiClient
import org.json.JSONException
import org.json.JSONObject

/**
 * UI Callback 只代表 http is Success
 * 真正的 Success 要透過 isSuccess 來判斷
 */
class PhoneVerifyApi(
    private val userService2: UserService2,
    private val loginUser: LoginUser
) {

    /**
     * Shared by both code-request methods: it posts the body with the given headers and routes the
     * response to handleVerifyRequestResponse.
     */
    private fun postVerifyRequest(
        url: String, body: JSONObject,
        headers: HashMap<String, String>, uiCallback: ResultCallback<*>
    ) {
        ApiClient.postWithHeaders(url, body, headers) { url1, data ->
            handleVerifyRequestResponse(
                uiCallback,
                url1,
                data
            )
        }
    }

    private fun handleVerifyRequestResponse(
        uiCallback: ResultCallback<*>,
        url: String, data: String?
    ) {
        // The raw response body is logged before any parsing.
        Logger.d(data)

        ServiceConstants.checkAndGetData(data) { isSuccess, data12, errHandler ->
            notifyVerifyResult(uiCallback, isSuccess, data12, errHandler)
        }
    }

    private fun notifyVerifyResult(
        uiCallback: ResultCallback<*>,
        isSuccess: Boolean,
        result: JSONObject?,
        errHandler: ServiceConstants.ErrorHandler?
    ) {
        // On this path uiCallback is declared non-null, unlike the submit path.
        uiCallback.onResult(isSuccess, result, errHandler)
    }

    private fun handleSendCodeResponse(
        uiCallback: ResultCallback<*>?,
        url: String,
        data: String?
    ) {
        Logger.d(data)

        ServiceConstants.checkAndGetData(
            data
        ) { isSuccess, data1, errHandler -> notifySendCodeResult(uiCallback, isSuccess, data1, errHandler) }
    }

    private fun notifySendCodeResult(
        uiCallback: ResultCallback<*>?,
        isSuccess: Boolean,
        result: JSONObject?,
        errHandler: ServiceConstants.ErrorHandler?
    ) {
        // With a null callback the parsed result is dropped, so submitVerifyCode can be called
        // without a listener.
        uiCallback?.onResult(isSuccess, result, errHandler)
    }

    internal fun requestVerifyCode(
        phoneNumber: String?,
        uiCallback: ResultCallback<*>
    ) {
        val headers = HashMap<String, String>()
        // The token is read from loginUser at call time, so the header carries whatever token it
        // holds at that moment.
        headers["Authorization"] = loginUser.token

        val body = JSONObject()
        // A JSONException from put is swallowed, and the request is still posted with the fields
        // added so far.
        try {
            body.put("phone", phoneNumber)
        } catch (ex: JSONException) {
        }

        postVerifyRequest(
            VerifyPhoneConstants.getVerifyCodeUrl(),
            body,
            headers,
            uiCallback
        )
    }

    internal fun requestVerifyCodeWithoutToken(
        phoneNumber: String?,
        uiCallback: ResultCallback<*>
    ) {
        // No Authorization header is set: the map stays empty for this endpoint.
        val headers = HashMap<String, String>()

        val body = JSONObject()
        try {
            body.put("phone", phoneNumber)
            // loginTarget is fixed to communityApp for this token-free request.
            body.put("loginTarget", "communityApp")
        } catch (ex: JSONException) {
        }

        postVerifyRequest(
            VerifyPhoneConstants.getVerifyCodeWithoutTokenUrl(),
            body,
            headers,
            uiCallback
        )
    }

    fun submitVerifyCode(
        code: String?,
        uiCallback: ResultCallback<*>?
    ) {
        val headers = HashMap<String, String>()
        headers["Authorization"] = loginUser.token

        val body = JSONObject()
        try {
            body.put("code", code)
            // envInfo is always added, and utm only when AnalyticsUtils.hasUtm reports tracking
            // data.
            body.put("envInfo", EnvironmentInfo.getEnvInfo())
            if (AnalyticsUtils.hasUtm()) {
                body.put("utm", AnalyticsUtils.buildUtmJson())
            }
        } catch (ex: JSONException) {
        }

        ApiClient.postWithHeaders(
            VerifyPhoneConstants.getSendVerifyCodeUrl(),
            body,
            headers
        ) { url, data -> handleSendCodeResponse(uiCallback, url, data) }
    }

    internal fun loginWithPhone(phoneNumber: String?, code: String?, uiCallback: ResultCallback<*>) {
        // No logging or parsing happens here; the callback is passed straight to UserService2.
        userService2.sendVerifyCodeForLogin(
            phoneNumber,
            code,
            uiCallback
        )
    }

}
