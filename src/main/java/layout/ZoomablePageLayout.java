/*
 * Builds its two children in code, without a layout file.
 */
package layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import norvalio.norladex.lib.view.TouchImageView;
import res.ResourceIds;

/**
 * One page of the photo viewer: a zoomable image filling the page, with a loading indicator
 * (id ResourceIds.progressBar) centred over it.
 */
public class ZoomablePageLayout extends RelativeLayout {
    public TouchImageView touchImageView;

    public ZoomablePageLayout(Context context) {
        super(context);
        touchImageView = new TouchImageView(context, null);
        addView(touchImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context);
        // The id lets the page's user find this indicator with findViewById to show or hide it.
        progressBar.setId(ResourceIds.progressBar);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        // Because it is added after the image, RelativeLayout draws it on top. CENTER_IN_PARENT
        // keeps it centred at any page size.
        addView(progressBar, params);
    }
}
