/*
 * Maps a tab title string resource ID back to a new instance of the matching TabData subclass; any
 * ID outside the five tab titles returns null.
 */
package com.norladex.cloudCommunity.model.tabData;

import com.norladex.communityPlus.R;

public class TabDataFactory {
    public TabDataFactory() {
    }

    public static TabData createTabData(int e) {
        return e == R.string.tab_mine_name ? new MineTab() : (e == R.string.tab_activity_name ? new ActivityTab() : (e == R.string.tab_timeline_name ? new TimelineTab() : (e == R.string.tab_notification_name ? new NotificationTab() : (e == R.string.tab_portal_name ? new PortalTab() : null))));
    }
}
