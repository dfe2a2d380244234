package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel
import com.norladex.cloudCommunity.videoBanner.ui.VideoBannerContainer
import kotlin.jvm.functions.Function4

/** Renders one entry of the home screen's lazy list, picking the section by the item's type. */
internal class HomeScreenItemRenderer(
    private val items: List<HomeViewModel.HomeViewItem>,
    private val portalStarter: HomeScreenPortalHost,
    private val portalVm: MainPortalViewModel,
    private val portalActionHandler: HomeScreenPortalListener,
    private val context: Context,
    private val vm: HomeViewModel,
    private val viewState: State<*>,
    private val lastServiceClick: MutableState<PortalItem?>,
    private val isNotificationPanelOpen: MutableState<Boolean>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Bits 0b0110 track itemScope and bits 0b00110000 track index. A zero pair means the
        // caller passed no change information, so the composer is asked directly: 0b0100 means
        // changed and 0b0010 means the same as last time.
        var dirty = changed
        if ((changed and 0b0110) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 0b0100 else 0b0010
        }
        // This is the same resolution for index, shifted four bits. 0b00100000 means changed and
        // 0b00010000 means unchanged.
        if ((changed and 0b00110000) == 0) {
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Skips the whole item only when the masked bits equal 0b10010010, which includes both
        // "unchanged" flags, and the composer permits skipping. Otherwise the body runs in full.
        if ((dirty and 0b10010011) == 0b10010010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
        }
        // Assumes index is within items; an out-of-range index throws here before any group is
        // opened.
        val item = items[index]
        // Every start group below must be closed by a matching end group on every path. An
        // unmatched pair leaves the composer's groups out of step for the rest of the list.
        composer.startReplaceableGroup(598265260)
        // Each item type opens a different outer group key, so a type change at the same index
        // replaces that content instead of reusing its remembered values.
        when (item) {
            is HomeViewModel.HomeViewItem.ResidentCommitteeItem -> {
                composer.startReplaceableGroup(597966977)
                val servicesList =
                    readCoopStoreState(viewState).portalItems
                // Yields null when no portal item has this feature name. The handlers below are
                // still built and receive the null.
                val portalItem = servicesList.firstOrNull { it.featureName2 == "residentCommittee" }
                composer.startReplaceableGroup(-257799222)
                // Rebuilt only when portalStarter is a different instance, so the handlers keyed
                // on it keep their identity across recompositions.
                val standardResidentCommitteeClickHandler = composer.cache(composer.changedInstance(portalStarter)) {
                    ResidentCommitteePortalStarter(portalStarter)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257770549)
                // The itemScope term reads the flags computed above. When dirty and 0xe is 2
                // (unchanged), 2 xor 6 = 4, which is not above 4, and dirty and 6 is not 4, so the
                // term is false. When it is 0 (unknown), 0 xor 6 = 6 > 4, so the composer is
                // asked. When it is 4 (changed), dirty and 6 == 4, so the term is true.
                val impl = composer.cache(
                    composer.changed(standardResidentCommitteeClickHandler) or composer.changedInstance(portalItem) or
                        composer.changedInstance(portalVm) or composer.changed(portalActionHandler) or
                        ((((dirty and 0xe) xor 6) > 4 && composer.changed(itemScope)) || (dirty and 6) == 4) or
                        composer.changedInstance(context)
                ) { ResidentCommitteeClickHandler2(standardResidentCommitteeClickHandler, portalItem, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257737228)
                // Keyed only on impl, so it changes exactly when the shared handler above is
                // rebuilt.
                val impl_1 = composer.cache(composer.changed(impl)) { ResidentCommitteeClickHandler(impl) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257733814)
                // Also keyed on context because the select handler logs analytics with it before
                // delegating.
                val impl_2 = composer.cache(composer.changedInstance(context) or composer.changed(impl)) { ResidentCommitteeSelectHandler(context, impl) }
                composer.endReplaceableGroup()
                residentCommitteeBar(
                    item.residentCommitteeServices,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onResidentCommitteeBarClick = impl_1,
                    onServiceSelect = impl_2,
                    composer, 0
                )
                composer.endReplaceableGroup()
                Unit
            }
            is HomeViewModel.HomeViewItem.VideoBannerItem -> {
                composer.startReplaceableGroup(600551912)
                val ad = item.videoBannerAd
                if (ad != null) {
                    // A blank youtubeId counts as no video.
                    val videoId: String? = if (ad.youtubeId.isNotBlank()) ad.youtubeId else null
                    // Opened before the videoId test, so both the video and no-video paths close
                    // the same group and keep the structure balanced.
                    composer.startReplaceableGroup(-257718030)
                    if (videoId != null) {
                        val isPanelOpen = isDialogOpen(isNotificationPanelOpen)
                        val isMuted = vm.isCurrentVideoMuted
                        composer.startReplaceableGroup(42218568)
                        // Rebuilt when either the context or the ad instance changes, so a new ad
                        // never reuses a click handler bound to the previous one.
                        val impl_3 = composer.cache(composer.changedInstance(context) or composer.changedInstance(ad)) { VideoBannerClickHandler(context, ad) }
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(42238811)
                        // Used as the user-interaction callback; it only ever sets muted and never
                        // unmutes.
                        val impl_4 = composer.cache(composer.changedInstance(vm)) { OpenNotificationPanel(vm) }
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(42244172)
                        val impl_5 = composer.cache(composer.changedInstance(vm)) { ToggleNotificationPanel(vm) }
                        composer.endReplaceableGroup()
                        VideoBannerContainer(
                            videoBannerAd = ad,
                            vm = vm,
                            isDialogMode = isPanelOpen,
                            isMuted = isMuted,
                            onVideoBannerClick = impl_3,
                            onUserInteraction = impl_4,
                            onToggleMute = impl_5,
                            composer, 0, 0
                        )
                        Unit
                    }
                    composer.endReplaceableGroup()
                    Unit
                }
                composer.endReplaceableGroup()
                Unit
            }
            is HomeViewModel.HomeViewItem.CoopStoresItem -> {
                composer.startReplaceableGroup(-257671962)
                coopStoreBar(
                    item.coopStores, 
                    vm,
                    item.getTitle(context), 
                    item.getSubtitle(context), 
                    composer, 0
                )
                composer.endReplaceableGroup()
                Unit
            }
            is HomeViewModel.HomeViewItem.GroupBuyingItem -> {
                // This uses the same caching pattern as the resident committee branch, keyed by
                // the "groupBuying" feature name.
                composer.startReplaceableGroup(602450352)
                val servicesList2 =
                    readCoopStoreState(viewState).portalItems
                val portalItem2 = servicesList2.firstOrNull { it.featureName2 == "groupBuying" }
                composer.startReplaceableGroup(-257654976)
                val standardGroupBuyingClickHandler = composer.cache(composer.changedInstance(portalStarter)) {
                    GroupBuyingPortalStarter(portalStarter)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257627825)
                val impl_6 = composer.cache(
                    composer.changed(standardGroupBuyingClickHandler) or composer.changedInstance(portalItem2) or
                        composer.changedInstance(portalVm) or composer.changed(portalActionHandler) or
                        ((((dirty and 0xe) xor 6) > 4 && composer.changed(itemScope)) || (dirty and 6) == 4) or
                        composer.changedInstance(context)
                ) { GroupBuyingClickHandler2(standardGroupBuyingClickHandler, portalItem2, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257596274)
                val impl_7 = composer.cache(composer.changed(impl_6)) { GroupBuyingClickHandler(impl_6) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257593343)
                val impl_8 = composer.cache(composer.changed(impl_6)) { ProductSelectHandler(impl_6) }
                composer.endReplaceableGroup()
                groupBuyingBar(
                    item.groupBuyingProducts,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onMoreClick = impl_7,
                    onProductSelect = impl_8,
                    composer, 0
                )
                composer.endReplaceableGroup()
                Unit
            }
            is HomeViewModel.HomeViewItem.HouseServiceItem -> {
                composer.startReplaceableGroup(604838127)
                val servicesList3 =
                    readCoopStoreState(viewState).portalItems
                val portalItem3 = servicesList3.firstOrNull { it.featureName2 == "household" }
                composer.startReplaceableGroup(-257578241)
                val standardHouseholdClickHandler = composer.cache(composer.changedInstance(portalStarter)) {
                    HouseholdPortalStarter(portalStarter)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257546221)
                val impl_9 = composer.cache(
                    composer.changed(standardHouseholdClickHandler) or composer.changedInstance(portalItem3) or
                        composer.changedInstance(portalVm) or composer.changed(portalActionHandler) or
                        ((((dirty and 0xe) xor 6) > 4 && composer.changed(itemScope)) || (dirty and 6) == 4) or
                        composer.changedInstance(context)
                ) { HouseholdClickHandler2(standardHouseholdClickHandler, portalItem3, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257514996)
                val impl_10 = composer.cache(composer.changed(impl_9)) { HouseholdClickHandler(impl_9) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257512102)
                val impl_11 = composer.cache(composer.changedInstance(context) or composer.changed(impl_9)) { ServiceSelectHandler(context, impl_9) }
                composer.endReplaceableGroup()
                householdBar(
                    item.houseService,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onHouseholdClick = impl_10,
                    onServiceSelect = impl_11,
                    composer, 0
                )
                composer.endReplaceableGroup()
                Unit
            }
            is HomeViewModel.HomeViewItem.RewardBrandsItem -> {
                composer.startReplaceableGroup(607477529)
                composer.startReplaceableGroup(-257497318)
                // Reward brands do not look up a portal item; the link handler depends only on
                // portalStarter.
                val impl_12 = composer.cache(composer.changedInstance(portalStarter)) { PaymentRewardLinkHandler(portalStarter) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257469677)
                val impl_13 = composer.cache(composer.changed(impl_12) or composer.changedInstance(context)) { RewardClickHandler(impl_12, context) }
                composer.endReplaceableGroup()
                // The title and subtitle come from string resources here, not from the item as in
                // the other sections.
                val rewardTitle = stringResource(R.string.bonus_rewards_section, composer, 6)
                val rewardSubTitle = stringResource(R.string.bonus_rewards_slogan, composer, 6)
                composer.startReplaceableGroup(-257445266)
                // Both reward callbacks share impl_13, so rebuilding it refreshes both.
                val impl_14 = composer.cache(composer.changed(impl_13)) { RewardsClickHandler(impl_13) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257442243)
                val impl_15 = composer.cache(composer.changedInstance(context) or composer.changed(impl_13)) { RewardBrandSelectHandler(context, impl_13) }
                composer.endReplaceableGroup()
                rewardBrandBar(
                    item.rewardBrands,
                    title = rewardTitle,
                    subTitle = rewardSubTitle,
                    onRewardsClick = impl_14,
                    onRewardBrandSelect = impl_15,
                    composer, 0
                )
                composer.endReplaceableGroup()
                Unit
            }
            is HomeViewModel.HomeViewItem.EventsItem -> {
                composer.startReplaceableGroup(609625674)
                val servicesList4 =
                    readCoopStoreState(viewState).portalItems
                val portalItem4 = servicesList4.firstOrNull { it.featureName2 == "event" }
                composer.startReplaceableGroup(-257424653)
                val standardEventPortalStarter = composer.cache(composer.changedInstance(portalStarter)) {
                    EventPortalStarter(portalStarter)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257394244)
                val impl_16 = composer.cache(
                    composer.changed(standardEventPortalStarter) or composer.changedInstance(portalItem4) or
                        composer.changedInstance(portalVm) or composer.changed(portalActionHandler) or
                        ((((dirty and 0xe) xor 6) > 4 && composer.changed(itemScope)) || (dirty and 6) == 4) or
                        composer.changedInstance(context)
                ) { EventClickHandler2(standardEventPortalStarter, portalItem4, itemScope, portalVm, portalActionHandler, lastServiceClick, context) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257338904)
                val impl_17 = composer.cache(composer.changed(impl_16)) { EventClickHandler(impl_16) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-257336430)
                val impl_18 = composer.cache(composer.changed(impl_16)) { EventSelectHandler(impl_16) }
                composer.endReplaceableGroup()
                eventBar(
                    item.events,
                    vm,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    onEventsClick = impl_17,
                    onEventSelect = impl_18,
                    composer, 0
                )
                composer.endReplaceableGroup()
                Unit
            }
            is HomeViewModel.HomeViewItem.LcbFriendsItem -> {
                composer.startReplaceableGroup(-257331733)
                // This section takes no callbacks, so nothing is cached for it.
                lcbFriendsBar(
                    lcbFriendsList = item.lcbFriends,
                    title = item.getTitle(context),
                    subTitle = item.getSubtitle(context),
                    composer, 0
                )
                composer.endReplaceableGroup()
                Unit
            }
        }
        // Closes the outer per-item group opened before the when; every branch must have closed
        // its own group first.
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
