/*
 * Builds a Retrofit MailService on each call, using a new OkHttp client and a new Retrofit
 * instance. The client chains the two interceptors passed in and a logger, and Retrofit points it
 * at the base URL from ServiceConstants. MailListConverterFactory is the only converter
 * registered, so every response body goes through the mail-list parsing.
 */
package com.norladex.cloudCommunity.mail

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.api.base.LogoutInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepairStateConverter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.Date

class MailServiceProvider {

    fun provideMailService(
        tokenInterceptor: AuthInterceptor,
        ywResultInterceptor: LogoutInterceptor,
    ): MailService {

        val logger = HttpLoggingInterceptor()
        // BASIC logs only the request line and the response status, without headers or bodies.
        logger.level = HttpLoggingInterceptor.Level.BASIC

        val moshi = Moshi.Builder()
            .add(Date::class.java, DateJsonAdapter())
            .add(CommunityRepairStateConverter())
            .build()

        // OkHttp runs application interceptors in the order they were added. ywResultInterceptor
        // therefore sees each request first and each response last, and the logger sits innermost,
        // so it records the request as the other two passed it on.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(ywResultInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(logger)
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ServiceConstants.getBaseUrl())
            .addConverterFactory(MailListConverterFactory())
            .build()

        return retrofit.create(MailService::class.java)
    }
}
