/*
 * Builds the Retrofit client lazily on the first read of ctbTuitionServer. The scalars converter
 * produces the String body, and each call's @Url is resolved against the base URL.
 */
@file:JvmName("CtbTuitionPayerServerKt")

package com.norladex.cloudCommunity.model.ctbTuition

import retrofit2.converter.scalars.ScalarsConverterFactory

import retrofit2.Retrofit

private val service: Lazy<CtbTuitionPayerServer> = lazy {
  Retrofit.Builder()
      .baseUrl("https://localhost/")
      .addConverterFactory(ScalarsConverterFactory.create())
      .build()
      .create(CtbTuitionPayerServer::class.java)
}

val ctbTuitionServer: CtbTuitionPayerServer get() = service.value
