/*
 * Declares the Retrofit suspend call that fetches the list of video banner ads, wrapped in
 * Response so HTTP error codes come back as values.
 */
package com.norladex.cloudCommunity.videoBanner.data

import com.norladex.cloudCommunity.videoBanner.domain.VideoBannerAd
import retrofit2.Response
import retrofit2.http.GET

interface VideoBannerApiService {
    @GET("videoAdvertisements/app")
    suspend fun fetchVideoBannerAds(): Response<List<VideoBannerAd>>
}
