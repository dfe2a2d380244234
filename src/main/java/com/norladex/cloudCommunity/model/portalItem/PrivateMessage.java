/*
 * Portal entry that passes its setting's feature name through and defaults to the ic_message
 * drawable and the privateMessage string for icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class PrivateMessage extends PortalItem {

    public PrivateMessage(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_message;
    }

    @Override
    public int getTitle() {
        return R.string.privateMessage;
    }
}
