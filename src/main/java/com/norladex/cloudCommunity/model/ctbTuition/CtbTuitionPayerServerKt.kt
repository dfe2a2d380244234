@file:JvmName("CtbTuitionPayerServerKt")

package com.norladex.cloudCommunity.model.ctbTuition

import oh.k_2

import retrofit2.Retrofit

private val service: Lazy<CtbTuitionPayerServer> = lazy {
  Retrofit.Builder()
      .baseUrl("https://localhost/")
      .addConverterFactory(k_2.a())
      .build()
      .create(CtbTuitionPayerServer::class.java)
}

fun getCtbTuitionServer(): CtbTuitionPayerServer = service.value
