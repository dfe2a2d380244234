/*
 * Passes the suspend call straight to WbService and returns its Retrofit Response unchanged.
 */
package wb

/** The facility list screen's data: the facilities of the current community. */
class FacilityRepository2(private val service: WbService) {
    suspend fun getFacilityList() = service.getFacilityList()
}
