/*
 * Works out which home-screen portal features show a badge for the current house, and whether any
 * of them does. It reads per-house, per-feature flags through AppIconBadgeHelper and a boolean
 * preference for the notification icon. loadBadgeStates records the visible features and reads
 * their flags. applyBadgeStates then writes those flags into the items and caches the result.
 * markFeatureRead and hasHomeScreenBadge work from that cache, and refreshHomeScreenBadge re-reads
 * the flags for the house found in loginUser.meFlow.
 */
package app.portal.badge

import android.content.Context
import app.util.PrefsStore
import com.norladex.cloudCommunity.fcm.AppIconBadgeHelper
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.portal.data.PortalItem

class HomeScreenBadgeManager(
    private val applicationContext: Context,
    private val loginUser: LoginUser
) {
    private val homeScreenBadgeState = mutableMapOf<String, Boolean>()
    private val visibleHomeFeatures = mutableSetOf<String>()
    /**
     * Written by several methods and read by hasHomeScreenBadge, so it is volatile and reads see
     * the latest value.
     */
    @Volatile
    private var homeScreenHasBadge = false

    fun clearNotificationIconBadge() {
        PrefsStore.putBoolean(applicationContext, "PREFERENCE_NOTIFICATION_ICON_BADGE", false)
    }

    fun hasBadgeInAnyHouse(user: User): Boolean {
        val houses = user.houses ?: return false
        // With no current house there is nothing to exclude, so the result is false even if other
        // houses have badges.
        val currentHouseId = user.curreuntHouse?.objectId ?: return false
        if (houses.isEmpty()) return false
        return houses.any { house ->
            house.objectId != currentHouseId &&
                    AppIconBadgeHelper.hasBadgeForHouse(applicationContext, house.objectId)
        }
    }

    fun hasBadgeInOtherHouseFor(featureName: String?): Boolean {
        if (featureName.isNullOrEmpty()) return false
        val user = loginUser.meFlow.value as User
        val currentHouseId = user.curreuntHouse?.objectId
        // The argument is passed to hasBadgeForHouse as a house id, and the current house is never
        // reported.
        if (featureName == currentHouseId) return false
        return AppIconBadgeHelper.hasBadgeForHouse(applicationContext, featureName)
    }

    fun readNotificationBadgePreference(): Boolean {
        // Any exception while reading the preference is treated as no badge.
        return try {
            PrefsStore.getBoolean(applicationContext, "PREFERENCE_NOTIFICATION_ICON_BADGE", false)
        } catch (_: Exception) {
            false
        }
    }

    fun applyBadgeStates(
        serviceList: List<PortalItem>,
        badgeState: Map<String, Boolean>
    ): List<PortalItem> {
        // Cleared first so that features missing from this list leave no stale entries behind.
        homeScreenBadgeState.clear()
        var hasBadge = false
        serviceList.forEach { item ->
            val featureName = item.featureName2
            // An entry in badgeState wins, and a missing key keeps the item's own flag. For
            // example, with badgeState {"a" to false} and item "b" already showing a badge, "a"
            // becomes false and "b" stays true, so hasBadge ends true.
            val show = badgeState[featureName] ?: item.isShowBadge()
            homeScreenBadgeState[featureName] = show
            hasBadge = hasBadge || show
            // Items are changed in place, and the same list is returned.
            if (item.isShowBadge() != show) {
                item.setShowBadge(show)
            }
        }
        homeScreenHasBadge = hasBadge

        return serviceList
    }

    fun loadBadgeStates(
        context: Context,
        portalItems: List<PortalItem>
    ): Map<String, Boolean> {
        visibleHomeFeatures.clear()
        visibleHomeFeatures.addAll(portalItems.map { it.featureName2 })
        val user = loginUser.meFlow.value as User
        // visibleHomeFeatures is already updated when there is no current house, and an empty map
        // is then returned.
        val houseId = user.curreuntHouse?.objectId ?: return emptyMap()
        return portalItems.associate { item ->
            val featureName = item.featureName2
            featureName to AppIconBadgeHelper.getBadgeFlag(context, houseId, featureName)
        }
    }

    fun hasHomeScreenBadge(): Boolean {
        // Only a false cache triggers a re-read, so a cached true is returned without checking the
        // stored flags.
        if (!homeScreenHasBadge) {
            refreshHomeScreenBadge()
        }
        return homeScreenHasBadge
    }

    fun markFeatureRead(featureName: String) {
        // Features not applied by applyBadgeStates are ignored; otherwise the total is recomputed
        // from the remaining entries.
        if (!homeScreenBadgeState.containsKey(featureName)) return
        homeScreenBadgeState[featureName] = false
        homeScreenHasBadge = homeScreenBadgeState.values.any { it }
    }

    fun refreshHomeScreenBadge() {
        val user = loginUser.meFlow.value as User
        val houseId = user.curreuntHouse?.objectId ?: return
        // If no features have been loaded yet, any badge for the house counts.
        homeScreenHasBadge = if (visibleHomeFeatures.isEmpty()) {
            AppIconBadgeHelper.hasBadgeForHouse(applicationContext, houseId)
        } else {
            visibleHomeFeatures.any { featureName ->
                AppIconBadgeHelper.getBadgeFlag(applicationContext, houseId, featureName)
            }
        }
    }
}
