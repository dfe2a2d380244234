/*
 * A Picasso transformation that paints the source through a shader into a rounded rectangle on a
 * new bitmap. The rectangle is inset by a margin. When the border width is non-zero, it strokes a
 * circular border on top.
 */
package com.norladex.cloudCommunity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedTransformation implements com.squareup.picasso.Transformation {
    private final int radius;
    private final int margin;
    private final int border;
    private final int color;

    public RoundedTransformation(final int radius, final int margin, final int border, final int color) {
        this.radius = radius;
        this.margin = margin;
        this.border = border;
        this.color = color;
    }

    @Override
    public Bitmap transform(final Bitmap source) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP extends the edge pixels, so the rounded shape is filled even where it reaches the
        // bitmap edge.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

        // The output is a newly created bitmap, so the source is recycled, as Picasso expects once
        // a new bitmap is returned.
        if (source != output) {
            source.recycle();
        }

        if(border != 0) {
            Paint rectPaint = new Paint();
            rectPaint.setColor(color);
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setAntiAlias(true);
            rectPaint.setStrokeWidth(border);
            // circular border drawn inside the rounded image
            canvas.drawCircle((source.getWidth()-margin)/2, (source.getHeight()-margin)/2, radius - border/2, rectPaint);
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded";
    }
}
