package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

/**
 * Contact entry. Title and icon are fixed resources, while the displayed name and feature name
 * both come from the backing setting.
 */
public class ContactPortalItem extends PortalItem {

    /**
     * Creates the item from its app icon setting.
     */
    public ContactPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    /**
     * Returns the fallback title resource for this portal item.
     */
    @Override
    public int getTitleResId() {
        return R.string.service_tab_titles_contact;
    }

    /**
     * Returns the default icon resource for this portal item.
     */
    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_hotline;
    }

    /**
     * Returns the feature name of this portal item.
     */
    @Override
    public String getFeatureName2() {
        // Reads through the stored reference on every call, so a null setting fails here, not at
        // construction.
        return appIconSetting.getFeatureName();
    }
}
