/*
 * Portal item for mail: constant title and icon resource ids plus the feature name delegated to
 * the AppIconSetting given at construction.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class MailPortalItem extends PortalItem {
    public MailPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        return R.string.service_tab_titles_mail;
    }

    @Override
    public int getIconResId() {
        // Default icon; nothing in this class reads an icon from the setting.
        return R.drawable.ic_portal_package;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
