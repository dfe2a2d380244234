/*
 * Base for portal menu entries: it keeps the AppIconSetting an entry is built from and a badge
 * flag, while each subclass supplies the feature name and default icon and title resources.
 */
package com.norladex.cloudCommunity.model.portalItem;

import android.content.Context;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public abstract class PortalItem {
    protected AppIconSetting appIconSetting;
    protected boolean showBadge;

    public PortalItem(AppIconSetting appIconSetting) {
        this.appIconSetting = appIconSetting;
    }

    public abstract String getFeatureName();
    public AppIconSetting getAppIconSetting() {
        return appIconSetting;
    }

    public abstract int getIconResource();

    public abstract int getTitle();

    public String getTitleWithAppIconSetting(Context context){
        String appIconName = getAppIconSetting().getName();
        // A non-empty configured name is shown as is; an empty one falls back to the subclass's
        // title resource. getName must not return null.
        return appIconName.isEmpty() ? context.getString(getTitle()) : appIconName;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public boolean shouldShowBadge() {
        return showBadge;
    }
}
