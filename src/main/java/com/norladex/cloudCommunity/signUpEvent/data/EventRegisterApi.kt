/*
 * Retrofit description of the sign-up event endpoints: requesting and checking a verification code
 * for a signed-in user, guest registration, and requesting an SMS code and logging in with it.
 * Every call is a suspend POST with a request body. Each returns Response, so HTTP error statuses
 * come back as values for the caller to check rather than as exceptions.
 */
package com.norladex.cloudCommunity.signUpEvent.data

import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventLoginVerifyCodeRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterPhoneRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterRegisterRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterUserResponse
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyCodeRequest
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyCodeResponse
import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyResultResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Header

interface EventRegisterApi {
    /**
     * The two verification-code calls need the caller to supply the Authorization header value;
     * the remaining endpoints send no header.
     */
    @POST("verifiedCode/sendVerifiedCode")
    suspend fun sendVerifiedCode(
        @Header("Authorization") authToken: String,
        @Body request: EventRegisterPhoneRequest
    ): Response<EventRegisterVerifyCodeResponse>

    @POST("verifiedCode")
    suspend fun verifyCode(
        @Header("Authorization") authToken: String,
        @Body request: EventRegisterVerifyCodeRequest
    ): Response<EventRegisterVerifyResultResponse>
    /**
     * 注册事件
     */
    @POST("users/guest")
    suspend fun registerGuest(
        @Body request: EventRegisterRegisterRequest
    ): Response<EventRegisterUserResponse>

    /**
     * The login SMS request reuses the registration phone request and code response types.
     */
    @POST("verifiedCode/sendSMSForLogin")
    suspend fun sendLoginSms(
        @Body request: EventRegisterPhoneRequest
    ): Response<EventRegisterVerifyCodeResponse>

    @POST("users/smsLogin")
    suspend fun loginBySms(
        @Body request: EventLoginVerifyCodeRequest
    ): Response<EventRegisterUserResponse>
}
