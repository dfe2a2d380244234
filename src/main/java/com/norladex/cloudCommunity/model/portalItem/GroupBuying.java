/*
 * Portal entry that passes its setting's feature name through and defaults to the mokup drawable
 * and the groupBuying string for its icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class GroupBuying extends PortalItem {

    public GroupBuying(AppIconSetting appIconSetting) {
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
        return R.string.groupBuying;
    }
}
