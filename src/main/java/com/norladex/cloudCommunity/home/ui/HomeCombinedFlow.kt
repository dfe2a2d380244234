/*
 * Merges an array of flows into one flow of HomePageData: whenever any source emits,
 * combineTransform passes the latest value of every source, and those values are cast by position
 * and packed into a new HomePageData.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.home.domain.LcbFriend
import com.norladex.cloudCommunity.model.groupbuying.Product
import com.norladex.cloudCommunity.model.household.Service
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import com.norladex.cloudCommunity.videoBanner.domain.VideoBannerAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

// 合併七個資料流為 HomePageData
internal class HomeCombinedFlow(
    private val flows: Array<Flow<*>>
) : Flow<HomeViewModel.HomePageData> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<HomeViewModel.HomePageData>) {
        // combineTransform emits nothing until every source has emitted at least once; the array
        // must hold at least seven flows in exactly this order, services at index 0 through video
        // banner ads at index 6, and a mismatch shows up only at runtime, not at compile time.
        collector.emitAll(combineTransform(*flows) {
            // Explicit casts needed due to heterogeneous input flow types
            emit(
                HomeViewModel.HomePageData(
                    it[0] as List<Service>,
                    it[1] as List<ResidentCommitteeService>,
                    it[2] as HomeViewModel.NoticeUiState,
                    it[3] as List<NorvalioEvent>,
                    it[4] as List<Product>,
                    it[5] as List<LcbFriend>,
                    it[6] as List<VideoBannerAd>
                )
            )
        })
    }
}
