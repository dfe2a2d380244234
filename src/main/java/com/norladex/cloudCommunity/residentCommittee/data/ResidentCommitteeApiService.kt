/*
 * Declares the Retrofit suspend endpoints for committee classifications, the paged committee list
 * and a single committee's detail. Each call returns the raw Response, so callers must check the
 * status and body themselves. The list calls page by item count and offset through limit and skip.
 */
package com.norladex.cloudCommunity.residentCommittee.data

import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeClassification
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeServiceDetail
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ResidentCommitteeApiService {
    @GET("residentCommitteeClassifications/app")
    suspend fun getResidentCommitteeClassifications(
        @Query("limit") limit: Int? = null,
        @Query("skip") skip: Int? = null
    ): Response<List<ResidentCommitteeClassification>>

    /**
     * Retrofit leaves null query arguments out of the URL, so the repository's home fetch sends
     * only limit=6 and the paging source sends all three values.
     */
    @GET("residentCommittees/app")
    suspend fun getResidentCommitteeList(
        @Query("classificationId") serviceClassificationId: String? = null,
        @Query("limit") limit:Int? = null, @Query("skip") skip:Int? = null): Response<List<ResidentCommitteeService>>

    @GET("residentCommittees/{id}")
    suspend fun getResidentCommitteeDetail(@Path("id") id: String?): Response<ResidentCommitteeServiceDetail>
}
