/*
 * Portal entry created for the faultRepair feature; it reports the setting's feature name and uses
 * the mokup drawable and communityRepair title string.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class CommunityRepair extends  PortalItem {

    public CommunityRepair(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.mokup;
    }

    @Override
    public int getTitle() {
        return R.string.communityRepair;
    }
}
