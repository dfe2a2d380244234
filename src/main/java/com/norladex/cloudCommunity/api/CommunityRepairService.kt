/*
 * Builds one Retrofit client for CommunityRepairApi on first use and returns it from
 * getRepairService. Each call passes through ResponseInterceptor, then AuthInterceptor with the
 * LoginUser instance, then a basic logger. Moshi reads and writes the JSON, using RFC 3339 dates
 * and CommunityRepairStateConverter.
 */
package com.norladex.cloudCommunity.api

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepairStateConverter
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateJsonAdapter
import java.util.Date

/**
 * Kotlin's lazy runs this block once, under a lock by default, so every caller shares the same
 * client.
 */
private val service: CommunityRepairApi by lazy {

    val logInterceptor = HttpLoggingInterceptor()
    // BASIC logs only request lines and response codes.
    logInterceptor.level = HttpLoggingInterceptor.Level.BASIC

    val csModule = Moshi.Builder()
        .add(Date::class.java, DateJsonAdapter())
        .add(CommunityRepairStateConverter())
        .build()

    // Interceptors run in the order added, so the logger sees requests after AuthInterceptor has
    // changed them.
    val client = OkHttpClient.Builder()
        .addInterceptor(ResponseInterceptor())
        .addInterceptor(AuthInterceptor(LoginUser.getInstance()))
        .addInterceptor(logInterceptor)
        .build()
    // The base URL is read only when this block runs, so a later change to it does not reach this
    // client.
    val retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(ServiceConstants.getBaseUrl())
        .addConverterFactory(MoshiConverterFactory.create(csModule))
        .build()
    retrofit.create(CommunityRepairApi::class.java)
}
fun getRepairService(): CommunityRepairApi = service
