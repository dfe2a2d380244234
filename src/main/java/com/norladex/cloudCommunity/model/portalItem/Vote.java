/*
 * Portal entry that reports its setting's feature name and uses the ic_pool drawable and the vote
 * string as its default icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class Vote extends PortalItem {

    public Vote(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_pool;
    }

    @Override
    public int getTitle() {
        return R.string.vote;
    }
}
