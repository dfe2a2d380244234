/*
 * Supplies the tab's title string, its icon selector drawable, and MainMineFragment's fully
 * qualified name in place of a fragment instance.
 */
package tab;

import com.norladex.cloudCommunity.model.tabData.TabData;
import com.norladex.cloudCommunity.fragment.MainMineFragment;
import com.norladex.communityPlus.R;

/**
 * Tab 3 of MainActivity: the user's own page.
 */
public class MyInfoTabData extends TabData {
    public int getTitleRes() {
        return R.string.tab_mine_name;
    }

    public int getImageRes() {
        return R.drawable.selector_home_me;
    }

    public String getClassName() {
        return MainMineFragment.class.getName();
    }
}
