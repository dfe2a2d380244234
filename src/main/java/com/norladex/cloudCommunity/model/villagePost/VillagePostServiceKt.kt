/*
 * Exposes a lazily built Retrofit client for VillagePostService that uses the shared base URL and
 * Gson conversion, created once on first access.
 */
@file:JvmName("VillagePostServiceKt")
package com.norladex.cloudCommunity.model.villagePost

import com.norladex.cloudCommunity.model.ServiceConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val villagePostService: VillagePostService by lazy {
    Retrofit.Builder()
        .baseUrl(ServiceConstants.getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(VillagePostService::class.java)
}
