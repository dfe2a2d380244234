/*
 * Forwards to the Retrofit service without limit or skip, returning the raw Response so callers
 * check its status and body.
 */
package com.norladex.cloudCommunity.model.household.serviceClassifications

import retrofit2.Response

class HouseholdServiceClassificationRepository(private val householdService:
HouseholdServiceClassificationService) {
    suspend fun getHouseholdServiceClassifications(): Response<List<HouseholdServiceClassification>> {
        return householdService.getHouseholdServiceClassifications()
    }
}
