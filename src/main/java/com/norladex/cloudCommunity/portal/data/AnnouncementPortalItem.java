/*
 * Binds an AppIconSetting to the announcement title string and icon drawable, and takes its
 * feature name straight from that setting.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class AnnouncementPortalItem extends PortalItem {
    public AnnouncementPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        // Only displayed when the setting's own name is empty, via PortalItem.getDisplayName.
        return R.string.service_tab_titles_community_announcement;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_announcement;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
