/*
 * Portal entry built for "village-post", reusing the life-tool drawable. PortalItemsRepo removes
 * entries whose featureName2 is "village-post" when the user has no village.
 */
package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

class VillagePostItem (appIconSetting: AppIconSetting): PortalItem(appIconSetting) {
    override fun getIconResId(): Int =
        R.drawable.ic_portal_tool
    override fun getTitleResId(): Int =
        R.string.community_tab_titles_village_post
    override fun getFeatureName2(): String =
        appIconSetting.featureName
}
