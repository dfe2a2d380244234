/*
 * Declares a suspending GET of facility reservations, paged by a skip offset, with a default sort
 * value.
 */
package com.norladex.cloudCommunity.model.facility

import retrofit2.http.GET
import retrofit2.http.Query

interface FacilityServiceK {

    @GET("facilityReservations")
    suspend fun getFacilityReservation(@Query("skip") skip: Int, @Query("sort") sort: String = "-bookingSessions"): List<FacilityReservation>
}
