package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

/**
 * Portal entry that PortalItemFactory builds for the "committeeOnly" feature name.
 */
class CommitteeItem(appIconSetting: AppIconSetting): PortalItem(appIconSetting) {
    override val iconResId: Int
        get() = R.drawable.ic_portal_committee_business
    override val titleResId: Int
        get() = R.string.community_tab_titles_committee_only
    /**
     * Passes the setting's feature name through unchanged, with no mapping.
     */
    override val featureName2: String
        get() = appIconSetting.featureName
}
