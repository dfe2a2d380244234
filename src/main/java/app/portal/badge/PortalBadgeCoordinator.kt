/*
 * Combines three managers behind one interface and keeps the top-bar notification flag in sync
 * with the stored preference. Marking an item read clears it in the portal manager, updates the
 * home-screen cache, then refreshes the tab badge and the top bar. Building the service list loads
 * the stored flags, applies them to the items and refreshes the tab badge. The top-bar flag is
 * read once during construction and again whenever refreshBadges runs.
 */
package app.portal.badge

import android.content.Context
import androidx.lifecycle.LiveData
import badge.BadgeState
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.portal.data.PortalItem
import kotlinx.coroutines.flow.MutableStateFlow

class PortalBadgeCoordinator(
    private val tabBadgeManager: TabBadgeManager,
    private val portalBadgeManager: PortalBadgeManager,
    private val homeScreenBadgeManager: HomeScreenBadgeManager,
    private val loginUser: LoginUser
) {
    /**
     * Mirrors the notification-icon preference; clearHomeBadge resets both the preference and this
     * flow together.
     */
    private val topBarNotificationBadgeFlow = MutableStateFlow(false)

    init {
        updateTopBarBadge()
    }

    fun clearHomeBadge() {
        homeScreenBadgeManager.clearNotificationIconBadge()
        topBarNotificationBadgeFlow.value = false
    }

    fun getPortalBadgeLiveData(): LiveData<Map<String, Boolean>> {
        return portalBadgeManager.getBadgeLiveData()
    }

    fun getTabBadgeLiveData(): LiveData<BadgeState> {
        return tabBadgeManager.getBadgeLiveData()
    }

    /**
     * The mutable flow itself is returned, so callers can also set the value.
     */
    fun getTopBarNotificationBadgeFlow(): MutableStateFlow<Boolean> {
        return topBarNotificationBadgeFlow
    }

    fun hasBadgeInAnyHouse(user: User): Boolean {
        return homeScreenBadgeManager.hasBadgeInAnyHouse(user)
    }

    /**
     * The steps run in this order so the tab refresh and top-bar read see the cleared state.
     */
    fun markPortalItemRead(context: Context, portalItem: PortalItem) {
        portalBadgeManager.markPortalItemRead(context, portalItem)
        homeScreenBadgeManager.markFeatureRead(portalItem.featureName2)
        refreshBadges()
    }

    /**
     * Gives the same result as buildServiceList.
     */
    fun loadServiceList(context: Context, portalItems: List<PortalItem>): List<PortalItem> {
        return buildServiceList(context, portalItems)
    }

    fun buildServiceList(context: Context, portalItems: List<PortalItem>): List<PortalItem> {
        val badgeStates = homeScreenBadgeManager.loadBadgeStates(context, portalItems)
        return applyBadgeStates(portalItems, badgeStates)
    }

    fun applyBadgeStates(
        serviceList: List<PortalItem>,
        badgeState: Map<String, Boolean>
    ): List<PortalItem> {
        val items = homeScreenBadgeManager.applyBadgeStates(serviceList, badgeState)
        tabBadgeManager.refresh()
        return items
    }

    fun refreshPortalBadges(context: Context, portalItems: List<PortalItem>) {
        portalBadgeManager.refreshBadgeStates(context, portalItems)
        tabBadgeManager.refresh()
    }

    fun refreshBadges() {
        tabBadgeManager.refresh()
        updateTopBarBadge()
    }

    fun updateTopBarBadge() {
        topBarNotificationBadgeFlow.value = homeScreenBadgeManager.readNotificationBadgePreference()
    }

    fun hasBadgeInOtherHouse(featureName: String?): Boolean {
        val user = loginUser.meFlow.value as User
        val houses = user.houses ?: return false
        // A null house list, zero houses or a single house all mean no other house can hold a
        // badge.
        if (houses.size <= 1) {
            return false
        }
        return homeScreenBadgeManager.hasBadgeInOtherHouseFor(featureName)
    }
}
