/*
 * Portal entry created for the facilityReservation feature; it reports the setting's feature name
 * and uses the ic_shop drawable and portalMenuBorrow title string.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class Facility extends PortalItem {


    public Facility(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_shop;
    }

    @Override
    public int getTitle() {
        return R.string.portalMenuBorrow;
    }
}
