/*
 * Returns the timeline tab's title resource, its icon selector and the fully qualified name of
 * MainTimelineFragment; every call answers the same constant values.
 */
package tab;

import com.norladex.cloudCommunity.model.tabData.TabData;
import com.norladex.cloudCommunity.fragment.MainTimelineFragment;
import com.norladex.communityPlus.R;

/**
 * Tab 2 of MainActivity: the community timeline.
 */
public class TimelineTabData extends TabData {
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
