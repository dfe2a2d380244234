/*
 * Builds the home page's horizontal rows: each public bar feeds its list into homeRow, which draws
 * the header and hands the card builder to a LazyRow. Card taps are wrapped in click-action
 * objects or adapted callbacks, mostly remembered per item and callback so the same handler
 * survives recomposition. coopStoreBar first asks the home view model whether stores may be
 * listed, and otherwise shows a reminder card. Store and partner taps start WebviewActivity with
 * an EXTRA_WEBVIEW_URL, the partner one after an optional confirm dialog.
 */
package com.norladex.cloudCommunity.home.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import analytics.GaTrackHelper

import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore
import com.norladex.cloudCommunity.home.domain.LcbFriend
import com.norladex.cloudCommunity.model.LocalStoreConstants
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.groupbuying.Product
import com.norladex.cloudCommunity.model.household.Service
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.communityPlus.R

/**
 * One row of the home page: its title and slogan, a "more" link when onMoreClick is given, and the
 * cards in a horizontal list.
 */
@Composable
private fun homeRow(
    title: String,
    subTitle: String,
    onMoreClick: (() -> Unit)?,
    cards: LazyListScope.() -> Unit
) {
    // Vertical padding spaces consecutive rows apart; the header and the cards share the 16dp side
    // inset.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the titles all the width left over, which keeps the more link at
            // the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium)
                // An empty slogan drops the second line altogether rather than leaving a blank
                // gap.
                if (subTitle.isNotEmpty()) {
                    Text(subTitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Rows built with null, such as stores and partner links, get no more link.
            if (onMoreClick != null) {
                Text(
                    text = stringResource(R.string.home_row_more),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.clickable(onClick = onMoreClick).padding(8.dp)
                )
            }
        }
        // The caller's cards builder runs in this LazyRow's scope, with 12dp between cards.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = cards
        )
    }
}

/** Resident committee services; the header opens the committee's list, a card its service. */
@Composable
fun residentCommitteeBar(
    services: List<ResidentCommitteeService>,
    title: String,
    subTitle: String,
    onResidentCommitteeBarClick: () -> Unit,
    onServiceSelect: (ResidentCommitteeService) -> Unit
) {
    homeRow(title, subTitle, onResidentCommitteeBarClick) {
        // Items are identified by index only, with no keys, so list order decides which card is
        // which.
        items(services.size) { index ->
            val service = services[index]
            // Remembered per service and callback, so a new service object or callback builds a
            // fresh ResidentCommitteeDetailClickAction; the cards fit 2.2 across, with images half
            // as tall as wide.
            val onClick = remember(onServiceSelect, service) { ResidentCommitteeDetailClickAction(onServiceSelect, service) }
            ServiceCard(2.2f, service.venderName, service.name, service.coverImage?.url, 0.5f, onClick)
        }
    }
}

/** Group-buying products; the header opens the product list, a card the product's page. */
@Composable
fun groupBuyingBar(
    products: List<Product>,
    title: String,
    subTitle: String,
    onMoreClick: () -> Unit,
    onProductSelect: (Product) -> Unit
) {
    // Adapts the typed callback to the (Any?) -> Unit form that GroupBuyingBarItem takes; the cast
    // assumes only Products are passed back.
    val onGoToDetail: (Any?) -> Unit = remember(onProductSelect) { { item -> onProductSelect(item as Product) } }
    // Rebuilt only when the list or the adapter changes, then called with the item scope and index
    // for each card.
    val itemContent = remember(products, onGoToDetail) { GroupBuyingBarItem(products, onGoToDetail) }
    homeRow(title, subTitle, onMoreClick) {
        items(products.size) { index -> itemContent(this, index) }
    }
}

/** Household services; the header opens the household list, a card the service's page. */
@Composable
fun householdBar(
    services: List<Service>,
    title: String,
    subTitle: String,
    onHouseholdClick: () -> Unit,
    onServiceSelect: (Service) -> Unit
) {
    homeRow(title, subTitle, onHouseholdClick) {
        // Each card is left to HouseholdBarItemContent, which gets the whole list and its index.
        items(services.size) { index -> HouseholdBarItemContent(services, onServiceSelect, index) }
    }
}

/** Payment reward brands; the header opens the rewards, a card the brand. */
@Composable
fun rewardBrandBar(
    brands: List<PaymentRewardBrand>,
    title: String,
    subTitle: String,
    onRewardsClick: () -> Unit,
    onRewardBrandSelect: (PaymentRewardBrand) -> Unit
) {
    homeRow(title, subTitle, onRewardsClick) {
        items(brands.size) { index ->
            val brand = brands[index]
            // Remembered the same way as the committee cards; a brand without an image gets an
            // empty URL.
            val onClick = remember(onRewardBrandSelect, brand) { RewardBrandDetailClickAction(onRewardBrandSelect, brand) }
            // The discount goes in commonItem's username slot, the small line under the brand
            // name.
            commonItem(2.2f, brand.discountDescription, brand.name, brand.image?.url ?: "", 0.5f, onClick)
        }
    }
}

