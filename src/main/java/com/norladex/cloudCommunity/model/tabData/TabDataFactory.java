package com.norladex.cloudCommunity.model.tabData;

public class TabDataFactory {
    public TabDataFactory() {
    }

    /**
     * Maps an id to a new tab instance. Returns null for any unmatched id, so callers must check.
     */
    public static TabData createTabData(int e) {
        return e == 2131821287 ? new MineTab() : (e == 2131821281 ? new ActivityTab() : (e == 2131821292 ? new TimelineTab() : (e == 2131821288 ? new NotificationTab() : (e == 2131821293 ? new PortalTab() : null))));
    }
}
