package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

/**
 * Message entry. Title and icon are fixed resources; the shown name and feature name both come
 * from the backing setting.
 */
public class MessagePortalItem extends PortalItem {

    /**
     * Creates the item from its app icon setting.
     */
    public MessagePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    /**
     * Returns the fallback title resource for this portal item.
     */
    @Override
    public int getTitleResId() {
        return R.string.service_tab_titles_message;
    }

    /**
     * Returns the default icon resource for this portal item.
     */
    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_message;
    }

    /**
     * Returns the feature name of this portal item.
     */
    @Override
    public String getFeatureName2() {
        // Reads through the stored setting on each call; a null setting given at construction
        // fails only here.
        return appIconSetting.getFeatureName();
    }
}
