/*
 * Keeps a map from feature name to badge flag for the current house in a StateFlow and exposes it
 * as LiveData. refreshBadgeStates replaces the whole map from the stored flags. markPortalItemRead
 * clears one feature both in storage and in the map.
 */
package app.portal.badge

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.norladex.cloudCommunity.fcm.AppIconBadgeHelper
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.portal.data.PortalItem
import kotlinx.coroutines.flow.MutableStateFlow

class PortalBadgeManager(
    private val loginUser: LoginUser
) {
    private val portalBadgeState = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    private val portalBadgeLiveData = portalBadgeState.asLiveData()

    fun getBadgeLiveData(): LiveData<Map<String, Boolean>> {
        return portalBadgeLiveData
    }

    fun markPortalItemRead(context: Context, portalItem: PortalItem) {
        val user = loginUser.meFlow.value as User
        // With no current house, nothing changes and the item keeps its badge.
        val houseId = user.curreuntHouse?.objectId ?: return
        AppIconBadgeHelper.clearBadge(context, houseId, portalItem.featureName2)
        // A new map is built because StateFlow only emits when the new value differs by equality
        // from the old one.
        portalBadgeState.value = portalBadgeState.value.toMutableMap().apply {
            put(portalItem.featureName2, false)
        }
        portalItem.setShowBadge(false)
    }

    fun refreshBadgeStates(context: Context, portalItems: List<PortalItem>) {
        val user = loginUser.meFlow.value as User
        val houseId = user.curreuntHouse?.objectId ?: return
        // Features absent from portalItems drop out of the map.
        portalBadgeState.value = portalItems.associate { item ->
            val featureName = item.featureName2
            featureName to AppIconBadgeHelper.getBadgeFlag(context, houseId, featureName)
        }
    }
}
