/*
 * Portal item titled with the unknown-service string and a tool icon; like the other items, it
 * forwards the wrapped AppIconSetting's feature name.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class UnknownServicePortalItem extends PortalItem {
    public UnknownServicePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        // Used by getDisplayName when the setting's name is empty.
        return R.string.service_tab_titles_unknown_service;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_menu_tool;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
