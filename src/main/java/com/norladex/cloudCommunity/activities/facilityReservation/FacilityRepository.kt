/*
 * Builds a paged stream of facility reservations. Each time Paging needs a fresh source, the
 * service's page-numbered fetch is wrapped in a LoadMorePagingSource, and the Pager exposes the
 * loaded pages as a Flow using the shared default config.
 */
package com.norladex.cloudCommunity.activities.facilityReservation

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.norladex.cloudCommunity.LoadMorePagingSource
import com.norladex.cloudCommunity.loadMorePaging.defaultPagingConfig
import com.norladex.cloudCommunity.model.facility.FacilityReservation
import com.norladex.cloudCommunity.model.facility.FacilityServiceK
import kotlinx.coroutines.flow.Flow

class FacilityRepository(val service: FacilityServiceK) {
    fun createPagingFlow(): Flow<PagingData<FacilityReservation>> {
        // A null initial key means the first load gets no key, so LoadMorePagingSource decides
        // which page comes first.
        return Pager(
            config = defaultPagingConfig,
            pagingSourceFactory = { createPagingSource(this) },
            initialKey = null
        ).flow
    }

    private fun createPagingSource(repository: FacilityRepository): PagingSource<Int, FacilityReservation> {
        return LoadMorePagingSource { page ->
            repository.service.getFacilityReservation(page)
        }
    }
}
