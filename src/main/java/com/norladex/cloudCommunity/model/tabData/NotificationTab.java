/*
 * Describes the notification home tab: a constant title string, a selector icon and the fully
 * qualified name of PushContentFragment, with no state.
 */
package com.norladex.cloudCommunity.model.tabData;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.fragment.PushContentFragment;

public class NotificationTab extends TabData {
    public NotificationTab() {
    }

    public int getTitleRes() {
        return R.string.tab_notification_name;
    }

    public int getImageRes() {
        return R.drawable.selector_home_notification;
    }

    public String getClassName() {
        return PushContentFragment.class.getName();
    }

}
