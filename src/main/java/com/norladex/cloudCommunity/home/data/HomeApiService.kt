/*
 * Retrofit endpoints for the home screen, all suspend calls that return the raw Response so
 * callers can check success. One loads the friends list; the other loads coop stores near a
 * latitude and longitude, with an optional limit.
 */
package com.norladex.cloudCommunity.home.data

import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore
import com.norladex.cloudCommunity.home.domain.LcbFriend

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApiService {
    // Get Lcb friends
    @GET("lcbFriends/app")
    suspend fun getLcbFriends(): Response<List<LcbFriend>>

    // Get list of coop stores by GPS location
    @GET("coopStores/readListByGps")
    suspend fun getCoopStoresByGps(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("limit") limit: Int?
    ): Response<List<HomeGetListCoopStore>>
}
