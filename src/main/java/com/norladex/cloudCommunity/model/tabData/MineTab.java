/*
 * Describes the "mine" home tab with a fixed title string, a selector icon and the fully qualified
 * name of MainMineFragment.
 */
package com.norladex.cloudCommunity.model.tabData;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.fragment.MainMineFragment;

public class MineTab extends TabData {
    public MineTab() {
    }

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
