/*
 * Builds one Retrofit implementation of PushContentService on first use and hands it out through
 * getService. Requests pass through a response interceptor, an auth interceptor bound to the
 * LoginUser instance, and a logger. Moshi gets the Date adapter plus the notification-data and
 * push-content adapters, so replies can decode into those types.
 */
@file:JvmName("PushContentServiceKt")

package com.norladex.cloudCommunity.pushContent

import adapters.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.api.converter.NotificationDataMoshiAdapter
import com.norladex.cloudCommunity.api.converter.PushContentMoshiAdapter
import com.norladex.cloudCommunity.model.ServiceConstants
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/**
 * The default lazy delegate is synchronized, so concurrent first callers share one instance. The
 * client and the base URL are fixed when it is created and reused after that.
 */
private val serviceLazy: PushContentService by lazy {
    // BASIC logs only the request and response lines, not headers or bodies.
    val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        .apply { level = HttpLoggingInterceptor.Level.BASIC }
    // Application interceptors run in the order added, so the logger sees requests after the
    // other two have changed them.
    val client = OkHttpClient.Builder()
        .addInterceptor(ResponseInterceptor())
        .addInterceptor(AuthInterceptor(LoginUser.getInstance()))
        .addInterceptor(interceptor)
        .build()
    // Adapters added here take priority over Moshi's built-in ones for the types they handle.
    val moshi = Moshi.Builder()
        .add(Date::class.java, DateJsonAdapter())
        .add(NotificationDataMoshiAdapter())
        .add(PushContentMoshiAdapter())
        .build()

    Retrofit.Builder()
        .client(client)
        .baseUrl(ServiceConstants.getBaseUrl())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(PushContentService::class.java)
}

fun getService(): PushContentService = serviceLazy
