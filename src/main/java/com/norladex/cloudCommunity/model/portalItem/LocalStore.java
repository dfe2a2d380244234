/*
 * Portal entry that passes its setting's feature name through and defaults to the ic_nearby_shops
 * drawable and the localStore string for icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class LocalStore extends PortalItem {

    public LocalStore(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }


    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_nearby_shops;
    }

    @Override
    public int getTitle() {
        return R.string.localStore;
    }
}
