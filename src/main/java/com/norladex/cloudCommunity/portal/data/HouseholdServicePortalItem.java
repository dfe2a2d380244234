/*
 * Maps a household-service AppIconSetting to fixed title and icon resources; the feature name is
 * taken from the setting itself.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class HouseholdServicePortalItem extends PortalItem {
    public HouseholdServicePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        // Resource id only; getDisplayName resolves it against a Context and uses it when the
        // configured name is empty.
        return R.string.service_tab_titles_house_hold_service;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_household;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
