/*
 * Describes the portal home tab with a fixed title string, a selector icon and the fully qualified
 * name of MainPortalFragment.
 */
package com.norladex.cloudCommunity.model.tabData;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment;

public class PortalTab extends TabData {
    public PortalTab() {
    }

    public int getTitleRes() {
        return R.string.tab_portal_name;
    }

    public int getImageRes() {
        return R.drawable.selector_home_portal;
    }

    public String getClassName() {
        return MainPortalFragment.class.getName();
    }
}
