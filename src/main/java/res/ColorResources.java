/*
 * Library code reads the colour id from here, so only this class refers to the app's R.
 */
package res;

import com.norladex.communityPlus.R;

/** Colours that the norvalio.norladex.lib screens read, taken from the app's R. */
public final class ColorResources {
    public static final int photoViewerBackground = R.color.photo_viewer_background;

    private ColorResources() {
    }
}
