/*
 * Declares one multipart POST to a caller-supplied URL that sends rfu and restransid parts and
 * returns the response body as a String.
 */
package com.norladex.cloudCommunity.model.ctbTuition

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

import okhttp3.RequestBody

interface CtbTuitionPayerServer {
  @Multipart
  @POST
  suspend fun getPayerHtmlCode(
      @Url path: String,
      @Part("rfu") rfu: RequestBody,
      @Part("restransid") id: RequestBody
  ): String
}
