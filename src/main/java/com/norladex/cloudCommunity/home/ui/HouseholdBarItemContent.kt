/*
 * Renders the service at the given index as a ServiceCard, with a click action bound to that
 * service.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.norladex.cloudCommunity.model.household.Service

@Composable
internal fun LazyItemScope.HouseholdBarItemContent(
    items: List<Service>,
    onGoToHouseholdDetailClick: (Service) -> Unit,
    index: Int
) {
    val service = items[index]
    val venderName = service.venderName
    val name = service.name
    val url = service.coverImage.url
    // Keyed on both the callback and the service, so the click action is rebuilt only when either
    // of them changes.
    val onClick = remember(onGoToHouseholdDetailClick, service) {
        HouseholdDetailClickAction(onGoToHouseholdDetailClick, service)
    }
    ServiceCard(2.2f, venderName, name, url, 0.5f, onClick)
}
