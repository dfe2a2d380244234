/*
 * Builds one Retrofit client for PostApi on first use and returns it from getPostService. Calls
 * pass through ResponseInterceptor, then AuthInterceptor with the LoginUser instance, then a
 * logger, and the shared communityPostMoshi instance converts the JSON.
 */
package com.norladex.cloudCommunity.communityPost

import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private val service: PostApi by lazy {


    val logInterceptor = HttpLoggingInterceptor()
    logInterceptor.level = HttpLoggingInterceptor.Level.BODY


    val client = OkHttpClient.Builder()
        .addInterceptor(ResponseInterceptor())
        .addInterceptor(AuthInterceptor(LoginUser.getInstance()))
        .addInterceptor(logInterceptor)
        .build()
    val retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(ServiceConstants.getBaseUrl())
        .addConverterFactory(MoshiConverterFactory.create(communityPostMoshi))
        .build()
    retrofit.create(PostApi::class.java)
}
fun getPostService(): PostApi = service
