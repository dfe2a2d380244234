/*
 * Exposes the repository's paging flow to the UI, cached in viewModelScope so collectors share
 * loaded pages.
 */
package com.norladex.cloudCommunity.activities.facilityReservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

class FacilityReservationViewModel(private val repository: FacilityRepository) : ViewModel() {

    val flow = repository.createPagingFlow()
        .cachedIn(viewModelScope)
}
