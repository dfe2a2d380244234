/*
 * Portal entry that reports its setting's feature name and uses the ic_mailbox drawable and the
 * mail string as its default icon and title.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class Mail extends PortalItem {


    public Mail(AppIconSetting appIconSetting) {
        super(appIconSetting);
    }

    @Override
    public String getFeatureName() {
        return appIconSetting.getFeatureName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_mailbox;
    }

    @Override
    public int getTitle() {
        return R.string.mail;
    }
}
