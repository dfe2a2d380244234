package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

/**
 * Living-sphere entry. Title and icon are fixed resources, while the shown name and feature name
 * both come from the setting.
 */
public class LivingSpherePortalItem extends PortalItem {

    /**
     * Creates the item from its app icon setting.
     */
    public LivingSpherePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    /**
     * Returns the fallback title resource for this portal item.
     */
    @Override
    public int getTitleResId() {
        return R.string.community_tab_titles_living_sphere;
    }

    /**
     * Returns the default icon resource for this portal item.
     */
    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_livinglife;
    }

    /**
     * Returns the feature name of this portal item.
     */
    @Override
    public String getFeatureName2() {
        // Reads through the stored setting every call; a null setting passed at construction only
        // fails here.
        return appIconSetting.getFeatureName();
    }
}
