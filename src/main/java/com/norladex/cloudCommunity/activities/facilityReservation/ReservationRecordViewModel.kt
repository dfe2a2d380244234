/*
 * Exposes the reservation paging flow for the record screen. cachedIn keeps the loaded pages in
 * viewModelScope, so a collector that comes back after a configuration change reuses them instead
 * of refetching.
 */
package com.norladex.cloudCommunity.activities.facilityReservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norladex.cloudCommunity.model.facility.FacilityReservation
import kotlinx.coroutines.flow.Flow

class ReservationRecordViewModel(private val repository: FacilityRepository) : ViewModel() {
    val flow: Flow<PagingData<FacilityReservation>> =
        repository.createPagingFlow().cachedIn(viewModelScope)

}
