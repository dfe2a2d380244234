/*
 * A Glide RequestListener for PictureDrawable loads that only changes the target view's layer
 * type: software once the drawable is ready, none when the load fails. Both callbacks return
 * false, so Glide still applies the resource or the error placeholder itself.
 */
package svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * A PictureDrawable cannot be drawn on a hardware layer, so the target ImageView is switched to a software layer
 * while it shows an SVG, and back when the load fails. Glide still sets the drawable itself.
 */
public class SvgRequestListener implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        imageView(target).setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        imageView(target).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    private static ImageView imageView(Target<PictureDrawable> target) {
        // The request must have been made with into(ImageView); any other Target throws
        // ClassCastException here.
        return ((ImageViewTarget<?>) target).getView();
    }
}
