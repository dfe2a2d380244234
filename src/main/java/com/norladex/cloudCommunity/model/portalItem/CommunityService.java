/*
 * Portal entry that passes its setting's feature name through and defaults to the ic_nav drawable
 * and the communityService string for icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class CommunityService extends  PortalItem {

    public CommunityService(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_nav;
    }

    @Override
    public int getTitle() {
        return R.string.communityService;
    }
}
