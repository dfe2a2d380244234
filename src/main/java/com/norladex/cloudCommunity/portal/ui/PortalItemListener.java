package com.norladex.cloudCommunity.portal.ui;

import com.norladex.cloudCommunity.portal.data.PortalItem;

/**
 * Carries item taps, unread and badge counts, and refresh requests; counts arrive without range
 * checks here.
 */
public interface PortalItemListener {
    void onItemClick(PortalItem item);
    void setUnreadCount(int count);
    void setBadgeCount(int count);
    void onPortalRefresh();
}
