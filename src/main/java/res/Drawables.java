/*
 * Holds the resource ids for the banner background and the selected and unselected page dots, so
 * the library never names the app's drawables itself.
 */
package res;

import com.norladex.communityPlus.R;

/** Drawables that the norvalio.norladex.lib views show, taken from the app's R. */
public final class Drawables {
    public static final int bannerBackground = R.drawable.bg_gray_color_round;
    public static final int dotSelected = R.drawable.ic_post_detail_point_pressed;
    public static final int dotUnselected = R.drawable.ic_post_detail_point_normal;

    private Drawables() {
    }
}
