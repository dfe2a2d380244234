/*
 * Portal entry created for the life-circles feature; it reports the setting's feature name and
 * uses the ic_market drawable and lifeCircle title string.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class LifeCircle extends PortalItem {

    public LifeCircle(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_market;
    }

    @Override
    public int getTitle() {
        return R.string.lifeCircle;
    }
}
