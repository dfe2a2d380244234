package com.norladex.cloudCommunity.portal.ui;

import com.norladex.cloudCommunity.portal.data.PortalItem;

/**
 * Receives what MainPortalViewModel decides for a portal item: open it, or show a login-required,
 * address-required or feature-disabled dialog; a dialog's int is the request code of the screen it
 * opens.
 */
public interface PortalItemListener {
    void onItemClick(PortalItem item);
    void showLoginRequiredDialog(int requestCode);
    void showAddressRequiredDialog(int requestCode);
    void showFeatureDisabledDialog();
}