/** The community's events; the header opens the event list, a card the event. */
@Composable
fun eventBar(
    events: List<NorvalioEvent>,
    vm: HomeViewModel,
    title: String,
    subTitle: String,
    onEventsClick: () -> Unit,
    onEventSelect: (NorvalioEvent) -> Unit
) {
    homeRow(title, subTitle, onEventsClick) {
        items(events.size) { index ->
            val event = events[index]
            // The activity period fills the small line under the event name; this handler is a
            // plain lambda, built anew each time the item composes.
            commonItem(2.2f, event.activityPeriod, event.name, event.imageUrl ?: "", 0.5f) { onEventSelect(event) }
        }
    }
}

/**
 * Stores near the user, when the home view model allows listing them; otherwise a card that says
 * why, with a button to the device's location settings when location is what is missing. A store
 * opens its page in the web view.
 */
@Composable
fun coopStoreBar(
    coopStores: List<HomeGetListCoopStore>,
    vm: HomeViewModel,
    title: String,
    subTitle: String
) {
    val context = LocalContext.current
    // The state is read on every composition of this bar; each branch still draws a homeRow with
    // the same header and no more link.
    when (val state = vm.getLocalStoreState()) {
        is HomeViewModel.LocalStoreState.Allowed -> {
            // Adapter with the cast to HomeGetListCoopStore, kept across recompositions while the
            // context stays the same.
            val onGoToLocalStore: (Any?) -> Unit = remember(context) { { store -> openLocalStore(context, store as HomeGetListCoopStore) } }
            val itemContent = remember(coopStores, context, onGoToLocalStore) { CoopStoreBarItem(coopStores, context, onGoToLocalStore) }
            homeRow(title, subTitle, null) {
                items(coopStores.size) { index -> itemContent(this, index) }
            }
        }
        is HomeViewModel.LocalStoreState.NoPermission -> homeRow(title, subTitle, null) {
            item {
                locationRemindCard(text = state.title) {
                    // Opens the system location source settings; this button sits on the row's
                    // only card.
                    TextButton(onClick = { context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                        content = HomeScreenComposableSingletons.enableLocationLabel)
                }
            }
        }
        is HomeViewModel.LocalStoreState.NeedLoginOrAddress -> homeRow(title, subTitle, null) {
            // An empty button slot, so the card shows only the state's title.
            item { locationRemindCard(text = state.title) {} }
        }
    }
}

/**
 * The store page URL is built from the store's objectId and opened in the web view.
 */
private fun openLocalStore(context: Context, store: HomeGetListCoopStore) {
    context.startActivity(
        Intent(context, WebviewActivity::class.java)
            .putExtra("EXTRA_WEBVIEW_URL", LocalStoreConstants.getLifeStoreDetailUrl(store.objectId))
    )
}

/**
 * The community's partner links; a tap logs the friend and opens its link in the web view, first
 * asking with the friend's confirm text when it is set to confirm.
 */
@Composable
fun lcbFriendsBar(
    lcbFriendsList: List<LcbFriend>,
    title: String,
    subTitle: String
) {
    val context = LocalContext.current
    homeRow(title, subTitle, null) {
        items(lcbFriendsList.size) { index ->
            val friend = lcbFriendsList[index]
            // 4.5 round icons fit across the screen; the tap handler is rebuilt each time the item
            // composes.
            commonItemStore(4.5f, friend.name, friend.icon?.url) { openLcbFriend(context, friend) }
        }
    }
}

private fun openLcbFriend(context: Context, friend: LcbFriend) {
    // Logged before any confirm, so a declined dialog still counts as a selection.
    GaTrackHelper.logHomePageLcbFriendSelectVender(context, friend)
    // Kept as a lambda so both branches below open the same link.
    val open = {
        context.startActivity(Intent(context, WebviewActivity::class.java).putExtra("EXTRA_WEBVIEW_URL", friend.link))
    }
    // Only ConfirmOpenType.no opens at once; every other value asks first.
    if (friend.confirmOpen == AppIconSetting.ConfirmOpenType.no) {
        open()
    } else {
        // The dialog shows the friend's confirm text; OK opens the link, and cancel's null
        // listener only dismisses.
        AlertDialog.Builder(context)
            .setMessage(friend.confirmText)
            .setPositiveButton(android.R.string.ok) { _, _ -> open() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
