/*
 * The value is a resource id, not a size in pixels.
 */
package res;

import com.norladex.communityPlus.R;

/** Dimensions that the norvalio.norladex.lib views read, taken from the app's R. */
public final class Dimens {
    public static final int bannerCornerRadius = R.dimen.banner_corner_radius;

    private Dimens() {
    }
}
