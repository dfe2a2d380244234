/*
 * Describes the activity home tab with a fixed title string, a selector icon and the fully
 * qualified name of ActivityFragment.
 */
package com.norladex.cloudCommunity.model.tabData;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.norvalioEvent.ActivityFragment;

public class ActivityTab extends TabData {
    public ActivityTab() {
    }

    public int getTitleRes() {
        return R.string.tab_activity_name;
    }

    public int getImageRes() {
        return R.drawable.selector_home_event;
    }

    public String getClassName() {
        return ActivityFragment.class.getName();
    }
}
