/*
 * Portal item for the store entry, pairing its AppIconSetting with fixed title and icon resource
 * ids and forwarding the setting's feature name.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class StorePortalItem extends PortalItem {
    public StorePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        return R.string.life_tab_titles_store;
    }

    @Override
    public int getIconResId() {
        // Returned as a resource id, not a loaded drawable.
        return R.drawable.ic_portal_vipstore;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
