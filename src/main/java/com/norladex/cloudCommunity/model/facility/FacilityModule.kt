/*
 * Builds the Retrofit service for facility reservations. It uses an OkHttp client that carries the
 * logout and auth interceptors plus basic logging, points at the shared base URL, and decodes
 * responses with FacilityReservationConverter.
 */
package com.norladex.cloudCommunity.model.facility

import com.norladex.cloudCommunity.api.base.AuthInterceptor
import com.norladex.cloudCommunity.api.base.LogoutInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class FacilityModule {

    fun provideFacilityService(tokenInterceptor: AuthInterceptor, ywResultInterceptor: LogoutInterceptor): FacilityServiceK {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // OkHttp calls interceptors in the order they are added, so the logout interceptor wraps
        // every call outermost and the logging interceptor runs innermost.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(ywResultInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

        val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ServiceConstants.getBaseUrl())
            .addConverterFactory(FacilityReservationConverter())
            .build()
        return retrofit.create(FacilityServiceK::class.java) as FacilityServiceK
    }

}
