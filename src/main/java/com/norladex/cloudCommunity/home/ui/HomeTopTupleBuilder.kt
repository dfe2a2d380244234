/*
 * Packs quick-access services, the top screen UI state, the entertainment flag and the official
 * and community notice lists into one HomeTopTuple, keeping that argument order.
 */
package com.norladex.cloudCommunity.home.ui

internal class HomeTopTupleBuilder {
    fun buildTupleState(
        services: List<LcbQuickAccessService>,
        ui: HomeViewModel.MainTopScreenUiState,
        isEntertainmentAvailable: Boolean,
        noticesOfficialTupleList: List<Any>,
        noticesCommunityTupleList: List<Any>
    ) = HomeViewModel.HomeTopTuple(
        services,
        ui,
        isEntertainmentAvailable,
        noticesOfficialTupleList,
        noticesCommunityTupleList,
    )

}
