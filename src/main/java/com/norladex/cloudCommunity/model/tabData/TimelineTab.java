/*
 * Describes the timeline home tab with a fixed title string, a selector icon and the fully
 * qualified name of MainTimelineFragment.
 */
package com.norladex.cloudCommunity.model.tabData;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.fragment.MainTimelineFragment;

public class TimelineTab extends TabData {
    public TimelineTab() {
    }

    public int getTitleRes() {
        return R.string.tab_timeline_name;
    }

    public int getImageRes() {
        return R.drawable.selector_home_timeline;
    }

    public String getClassName() {
        return MainTimelineFragment.class.getName();
    }
}
