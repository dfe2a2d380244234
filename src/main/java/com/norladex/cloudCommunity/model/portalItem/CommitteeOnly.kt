/*
 * Portal item that returns fixed title and icon resource IDs and passes through the feature name
 * of the AppIconSetting it was built with.
 */
package com.norladex.cloudCommunity.model.portalItem

import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting

class CommitteeOnly(appIconSetting: AppIconSetting) :
    PortalItem(appIconSetting) {
    override fun getTitle() =  R.string.portal_dashboard_committee_only_title
    /**
     * Same drawable as LifeWidget and VillagePost.
     */
    override fun getIconResource() = R.drawable.ic_chath
    override fun getFeatureName(): String {
        return appIconSetting.featureName
    }
}
