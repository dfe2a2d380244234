/*
 * Renders one home screen list entry by implementing a composable function of item scope and
 * index, which lets an instance serve as lazy list item content. It looks up the item by index and
 * branches on its HomeViewItem subtype. The portal-backed sections find a portal item by a fixed
 * featureName2 key, wrap portalStarter in a section starter, and build one remembered click
 * handler that both the header callback and the per-entry callback forward to. The video banner
 * branch wires callbacks that write vm.currentVideoMuted.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel
import com.norladex.cloudCommunity.videoBanner.ui.VideoBannerContainer

/** Renders one entry of the home screen's lazy list, picking the section by the item's type. */
internal class HomeScreenItemRenderer(
    private val items: List<HomeViewModel.HomeViewItem>,
    private val portalStarter: HomeScreenPortalHost,
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val context: Context,
    private val vm: HomeViewModel,
    private val viewState: State<HomeViewModel.ViewState>,
    private val lastServiceClick: MutableState<PortalItem?>,
    private val isNotificationPanelOpen: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Must run inside composition, since the branches call remember and stringResource. Each
     * remember key list decides when a handler is rebuilt, and a handler keeps whatever it
     * captured until one of its keys changes.
     */
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Assumes index is within items; an out-of-range index throws here.
        val item = items[index]
        // Only one branch runs. The trailing Unit expressions just make each branch yield Unit,
        // and an item type not listed here renders nothing.
        when (item) {
            is HomeViewModel.HomeViewItem.ResidentCommitteeServices -> {
                // The portal list comes from the current view state through readCoopStoreState,
                // the same call every portal-backed section uses.
                val servicesList =
                    readCoopStoreState(viewState).portalItems
                // If no portal item is keyed residentCommittee, portalItem is null and the handler
                // is built with null. If several match, the first in list order wins.
                val portalItem = servicesList.firstOrNull { it.featureName2 == "residentCommittee" }
                // Rebuilt only when portalStarter changes, so recompositions reuse the same
                // starter and do not invalidate the handler keyed on it.
                val standardResidentCommitteeClickHandler = remember(portalStarter) {
                    ResidentCommitteePortalStarter(portalStarter)
                }
                // Keyed on portalItem among others, so a refreshed portal list that yields a
                // different match rebuilds the handler. lastServiceClick is not a key, so the
                // handler keeps the state holder it was first given.
                val residentCommitteeServiceClick = remember(standardResidentCommitteeClickHandler, portalItem, portalVm, portalActionHandler, itemScope, context) { ResidentCommitteeClickHandler2(standardResidentCommitteeClickHandler, portalItem, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                // Keyed only on residentCommitteeServiceClick, so it changes exactly when the shared
                // handler above is rebuilt.
                val onResidentCommitteeBarClick = remember(residentCommitteeServiceClick) { ResidentCommitteeClickHandler(residentCommitteeServiceClick) }
                // Also keyed on context because ResidentCommitteeSelectHandler takes it as well as
                // the shared handler.
                val onServiceSelect = remember(context, residentCommitteeServiceClick) { ResidentCommitteeSelectHandler(context, residentCommitteeServiceClick) }
                residentCommitteeBar(
                    item.residentCommitteeServices,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onResidentCommitteeBarClick = onResidentCommitteeBarClick,
                    onServiceSelect = onServiceSelect)
                Unit
            }
            is HomeViewModel.HomeViewItem.VideoBanner -> {
                // Renders nothing when the item has no ad.
                val ad = item.videoBannerAd
                if (ad != null) {
                    // A blank youtubeId counts as no video. For example, "  " fails isNotBlank, so
                    // videoId becomes null and the banner is skipped.
                    val videoId: String? = if (ad.youtubeId.isNotBlank()) ad.youtubeId else null
                    if (videoId != null) {
                        // The notification panel state is read through isDialogOpen and passed on
                        // as the banner's dialog mode.
                        val isPanelOpen = isDialogOpen(isNotificationPanelOpen)
                        // Mute state lives on vm. onUserInteraction sets currentVideoMuted to true
                        // and onToggleMute flips it, both through the handlers built below.
                        val isMuted = vm.currentVideoMuted
                        // Keyed on ad, so a new ad gets a click handler that refers to it rather
                        // than to the previous one.
                        val onVideoBannerClick = remember(context, ad) { VideoBannerClickHandler(context, ad) }
                        val onUserInteraction = remember(vm) { OpenNotificationPanel(vm) }
                        val onToggleMute = remember(vm) { ToggleNotificationPanel(vm) }
                        VideoBannerContainer(
                            videoBannerAd = ad,
                            vm = vm,
                            isDialogMode = isPanelOpen,
                            isMuted = isMuted,
                            onVideoBannerClick = onVideoBannerClick,
                            onUserInteraction = onUserInteraction,
                            onToggleMute = onToggleMute)
                        Unit
                    }
                    Unit
                }
                Unit
            }
            is HomeViewModel.HomeViewItem.CoopStores -> {
                // Coop stores get no remembered callbacks here, and vm is passed straight to the
                // bar.
                coopStoreBar(
                    item.coopStores, 
                    vm,
                    item.getTitle(context), 
                    item.getSubtitle(context))
                Unit
            }
            is HomeViewModel.HomeViewItem.GroupBuyingProducts -> {
                val servicesList =
                    readCoopStoreState(viewState).portalItems
                // Same first-match lookup as the other portal sections, here with the groupBuying
                // key; a missing match yields a null portalItem.
                val portalItem = servicesList.firstOrNull { it.featureName2 == "groupBuying" }
                val standardGroupBuyingClickHandler = remember(portalStarter) {
                    GroupBuyingPortalStarter(portalStarter)
                }
                val groupBuyingServiceClick = remember(standardGroupBuyingClickHandler, portalItem, portalVm, portalActionHandler, itemScope, context) { GroupBuyingClickHandler2(standardGroupBuyingClickHandler, portalItem, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                // Both callbacks share groupBuyingServiceClick. The more button sends a null id,
                // while selecting a product sends product.objectId.
                val onMoreClick = remember(groupBuyingServiceClick) { GroupBuyingClickHandler(groupBuyingServiceClick) }
                val onProductSelect = remember(groupBuyingServiceClick) { ProductSelectHandler(groupBuyingServiceClick) }
                groupBuyingBar(
                    item.groupBuyingProducts,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onMoreClick = onMoreClick,
                    onProductSelect = onProductSelect)
                Unit
            }
            is HomeViewModel.HomeViewItem.HouseService -> {
                val servicesList =
                    readCoopStoreState(viewState).portalItems
                val portalItem = servicesList.firstOrNull { it.featureName2 == "household" }
                val standardHouseholdClickHandler = remember(portalStarter) {
                    HouseholdPortalStarter(portalStarter)
                }
                val householdServiceClick = remember(standardHouseholdClickHandler, portalItem, portalVm, portalActionHandler, itemScope, context) { HouseholdClickHandler2(standardHouseholdClickHandler, portalItem, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                val onHouseholdClick = remember(householdServiceClick) { HouseholdClickHandler(householdServiceClick) }
                // ServiceSelectHandler logs the selection with context before forwarding
                // service.id, whereas onHouseholdClick forwards null.
                val onServiceSelect = remember(context, householdServiceClick) { ServiceSelectHandler(context, householdServiceClick) }
                householdBar(
                    item.houseService,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onHouseholdClick = onHouseholdClick,
                    onServiceSelect = onServiceSelect)
                Unit
            }
            is HomeViewModel.HomeViewItem.RewardBrands -> {
                // Rewards skip the portal lookup. The link handler wraps portalStarter directly,
                // and the click handler pairs it with context.
                val rewardLinkHandler = remember(portalStarter) { PaymentRewardLinkHandler(portalStarter) }
                val rewardClick = remember(rewardLinkHandler, context) { RewardClickHandler(rewardLinkHandler, context) }
                // Title and subtitle come from string resources rather than from the item, so they
                // are the same for every reward item.
                val rewardTitle = stringResource(R.string.bonus_rewards_section)
                val rewardSubTitle = stringResource(R.string.bonus_rewards_slogan)
                // Both reward callbacks share rewardClick, so rebuilding it refreshes both.
                val onRewardsClick = remember(rewardClick) { RewardsClickHandler(rewardClick) }
                val onRewardBrandSelect = remember(context, rewardClick) { RewardBrandSelectHandler(context, rewardClick) }
                rewardBrandBar(
                    item.rewardBrands,
                    title = rewardTitle,
                    subTitle = rewardSubTitle,
                    onRewardsClick = onRewardsClick,
                    onRewardBrandSelect = onRewardBrandSelect)
                Unit
            }
            is HomeViewModel.HomeViewItem.NorvalioEvents -> {
                val servicesList =
                    readCoopStoreState(viewState).portalItems
                val portalItem = servicesList.firstOrNull { it.featureName2 == "event" }
                val standardEventPortalStarter = remember(portalStarter) {
                    EventPortalStarter(portalStarter)
                }
                val eventServiceClick = remember(standardEventPortalStarter, portalItem, portalVm, portalActionHandler, itemScope, context) { EventClickHandler2(standardEventPortalStarter, portalItem, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                // The lambda casts its argument to NorvalioEvent?. Null passes the cast, and a
                // value of any other type throws ClassCastException before eventServiceClick runs.
                val onEventsClick = remember(eventServiceClick) { EventClickHandler { eventServiceClick(it as com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent?) } }
                val onEventSelect = remember(eventServiceClick) { EventItemClickHandler(eventServiceClick) }
                eventBar(
                    item.norvalioEvents,
                    vm,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onEventsClick = onEventsClick,
                    onEventSelect = onEventSelect)
                Unit
            }
            is HomeViewModel.HomeViewItem.LcbFriends -> {
                // Friends render from the item alone, with no click callbacks built here.
                lcbFriendsBar(
                    lcbFriendsList = item.lcbFriends,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context))
                Unit
            }
        }
    }
}
