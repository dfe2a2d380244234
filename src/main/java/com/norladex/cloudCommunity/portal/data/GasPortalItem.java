package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

/**
 * Gas entry. Title and icon are fixed resources; only the displayed name and feature name depend
 * on the backing setting.
 */
public class GasPortalItem extends PortalItem {

    /**
     * Creates the item from its app icon setting.
     */
    public GasPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    /**
     * Returns the fallback title resource for this portal item.
     */
    @Override
    public int getTitleResId() {
        return R.string.community_tab_titles_gas;
    }

    /**
     * Returns the default icon resource for this portal item.
     */
    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_gas;
    }

    /**
     * Returns the feature name of this portal item.
     */
    @Override
    public String getFeatureName2() {
        // Reads through the stored setting each call; constructing with null only fails once this
        // runs.
        return appIconSetting.getFeatureName();
    }
}
