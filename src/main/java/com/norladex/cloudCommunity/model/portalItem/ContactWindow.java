/*
 * Portal entry that passes its setting's feature name through and defaults to the ic_discu
 * drawable and the contactWindow string for icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class ContactWindow extends PortalItem {

    public ContactWindow(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_discu;
    }

    @Override
    public int getTitle() {
        return R.string.contactWindow;
    }
}
