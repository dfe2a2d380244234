package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

/**
 * Maintenance-fee entry. Title and icon are fixed resources; the shown name and feature name are
 * both taken from the backing setting.
 */
public class MaintenanceFeePortalItem extends PortalItem {

    /**
     * Creates the item from its app icon setting.
     */
    public MaintenanceFeePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    /**
     * Returns the fallback title resource for this portal item.
     */
    @Override
    public int getTitleResId() {
        return R.string.main_tab_titles_maintenance_fee;
    }

    /**
     * Returns the default icon resource for this portal item.
     */
    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_apartment_fee;
    }

    /**
     * Returns the feature name of this portal item.
     */
    @Override
    public String getFeatureName2() {
        // Reads through the stored setting every call; constructing with null only fails once this
        // method runs.
        return appIconSetting.getFeatureName();
    }
}
