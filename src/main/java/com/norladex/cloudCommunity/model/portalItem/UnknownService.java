/*
 * Fallback portal entry for unmatched feature names; it keeps the original name and uses the
 * ic_portal_unknown_service drawable and service title string.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class UnknownService extends PortalItem {

    public UnknownService(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_portal_unknown_service;
    }

    @Override
    public int getTitle() {
        return R.string.service;
    }
}
