/*
 * Portal entry that keeps its AppIconSetting's feature name and defaults to the gear drawable and
 * the appSetting string as its icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class AppSetting extends PortalItem {

    public AppSetting(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_gear;
    }

    @Override
    public int getTitle() {
        return R.string.appSetting;
    }
}
