/*
 * Builds one Retrofit-backed SampleApi lazily on the first call to getSampleApi and hands that
 * same instance to every later caller. JSON goes through Moshi with custom Date and notification
 * adapters.
 */
package com.norladex.cloudCommunity.mvvmSample

import com.squareup.moshi.Moshi
import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.api.converter.NotificationDataMoshiAdapter
import com.norladex.cloudCommunity.model.ServiceConstants
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import adapter.DateMoshiAdapter
import java.util.Date

private val service by lazy {
   val interceptor = HttpLoggingInterceptor()
   // BASIC logs only the request and response lines, not headers or bodies.
   interceptor.level = HttpLoggingInterceptor.Level.BASIC

   val moshi = Moshi.Builder()
      .add(Date::class.java, DateMoshiAdapter())
      .add(NotificationDataMoshiAdapter())
      .build()

   // Application interceptors run in the order added. The logger therefore sees requests after the
   // response and auth interceptors have handled them, and sees responses before they do.
   val client = OkHttpClient.Builder()
      .addInterceptor(ResponseInterceptor())
      .addInterceptor(AuthInterceptor(LoginUser.getInstance()))
      .addInterceptor(interceptor)
      .build()

   Retrofit.Builder()
      .client(client)
      .baseUrl(ServiceConstants.getBaseUrl())
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build().create(SampleApi::class.java)
}

fun getSampleApi(): SampleApi {
   return service
}
