/*
 * Holds one layout id, paired with the ids in ResourceIds that a view looks up after inflating it.
 */
package res;

import com.norladex.communityPlus.R;

/** Layouts that the norvalio.norladex.lib views inflate, taken from the app's R. */
public final class Layouts {
    /** Holds a ViewPager (id indicatorViewPager) and a LinearLayout of dots (id dotContainer). */
    public static final int viewPagerWithIndicator = R.layout.view_pager_with_indicator;

    private Layouts() {
    }
}
