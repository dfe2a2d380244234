/*
 * Portal item for the delivery feature: it returns a fixed drawable and string resource for
 * display and takes its feature name from the AppIconSetting passed to the superclass.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class DeliveryApp extends PortalItem {

    public DeliveryApp(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_menu_delivery;
    }

    @Override
    public int getTitle() {
        return R.string.delivery_app_name;
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

}
