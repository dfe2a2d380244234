/*
 * Portal item for facility reservation: fixed title and icon resource ids, with the feature name
 * read from the wrapped AppIconSetting on each call.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class FacilityPortalItem extends PortalItem {
    public FacilityPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        // Fallback title used by getDisplayName when the configured name is empty.
        return R.string.public_facility_reservation;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_facility;
    }

    @Override
    public String getFeatureName2() {
        return appIconSetting.getFeatureName();
    }
}
