/*
 * Wraps EventRegisterApi for the sign-up event flows: each public suspend method builds its
 * request, calls one endpoint, passes the response through logResponse and then requireBody, which
 * returns the body or throws. The two register-code methods take the token from LoginUser and so
 * need a signed-in user; guest registration and the login pair work without one. Registration, its
 * code check and SMS login all attach environment info and UTM data converted to maps.
 */
package com.norladex.cloudCommunity.signUpEvent.data

import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.cloudCommunity.model.EnvironmentInfo
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventLoginVerifyCodeRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterPhoneRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterRegisterRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterUserResponse
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyCodeRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyCodeResponse
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyResultResponse
import com.norladex.cloudCommunity.utils.AnalyticsUtils
import com.norladex.cloudCommunity.utils.JsonUtils
import retrofit2.Response

class EventRegisterRepository(private val apiService: EventRegisterApi) {

    companion object {
        private const val TAG = "EventRegisterRepo"
    }

    /**
     * Unwraps a response or throws: a 2xx with no body gives IllegalStateException, and any other
     * status gives YWRequestException with the HTTP code and the error body text, e.g. a 400 with
     * body bad becomes "register failed: bad". An absent error body yields empty text.
     */
    private fun <T : Any> requireBody(response: Response<T>, op: String): T {
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("$op: response body is null")
        } else {
            val body = response.errorBody()?.string().orEmpty()
            throw YWRequestException(response.code(), "$op failed: $body")
        }
    }

    // Only reads the response fields; nothing is written out.
    // The error body is left unread so requireBody can still include it.
    private fun logResponse(op: String, response: Response<*>) {
        if (response.isSuccessful) {
            response.code()
            response.body().toString()
        } else {
            response.code()
        }
    }

    suspend fun requestVerifyCodeForRegister(phone: String): EventRegisterVerifyCodeResponse {
        // token!! throws NullPointerException before any request is made when no user token is
        // stored.
        val token = LoginUser.getInstance().token
        val response = apiService.sendVerifiedCode(token!!, EventRegisterPhoneRequest(phone))
        logResponse("requestVerifyCodeForRegister", response)
        return requireBody(response, "requestVerifyCodeForRegister")
    }

    /**
     * Sends only the code with env and UTM data; the only other identifying value sent is the
     * Authorization token.
     */
    suspend fun verifyCodeForRegister(code: String): EventRegisterVerifyResultResponse {
        val token = LoginUser.getInstance().token
        val envInfo = com.norladex.cloudCommunity.model.EnvironmentInfo.getEnvInfo()
        val envMap = JsonUtils.toMap(envInfo)
        val utmJson = AnalyticsUtils.buildUtmJson()
        // utm stays nullable because toMapOrNull's result is passed as is, while envInfo always
        // goes through toMap.
        val utmMap = JsonUtils.toMapOrNull(utmJson)
        val response =
            apiService.verifyCode(
                token!!,
                EventRegisterVerifyCodeRequest(
                    code = code,
                    envInfo = envMap,
                    utm = utmMap
                )
            )
        logResponse("verifyCodeForRegister", response)
        return requireBody(response, "verifyCodeForRegister")
    }
    /**
     * 注册事件
     */
    suspend fun register(phone: String): EventRegisterUserResponse {
        // No Authorization header is added here, and the phone number is sent as fullName.
        val envInfo = com.norladex.cloudCommunity.model.EnvironmentInfo.getEnvInfo()
        val envMap = JsonUtils.toMap(envInfo)
        val utmJson = AnalyticsUtils.buildUtmJson()
        val utmMap = JsonUtils.toMapOrNull(utmJson)
        val response =
            apiService.registerGuest(
                EventRegisterRegisterRequest(
                    fullName = phone,
                    envInfo = envMap,
                    utm = utmMap
                )
            )
        logResponse("register", response)
        return requireBody(response, "register")
    }
    /**
     * The login code request is unauthenticated and reuses the registration phone request type.
     */
    suspend fun requestVerifyCodeForLogin(phone: String): EventRegisterVerifyCodeResponse {
        val response = apiService.sendLoginSms(EventRegisterPhoneRequest(phone))
        logResponse("requestVerifyCodeForLogin", response)
        return requireBody(response, "requestVerifyCodeForLogin")
    }
    /**
     * Completes SMS login by sending phone and code with a fixed loginTarget of communityApp plus
     * env and UTM maps; it returns the same user response type as register.
     */
    suspend fun verifyCodeForLogin(phone: String, code: String): EventRegisterUserResponse {
        val envInfo = com.norladex.cloudCommunity.model.EnvironmentInfo.getEnvInfo()
        val envMap = JsonUtils.toMap(envInfo)
        val utmJson = AnalyticsUtils.buildUtmJson()
        val utmMap = JsonUtils.toMapOrNull(utmJson)
        val response =
            apiService.loginBySms(
                EventLoginVerifyCodeRequest(
                    phone = phone,
                    code = code,
                    loginTarget = "communityApp",
                    envInfo = envMap,
                    utm = utmMap
                )
            )
        logResponse("verifyCodeForLogin", response)
        return requireBody(response, "verifyCodeForLogin")
    }

}
