/*
 * Computes the three tab badges on each refresh and publishes them as a new BadgeState, which
 * observers read through getBadgeLiveData.
 */
package app.portal.badge

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import badge.BadgeState
import com.norladex.cloudCommunity.fcm.AppIconBadgeHelper
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User

/**
 * Works out the tab bar's badges from the stored badge flags: home shows a dot when one of its
 * features has one, community when the current house has any flag, my info when another of the
 * user's houses has one.
 */
class TabBadgeManager(
    private val applicationContext: Context,
    private val homeScreenBadgeManager: HomeScreenBadgeManager,
    private val loginUser: LoginUser
) {
    /**
     * Holds a BadgeState with every badge false until the first refresh.
     */
    private val badgeLiveData = MutableLiveData(BadgeState())

    fun getBadgeLiveData(): LiveData<BadgeState> = badgeLiveData

    fun refresh() {
        val user = loginUser.meFlow.value as User
        // With no current house, communityBadge is false and AppIconBadgeHelper is not consulted.
        val currentHouseId = user.curreuntHouse?.objectId
        // postValue lets refresh run on any thread. Observers get the state later on the main
        // thread, and several quick posts may collapse into the last one.
        badgeLiveData.postValue(
            BadgeState(
                homeBadge = homeScreenBadgeManager.hasHomeScreenBadge(),
                communityBadge = currentHouseId != null &&
                    AppIconBadgeHelper.hasBadgeForHouse(applicationContext, currentHouseId),
                myInfoBadge = homeScreenBadgeManager.hasBadgeInAnyHouse(user),
            )
        )
    }
}
