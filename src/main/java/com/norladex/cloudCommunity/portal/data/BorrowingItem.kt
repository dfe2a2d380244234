/*
 * Portal entry that the factory builds for the "lendItem" feature name. It pairs a fixed drawable
 * and title string with the setting's feature name, which it returns unchanged.
 */
package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

class BorrowingItem(appIconSetting: AppIconSetting): PortalItem(appIconSetting) {
    override fun getIconResId(): Int =
        R.drawable.ic_portal_item_borrowing
    override fun getTitleResId(): Int =
        R.string.community_tab_titles_item_borrowing
    override fun getFeatureName2(): String =
        appIconSetting.featureName
}
