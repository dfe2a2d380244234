/*
 * Retrofit interface that fetches one event by code; the county argument fills {eventCode}, and
 * the token is sent unchanged as the Authorization header.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import com.norladex.cloudCommunity.model.BaseResponseV3

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SignUpInfoService {

    @GET("events/{eventCode}")
    fun getPopulationDestiny(@Path("eventCode") county: String,
                             @Header("Authorization") token: String): Call<BaseResponseV3<NorladexEvent>>
}
