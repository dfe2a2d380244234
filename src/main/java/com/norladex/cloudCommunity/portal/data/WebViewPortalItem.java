/*
 * Portal item whose feature name is the constant openWebView instead of the setting's, with fixed
 * title and loading-image resources.
 */
package com.norladex.cloudCommunity.portal.data;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.communityPlus.R;

public class WebViewPortalItem extends PortalItem{
    public WebViewPortalItem(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public int getTitleResId() {
        return R.string.main_tab_titles;
    }

    @Override
    public int getIconResId() {
        return R.drawable.img_loading;
    }

    @Override
    public String getFeatureName2() {
        // Ignores appIconSetting.getFeatureName(), so every instance reports the same name.
        return "openWebView";
    }
}
