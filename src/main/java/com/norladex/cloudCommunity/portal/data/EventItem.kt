/*
 * Portal entry that the factory builds for the "event" feature name. It supplies a fixed drawable
 * and title string and returns the setting's feature name as is.
 */
package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting
import com.norladex.communityPlus.R

class EventItem(appIconSetting: AppIconSetting): PortalItem(appIconSetting) {
        override fun getFeatureName2(): String =
                appIconSetting.featureName
        override fun getIconResId(): Int =
                R.drawable.ic_portal_event
        override fun getTitleResId(): Int =
                R.string.community_tab_titles_event
}
