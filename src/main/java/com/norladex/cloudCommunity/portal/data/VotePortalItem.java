package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

/**
 * Vote entry. Title and icon are fixed resources; the displayed name and feature name come from
 * the backing setting.
 */
public class VotePortalItem extends PortalItem {

    /**
     * Creates the item from its app icon setting.
     */
    public VotePortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    /**
     * Returns the fallback title resource for this portal item.
     */
    @Override
    public int getTitleResId() {
        return R.string.community_tab_titles_vote;
    }

    /**
     * Returns the default icon resource for this portal item.
     */
    @Override
    public int getIconResId() {
        return R.drawable.ic_portal_vote;
    }

    /**
     * Returns the feature name of this portal item.
     */
    @Override
    public String getFeatureName2() {
        // Reads through the stored setting every call; a null setting passed at construction fails
        // only here.
        return appIconSetting.getFeatureName();
    }
}
