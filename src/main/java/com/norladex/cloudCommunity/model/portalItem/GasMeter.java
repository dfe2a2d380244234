/*
 * Portal entry that passes its setting's feature name through and defaults to the
 * ic_portal_gas_meter drawable and the gasMeter string for icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class GasMeter extends PortalItem {

    public GasMeter(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_portal_gas_meter;
    }

    @Override
    public int getTitle() {
        return R.string.gasMeter;
    }
}
