/*
 * Builds one shared MailService Retrofit client on first use and hands it out through getService.
 * Requests pass through the response interceptor, then the auth interceptor tied to the logged-in
 * user, then a basic logger, in the order they are added. Responses are decoded with
 * MailConverterFactory.
 */
@file:JvmName("MailServiceKKt")

package com.norladex.cloudCommunity.mail

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepairStateConverter
import json.DateJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.Date

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls still build only one client.
 */
private val serviceDelegate = lazy {
        val logger = HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines of every call, no headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }

        val moshi = Moshi.Builder()
            .add(Date::class.java, DateJsonAdapter())
            .add(CommunityRepairStateConverter())
            .build()

        // Application interceptors run in the order they are added, so the logger sees each
        // request after the auth interceptor has passed it on.
        val okhttp = OkHttpClient.Builder()
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(AuthInterceptor(LoginUser.getInstance()))
            .addInterceptor(logger)
            .build()

        val retrofit = Retrofit.Builder()
            .client(okhttp)
            .baseUrl(ServiceConstants.baseUrl)
            .addConverterFactory(MailConverterFactory())
            .build()

        retrofit.create(MailService::class.java)
    }

fun getService(): MailService = serviceDelegate.value
