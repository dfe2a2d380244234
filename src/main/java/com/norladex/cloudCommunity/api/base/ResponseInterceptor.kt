/*
 * An OkHttp interceptor that unwraps response bodies before Retrofit converts them.
 */
package com.norladex.cloudCommunity.api.base

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Replaces a versioned response body (LCB-Res-Version v2/v3) with its payload, so Retrofit reads
 * the payload itself; a failure envelope is thrown as YWRequestException.
 */
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Responses without a body pass through unchanged.
        val body = response.body ?: return response
        val version = response.header("LCB-Res-Version", "") ?: ""
        // string() consumes the body, so a new body is built from the payload with the original
        // content type; a missing version header is passed as "".
        val payload = ApiResponseParser().extractResult(body.string(), version)
        return response.newBuilder().body(payload.toResponseBody(body.contentType())).build()
    }
}
