package com.norladex.cloudCommunity.pushContent

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.api.base.LogoutInterceptor
import com.norladex.cloudCommunity.api.converter.NotificationDataMoshiAdapter
import com.norladex.cloudCommunity.api.converter.PushContentMoshiAdapter
import com.norladex.cloudCommunity.model.ServiceConstants
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/**
 * Builds the Retrofit client for push content with auth, logout handling, basic logging and custom
 * date and payload adapters.
 */
class PushContentServiceFactory {
    fun createService(
        tokenInterceptor: AuthInterceptor,
        ywResultInterceptor: LogoutInterceptor
    ): PushContentService {
        // BASIC writes only the request line and response status to the log, without headers or bodies.
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

        // Application interceptors run in the order added, so logging sees the request after
        // tokenInterceptor has changed it, and ywResultInterceptor gets each response last.
        val client = OkHttpClient.Builder()
            .addInterceptor(ywResultInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(logging)
            .build()

        val moshi = Moshi.Builder()
            .add(Date::class.java, DateJsonAdapter())
            .add(NotificationDataMoshiAdapter())
            .add(PushContentMoshiAdapter())
            .build()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(ServiceConstants.getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(PushContentService::class.java)
    }
}
