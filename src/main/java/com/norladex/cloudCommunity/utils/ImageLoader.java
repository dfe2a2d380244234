/*
 * Loads an image into an ImageView with Picasso and applies RoundedTransformation, centre-crop and
 * an icon used as placeholder and error image. The URL or Uri is used when present; otherwise the
 * icon resource itself is loaded.
 */
package com.norladex.cloudCommunity.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.DeviceInfo;

public class ImageLoader {
    /**
     * Only radius is converted from dp; border, resizeWidth and resizeHeight are passed on as
     * given.
     */
    public static void loadImage(Context mContext, String url, ImageView imageView, int icon, int radius, int border, int borderColor, int resizeWidth, int resizeHeight) {
        int radiusPx = DeviceInfo.getInstance(mContext).intDpToPx(radius);
        RequestCreator requestCreator;
        // An empty string selects the icon resource; url must not be null here.
        if(!url.equals("")) {
            requestCreator = Picasso.get().load(url);
        }else{
            requestCreator = Picasso.get().load(icon);
        }
        requestCreator
            .transform(new RoundedTransformation(radiusPx,0, border,borderColor))
            .placeholder(icon)
            .error(icon)
            .resize(resizeWidth, resizeHeight)

            .centerCrop();
        requestCreator.into(imageView);
    }

    /**
     * The converted radius sets both sides of the target square and, halved, the corner radius, so
     * the result is a circle. For example, if 40 dp becomes 80 px, the image is 80 by 80 with a
     * corner radius of 40.
     */
    public static void loadRoundedUriImage(Context mContext, Uri url, ImageView imageView, int icon, int radiusInDp, int borderInDp, int borderColor) {
        int radiusPx = DeviceInfo.getInstance(mContext).intDpToPx(radiusInDp);
        int borderPx = DeviceInfo.getInstance(mContext).intDpToPx(borderInDp);
        RequestCreator requestCreator;
        if(url != null) {
            requestCreator = Picasso.get().load(url);
        }else{
            requestCreator = Picasso.get().load(icon);
        }
        requestCreator
                .transform(new RoundedTransformation(radiusPx/2,0,borderPx,borderColor))
                .placeholder(icon)
                .error(icon)
                .resize(radiusPx, radiusPx)

                .centerCrop();
        requestCreator.into(imageView);
    }

    /**
     * Same circular result as loadRoundedUriImage, but the source is a string URL and an empty
     * string falls back to the icon.
     */
    public static void loadRoundedImage(Context mContext, String url, ImageView imageView, int icon, int radiusInDp, int borderInDp, int borderColor) {
        int radiusPx = DeviceInfo.getInstance(mContext).intDpToPx(radiusInDp);
        int borderPx = DeviceInfo.getInstance(mContext).intDpToPx(borderInDp);
        RequestCreator requestCreator;
        if(!url.equals("")) {
            requestCreator = Picasso.get().load(url);
        }else{
            requestCreator = Picasso.get().load(icon);
        }
        requestCreator
                .transform(new RoundedTransformation(radiusPx/2,0,borderPx,borderColor))
                .placeholder(icon)
                .error(icon)
                .resize(radiusPx, radiusPx)

                .centerCrop();
        requestCreator.into(imageView);
    }
}
