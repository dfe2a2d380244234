/*
 * Represents the settings entry in the portal, with hard-coded title and icon resources and the
 * feature name taken from its AppIconSetting.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class SettingPortalItem extends PortalItem {
    public SettingPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        // Fallback text for getDisplayName when the configured name is empty.
        return R.string.main_tab_titles_setting;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_menu_setting;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
