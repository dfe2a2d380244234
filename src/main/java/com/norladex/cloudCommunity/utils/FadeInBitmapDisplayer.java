/*
 * Shows a loaded bitmap in an image-loader target and, depending on where the bitmap came from,
 * plays a short fade-in on the wrapped view. The loader calls display with the source, and three
 * per-source flags fixed at construction decide whether fadeIn runs after the bitmap is set.
 */
package com.norladex.cloudCommunity.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class FadeInBitmapDisplayer implements BitmapDisplayer {

    private final int durationMillis;

    private final boolean animateFromNetwork;
    private final boolean animateFromDisk;
    private final boolean animateFromMemory;

    /**
     * Animates for every source: network, disk cache and memory cache.
     */
    public FadeInBitmapDisplayer(int durationMillis) {
        this(durationMillis, true, true, true);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is set before the animation starts, so the view already holds the new image
        // while it fades.
        imageAware.setImageBitmap(bitmap);

        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK) ||
                (animateFromDisk && loadedFrom == LoadedFrom.DISC_CACHE) ||
                (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            fadeIn(imageAware.getWrappedView(), durationMillis);
        }
    }

    public FadeInBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisk, boolean animateFromMemory) {
        this.durationMillis = durationMillis;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDisk = animateFromDisk;
        this.animateFromMemory = animateFromMemory;
    }

    public void fadeIn(View view, int durationMillis) {
        try {
            // Opacity starts at 0.3 rather than 0, so the image stays partly visible, and the
            // accelerating interpolator keeps it faint early and brightens it fastest near the
            // end.
            final Animation fadeImage = new AlphaAnimation(0.3F, 1F);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new AccelerateInterpolator());

            view.startAnimation(fadeImage);
        } catch (NullPointerException e) {
        }
    }
}
