/*
 * Portal entry that the factory builds for the "committeeOnly" feature name. It supplies a fixed
 * drawable and title string and returns the setting's feature name as is.
 */
package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

class CommitteeItem(appIconSetting: AppIconSetting): PortalItem(appIconSetting) {
    override fun getIconResId(): Int =
        R.drawable.ic_portal_committee_business
    override fun getTitleResId(): Int =
        R.string.community_tab_titles_committee_only
    override fun getFeatureName2(): String =
        appIconSetting.featureName
}
