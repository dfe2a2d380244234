/*
 * Keeps the current list of portal items in a StateFlow that starts empty. On construction it
 * collects the logged-in user's flow in the app scope. Each emitted user triggers an icon-setting
 * fetch for that user's county and district. The callback turns the settings into items, keeps or
 * drops entries by house validity and village, and publishes the whole list. A failed fetch or a
 * null result leaves the previous list in place.
 */
package com.norladex.cloudCommunity.portal.domain

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSettingService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.data.PortalItemFactory
import com.norladex.cloudCommunity.portal.data.WebViewPortalItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PortalItemsRepo(private val  loginUser: LoginUser, private val appScope: CoroutineScope) {
    private val _portalItemsFlow = MutableStateFlow<List<PortalItem>>(listOf())
    val portalItemsFlow
        get() = _portalItemsFlow

    init {
        appScope.launch {
            // Each emitted user starts a new load. Emissions must be non-null, because a null
            // would throw inside this collector.
            loginUser.meFlow.collect{ user ->
                loadPortalItems(user!!)
            }
        }
    }

    /**
     * Returns before the result arrives. If loads overlap, the list from whichever callback
     * finishes last is the one that remains.
     */
    fun loadPortalItems(user: User) {
        AppIconSettingService.getAppIconSetting(
            user.contactAddress.county, user.contactAddress.district)
        { isSuccess, result, error ->
            updatePortalItems(user, isSuccess, result, error)
        }
    }

    private fun filterVillagePost(
        user: User,
        portalItems: List<PortalItem>
    ): List<PortalItem> {
        // An empty village means village-post entries are hidden; any non-empty village keeps the
        // list unchanged.
        val keepVillagePost = user.contactAddress.village.isNotEmpty()
        return if (keepVillagePost) {
            portalItems
        } else
            portalItems.filter {
                it.featureName2 != "village-post"
            }
    }


    private fun updatePortalItems(
        user: User,
        isSuccess: Boolean,
        settingList: List<AppIconSetting>?,
        error: ServiceConstants.ErrorHandler?
    ) {
        // On failure nothing is emitted, so observers keep the last list, and the error argument
        // is not used here.
        if (isSuccess && settingList != null) {
            val isCurrentHouseValid = user.isCurrentHouseValid
            // Community-exclusive features need a valid house; the community service entry shows only without one
            val portalItems = settingList.mapNotNull { setting: AppIconSetting ->
                if (setting.type == AppIconSetting.Type.feature) {
                    if (setting.isCommunityExclusive) {
                        if (isCurrentHouseValid) {
                            PortalItemFactory.create(setting)
                        } else {
                            null
                        }
                    } else {
                        // isCommunityExclusive is checked first, so an exclusive communityService
                        // follows the exclusive rule instead of this inverted one.
                        if (setting.featureName == "communityService") {
                            if (isCurrentHouseValid) {
                                null
                            } else {
                                PortalItemFactory.create(setting)
                            }
                        } else {
                            PortalItemFactory.create(setting)
                        }
                    }
                } else {
                    // Every type other than feature, thirdParty included, becomes a web view
                    // directly without going through the factory.
                    WebViewPortalItem(setting)
                }
            }
            // The village filter runs after the house checks, so a village-post entry that passed
            // them can still be removed. The list is replaced, not merged.
            _portalItemsFlow.value = filterVillagePost(user, portalItems)
        }
    }
}
