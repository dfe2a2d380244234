/*
 * A Retrofit interface whose suspend function returns the whole Response, so callers check the
 * status and read the body themselves.
 */
package wb

import com.norladex.cloudCommunity.activities.facilityReservation.domain.FacilityListData
import retrofit2.Response
import retrofit2.http.GET

/** The community's bookable facilities (GET facilities), through the shared Retrofit. */
interface WbService {
    @GET("facilities")
    suspend fun getFacilityList(): Response<List<FacilityListData>>
}
