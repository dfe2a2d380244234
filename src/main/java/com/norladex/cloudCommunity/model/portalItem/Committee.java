/*
 * Portal entry that reports its setting's feature name and uses the mokup drawable and the
 * committee string as its default icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class Committee extends PortalItem {

    public Committee(AppIconSetting appIconSetting) {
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
        return R.string.committee;
    }
}
