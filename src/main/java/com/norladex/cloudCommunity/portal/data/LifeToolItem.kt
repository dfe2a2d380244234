package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

/**
 * Portal entry that PortalItemFactory builds for the "lifeTool" feature name.
 */
class LifeToolItem (appIconSetting: AppIconSetting) : PortalItem(appIconSetting) {
    override val iconResId: Int
        get() = R.drawable.ic_portal_tool
    override val titleResId: Int
        get() = R.string.community_tab_titles_life_widget
    /**
     * Passes the setting's feature name through unchanged, with no mapping.
     */
    override val featureName2: String
        get() = appIconSetting.featureName
}
