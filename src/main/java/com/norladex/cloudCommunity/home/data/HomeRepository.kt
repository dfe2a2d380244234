/*
 * Fetches nearby coop stores, asking the API for six, and turns a failed response or a missing
 * body into an empty list; network exceptions are not caught here.
 */
package com.norladex.cloudCommunity.home.data

import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore

class HomeRepository(
    private val apiService: HomeApiService
) {

    suspend fun getListCoopStoreByGPS(lat: Double, lng: Double): List<HomeGetListCoopStore> {
        val response = apiService.getCoopStoresByGps(lat = lat, lng = lng, limit = 6)
        return if (response.isSuccessful) {
            response.body() ?: emptyList()
        } else {
            emptyList()
        }
    }
}
