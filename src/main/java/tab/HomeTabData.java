/*
 * Gives the home tab its title string, its icon selector and HomeFragment's class name as a
 * string, so the fragment is named here but not created.
 */
package tab;

import com.norladex.cloudCommunity.model.tabData.TabData;
import com.norladex.cloudCommunity.home.ui.HomeFragment;
import com.norladex.communityPlus.R;

/**
 * Tab 0 of MainActivity: the home screen.
 */
public class HomeTabData extends TabData {
    public int getTitleRes() {
        return R.string.tab_home_name;
    }

    public int getImageRes() {
        return R.drawable.selector_home_home;
    }

    public String getClassName() {
        return HomeFragment.class.getName();
    }
}
