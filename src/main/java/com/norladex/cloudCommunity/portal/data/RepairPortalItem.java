/*
 * Portal item for community repair: supplies fixed title and icon resource ids and reads the
 * feature name from the wrapped AppIconSetting.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class RepairPortalItem extends PortalItem {
    public RepairPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        return R.string.service_tab_titles_community_repair;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_repair;
    }

    @Override
    public String getFeatureName2() {
        // Delegates to the setting, so two items built from one setting report the same feature
        // name.
        return appIconSetting.getFeatureName();
    }
}
