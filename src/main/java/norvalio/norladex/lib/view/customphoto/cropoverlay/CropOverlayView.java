/*
 * The window is recomputed from the view's size in onSizeChanged and drawn from Edge's stored
 * coordinates in onDraw. Because Edge is a shared enum, the last overlay laid out sets the window
 * for every reader.
 */
package norvalio.norladex.lib.view.customphoto.cropoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import norvalio.norladex.lib.view.customphoto.cropoverlay.edge.Edge;

/**
 * Draws a square crop window in the middle of the view, dims what lies outside it, and keeps the
 * window's position in {@link Edge}.
 */
public class CropOverlayView extends View {
    /**
     * The gap kept between the window and the shorter side of the view, in dp.
     */
    private static final int MARGIN_DP = 16;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Black at an alpha of 160 out of 255.
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
        // The window is a square as large as the shorter side minus both margins, and never
        // negative. At 1080x1920 and density 3, the margin is 48, the side 984, left 48 and top
        // 468.
        float side = Math.max(0, Math.min(w, h) - 2 * margin);
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        Edge.LEFT.setCoordinate(left);
        Edge.TOP.setCoordinate(top);
        Edge.RIGHT.setCoordinate(left + side);
        Edge.BOTTOM.setCoordinate(top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        // Four bands surround the window: full-width strips above and below it, then left and
        // right strips only between top and bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), t, dimPaint);
        canvas.drawRect(0, b, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, t, l, b, dimPaint);
        canvas.drawRect(r, t, getWidth(), b, dimPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
    }
}
