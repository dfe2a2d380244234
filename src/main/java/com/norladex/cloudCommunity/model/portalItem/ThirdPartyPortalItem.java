/*
 * Portal entry whose feature name is always openWebView, whatever its AppIconSetting holds, with
 * the mokup drawable and webView string as defaults.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class ThirdPartyPortalItem extends PortalItem {

    public ThirdPartyPortalItem (AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return "openWebView";
    }

    @Override
    public int getIconResource() {
        return R.drawable.mokup;
    }

    @Override
    public int getTitle() {
        return R.string.webView;
    }
}
