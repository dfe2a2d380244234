/*
 * Describes the portal tab by three values: its title string, its icon selector, and
 * MainPortalFragment's fully qualified class name, which names the fragment without creating it.
 */
package tab;

import com.norladex.cloudCommunity.model.tabData.TabData;
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment;
import com.norladex.communityPlus.R;

/**
 * Tab 1 of MainActivity: the community service portal.
 */
public class CommunityTabData extends TabData {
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
