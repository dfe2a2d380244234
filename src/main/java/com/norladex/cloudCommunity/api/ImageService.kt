/*
 * Builds one Retrofit client for ImageApi on first use and returns it from getImageService. It
 * uses the same interceptor order as the repair service, with longer network timeouts and a Moshi
 * instance that has no custom adapters.
 */
package com.norladex.cloudCommunity.api

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

private val service: ImageApi by lazy {
    val logInterceptor = HttpLoggingInterceptor()
    // BASIC only, so neither the Authorization header nor image bytes reach the log.
    logInterceptor.level = HttpLoggingInterceptor.Level.BASIC
    val csModule = Moshi.Builder()
        .build()

    // OkHttp's read timeout limits each wait for response data, so a response may stall for up to
    // 60 seconds between reads. Connecting and each write fail after 10 seconds.
    val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(ResponseInterceptor())
        .addInterceptor(AuthInterceptor(LoginUser.getInstance()))
        .addInterceptor(logInterceptor)
        .build()
    val retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(ServiceConstants.getBaseUrl())
        .addConverterFactory(MoshiConverterFactory.create(csModule))
        .build()

    retrofit.create(ImageApi::class.java)
}
fun getImageService(): ImageApi = service
