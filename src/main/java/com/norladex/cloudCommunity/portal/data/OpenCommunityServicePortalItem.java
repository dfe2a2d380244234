/*
 * Wraps an AppIconSetting as the open-community-service portal entry, returning a fixed title and
 * menu key icon and forwarding the setting's feature name.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class OpenCommunityServicePortalItem extends PortalItem {
    public OpenCommunityServicePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        // Shown only when the setting's name is empty.
        return R.string.portal_open_community_service;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_menu_key;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
