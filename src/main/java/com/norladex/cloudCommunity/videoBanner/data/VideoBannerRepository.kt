/*
 * Turns the API response into a plain list: an unsuccessful status or an empty body both give an
 * empty list. Exceptions from the call itself, such as network errors, are not caught and reach
 * the caller.
 */
package com.norladex.cloudCommunity.videoBanner.data

import com.norladex.cloudCommunity.videoBanner.domain.VideoBannerAd

class VideoBannerRepository(private val apiService: VideoBannerApiService) {
    suspend fun getCurrentVideoBannerAd(): List<VideoBannerAd> {
        val response = apiService.fetchVideoBannerAds()
        return if (response.isSuccessful) {
            response.body() ?: emptyList()
        } else {
            emptyList()
        }
    }
}
