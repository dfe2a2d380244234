/*
 * Builds a copy of a bitmap with a soft blurred shadow behind it, drawing the original over the
 * shadow on a new canvas.
 */
package com.norladex.cloudCommunity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.util.DeviceInfo;

public class BlurShadowUtil {

    /**
     * Recycles the input bitmap on success; if drawing throws, the input is returned as is and
     * only the intermediate shadow bitmaps are recycled.
     */
    public static Bitmap createBlurShadow(Context context, Bitmap bitmap) {

        // OUTER blur keeps only the halo outside the shape's alpha, with a radius of 3 dp.
        BlurMaskFilter blurFilter = new BlurMaskFilter(DeviceInfo.getInstance(context).intDpToPx(3), BlurMaskFilter.Blur.OUTER);
        Paint shadowPaint = new Paint();
        shadowPaint.setMaskFilter(blurFilter);

        // The offset array is filled by extractAlpha but not read, so the shadow is placed at 0,0.
        Bitmap shadowImage = bitmap.extractAlpha(shadowPaint, new int[2]);
        // Removes 3 dp from the bottom of the shadow by scaling its height down while keeping its
        // width.
        Bitmap resizedShadowImage= Bitmap.createScaledBitmap(shadowImage, shadowImage.getWidth(),
                shadowImage.getHeight()-DeviceInfo.getInstance(context).intDpToPx(3), true);

        // A mutable ARGB_8888 copy of the shadow is what gets drawn onto the canvas.
        Bitmap copyShadow = resizedShadowImage.copy(Bitmap.Config.ARGB_8888, true);

        try {
            Bitmap newBitmap = Bitmap.createBitmap(copyShadow.getWidth(), copyShadow.getHeight(), Bitmap.Config.ARGB_8888);
            Paint rectPaint = new Paint();
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setAlpha(50);

            Canvas canvas = new Canvas(newBitmap);

            canvas.drawBitmap(copyShadow, 0, 0, rectPaint);
            // Centres the original horizontally over the wider shadow and aligns it to the top;
            // for a 118 px shadow and a 100 px source the x offset is 9.
            canvas.drawBitmap(bitmap, (resizedShadowImage.getWidth()-bitmap.getWidth())/2, 0 , null);

            resizedShadowImage.recycle();
            copyShadow.recycle();
            bitmap.recycle();
            return newBitmap;

        } catch (Exception e) {
            resizedShadowImage.recycle();
            copyShadow.recycle();
            return bitmap;
        }

    }
}
