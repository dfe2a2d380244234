/*
 * Retrofit declarations for the household endpoints; LIMIT_PER_PAGE is the page and initial load
 * size used by the repository's Pager.
 */
package com.norladex.cloudCommunity.model.household

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

const val LIMIT_PER_PAGE = 50

interface HouseholdService {

    @GET("householdServices/app")
    suspend fun getHouseholdServicesForApp(
        @Query("serviceClassificationId") serviceClassificationId: String?,
        @Query("limit") limit: Int? = null,
        @Query("skip") skip: Int? = null,
    ): Response<List<Service>>

    @GET("householdServices/{id}")
    suspend fun getOneHouseholdService(@Path("id") id: String): Response<ServiceForDetail>
}
