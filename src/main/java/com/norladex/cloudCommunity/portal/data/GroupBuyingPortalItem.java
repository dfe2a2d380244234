/*
 * Portal item for group buying that pairs the wrapped AppIconSetting with a fixed title string and
 * icon drawable.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class GroupBuyingPortalItem extends PortalItem {
    public GroupBuyingPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        return R.string.service_tab_titles_group_buying;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_preferred;
    }

    @Override
    public String getFeatureName2() {
        // Feature name comes from the setting, not from this class; a null setting throws
        // NullPointerException here.
        return appIconSetting.getFeatureName();
    }
}
