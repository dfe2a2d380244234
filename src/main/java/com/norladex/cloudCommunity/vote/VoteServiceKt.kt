/*
 * Lazily builds one Retrofit VoteService on the first getService call. It uses an OkHttp client
 * with the response interceptor, the auth interceptor for the LoginUser instance, and a BASIC
 * logger, added in that order. Unlike the push-content client, Moshi here registers only the Date
 * adapter.
 */
@file:JvmName("VoteServiceKt")

package com.norladex.cloudCommunity.vote

import adapters.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/**
 * Synchronized lazy init means concurrent first callers get the same instance, and the base URL is
 * read once.
 */
private val serviceLazy: VoteService by lazy {
    val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        .apply { level = HttpLoggingInterceptor.Level.BASIC }
    // The logger is added last, so it records requests after the other two interceptors have
    // changed them.
    val client = OkHttpClient.Builder()
        .addInterceptor(ResponseInterceptor())
        .addInterceptor(AuthInterceptor(LoginUser.getInstance()))
        .addInterceptor(interceptor)
        .build()
    val moshi = Moshi.Builder()
        .add(Date::class.java, DateJsonAdapter())
        .build()

    Retrofit.Builder()
        .client(client)
        .baseUrl(ServiceConstants.getBaseUrl())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(VoteService::class.java)
}

fun getService(): VoteService = serviceLazy
