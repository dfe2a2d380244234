/*
 * Forwards each Community emitted by a flow to HomeViewModel.loadBanners, suspending the
 * collecting flow until banner loading for that community returns.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.community.Community
import kotlinx.coroutines.flow.FlowCollector

class CommunityCollector(
    private val model: HomeViewModel
) : FlowCollector<Community> {
    override suspend fun emit(value: Community) {
        handleCommunity(value)
    }

    private suspend fun handleCommunity(community: Community) {
        model.loadBanners(community)
    }
}
