/*
 * Plain int copies of R ids. viewPager maps to indicatorViewPager, so the library's name differs
 * from the layout's.
 */
package res;

import com.norladex.communityPlus.R;

/** View ids that the norvalio.norladex.lib views look up, taken from the app's R. */
public final class ResourceIds {
    public static final int progressBar = R.id.progressBar;
    public static final int photoViewerContainer = R.id.photoViewerContainer;
    public static final int viewPager = R.id.indicatorViewPager;
    public static final int dotContainer = R.id.dotContainer;

    private ResourceIds() {
    }
}
