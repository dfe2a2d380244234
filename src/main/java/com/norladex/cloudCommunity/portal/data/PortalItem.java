package com.norladex.cloudCommunity.portal.data;

import android.content.Context;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

/**
 * Base for portal entries: subclasses fix the fallback title, icon and feature name, while the
 * configured name and badge state live here.
 */
public abstract class PortalItem {
    protected AppIconSetting appIconSetting;
    /**
     * Starts false, so no badge shows until setShowBadge(true) is called.
     */
    protected boolean showBadge;

    /**
     * Creates the item from its app icon setting.
     */
    public PortalItem(AppIconSetting appIconSetting) {
        // Stores the reference as given; getDisplayName and subclasses dereference it, so it must
        // not be null.
        this.appIconSetting = appIconSetting;
    }

    /**
     * Returns the app icon setup backing this portal item.
     */
    public AppIconSetting getAppIconSetting() {
        return appIconSetting;
    }

    /**
     * Returns the configured name, or the fallback title when the name is empty.
     */
    public String getDisplayName(Context context) {
        String name = getAppIconSetting().getName();
        // Only an exactly empty name falls back; a name of spaces is shown as it is.
        if (name.isEmpty()) {
            name = context.getString(getTitleResId());
        }
        return name;
    }

    /**
     * Returns the fallback title resource for this portal item.
     */
    public abstract int getTitleResId();

    /**
     * Returns the default icon resource for this portal item.
     */
    public abstract int getIconResId();

    /**
     * Returns the feature name of this portal item.
     */
    public abstract String getFeatureName2();

    /**
     * Updates the badge visibility flag.
     */
    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    /**
     * Returns badge visibility state.
     */
    public boolean isShowBadge() {
        return showBadge;
    }
}
