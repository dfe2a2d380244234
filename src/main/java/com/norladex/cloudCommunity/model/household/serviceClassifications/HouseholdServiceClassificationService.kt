/*
 * Retrofit endpoint listing classifications from householdServiceClassifications/app; a null limit
 * or skip is left out of the query string.
 */
package com.norladex.cloudCommunity.model.household.serviceClassifications

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HouseholdServiceClassificationService {

    @GET("householdServiceClassifications/app")
    suspend fun getHouseholdServiceClassifications(
        @Query("limit") limit:Int?=null,
        @Query("skip") skip:Int?=null
    ): Response<List<HouseholdServiceClassification>>
}
