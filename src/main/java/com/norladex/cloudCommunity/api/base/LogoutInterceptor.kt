/*
 * Replaces each response body with the payload that ApiResponseParser extracts, using the
 * LCB-Res-Version header, so later stages see only the inner result. API failures leave the chain
 * as a thrown YWRequestException. When its type is "InvalidToken", logout runs before the
 * exception is rethrown.
 */
package com.norladex.cloudCommunity.api.base

import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import usecase.LogoutUseCase

class LogoutInterceptor(
    private val logoutUseCaseProvider: Provider<LogoutUseCase>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val response = chain.proceed(chain.request())
            val responseParser = ApiResponseParser()
            // A missing header becomes "", which matches no version, so the body passes through
            // unchanged.
            val version = response.header("LCB-Res-Version", "") ?: ""
            val body = response.body ?: return response
            // string() consumes the body, so a new body with the original content type must be
            // built below.
            val stringBody = responseParser.extractResult(body.string(), version)
            val contentType = body.contentType()
            val wrappedBody = stringBody.toResponseBody(contentType)
            return response.newBuilder()
                .body(wrappedBody)
                .build()
        } catch (e:Throwable){
            val ywRequestException = e as? YWRequestException ?: throw e
            if ("InvalidToken" == ywRequestException.toErrorHandler().v3Error.type) {
                // The use case is only obtained from the Provider at this point.
                logoutUseCaseProvider.get().logout()
                throw e
            } else throw e
        }
    }
}
