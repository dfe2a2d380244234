/*
 * Image view that pans, pinch-zooms and double-tap-zooms its drawable by editing one Matrix
 * applied in MATRIX scale mode. onMeasure fits the drawable at zoom 1 and records its fitted size,
 * which drags and pinches scale by currentZoom to bound movement. After each move or scale,
 * clampTranslation pulls the image back inside the view and uses viewPager to toggle paging or
 * turn the page at an edge. mode is 0 for none, 1 for drag, 2 for zoom.
 */
package norvalio.norladex.lib.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    Context context;

    /**
     * Zoom relative to the fitted size; pinches keep it within minZoom and maxZoom, while a double
     * tap sets it to 2 directly.
     */
    float currentZoom;
    float minZoom;
    float maxZoom;

    /**
     * Fitted drawable size at zoom 1, set only in onMeasure; while it is 0, dragDelta returns 0 on
     * both axes, so nothing pans.
     */
    protected float contentHeight;
    protected float contentWidth;

    Matrix imageMatrix;

    int mode;
    float[] matrixValues;
    PointF lastPoint;
    PointF startPoint;

    int viewWidth;
    int viewHeight;
    int lastWidth;
    int lastHeight;

    GestureDetector gestureDetector;

    ScaleGestureDetector scaleDetector;

    public MyViewPager viewPager = null;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        super.setClickable(true);
        mode = 0;

        this.context = context;

        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        imageMatrix = new Matrix();
        matrixValues = new float[9];
        lastPoint = new PointF();
        startPoint = new PointF();

        minZoom = 1;
        maxZoom = 3;
        currentZoom = 1;

        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {
                               @Override
                               public boolean onTouch(View v, MotionEvent event) {
                                   // Both detectors see every event first; a pinch start sets mode
                                   // to 2 through onScaleBegin, so the MOVE case below stops
                                   // panning during a pinch.
                                   scaleDetector.onTouchEvent(event);
                                   gestureDetector.onTouchEvent(event);

                                   PointF curr = new PointF(event.getX(), event.getY());

                                   switch (event.getAction()) {
                                       case MotionEvent.ACTION_DOWN:
                                           lastPoint.set(curr);
                                           startPoint.set(lastPoint);
                                           mode = 1;  // DRAG
                                           break;

                                       case MotionEvent.ACTION_MOVE:

                                           if (mode == 1) {
                                               float deltaX = curr.x - lastPoint.x;
                                               float deltaY = curr.y - lastPoint.y;
                                               float scaleWidth = contentWidth * currentZoom;
                                               float scaleHeight = contentHeight * currentZoom;

                                               // An axis where the zoomed image fits in the view
                                               // gets no movement; for example, contentWidth 500 at
                                               // zoom 1 in a 500-pixel view gives 0 for X.
                                               float fixTransX = dragDelta(deltaX, viewWidth, scaleWidth);
                                               float fixTransY = dragDelta(deltaY, viewHeight, scaleHeight);
                                               imageMatrix.postTranslate(fixTransX, fixTransY);

                                               clampTranslation();

                                               lastPoint.set(curr.x, curr.y);

                                           }
                                           break;

                                       case MotionEvent.ACTION_UP:
                                           mode = 0;
                                           int xDiff = (int) Math.abs(curr.x - startPoint.x);
                                           int yDiff = (int) Math.abs(curr.y - startPoint.y);
                                           // A tap is under 3 pixels of travel on both axes: down
                                           // at (100,100) and up at (102,101) gives diffs 2 and 1,
                                           // so performClick runs.
                                           if (xDiff < 3 && yDiff < 3)
                                               performClick();
                                           break;

                                       case MotionEvent.ACTION_POINTER_UP:
                                           // getAction is compared unmasked, so this case matches
                                           // only when the pointer at index 0 lifts.
                                           mode = 0;
                                           break;
                                   }

                                   setImageMatrix(imageMatrix);
                                   invalidate();
                                   return true; // indicate event was handled
                               }

                           }
        );
    }

    /**
     * Shifts the image back into its allowed range on each axis, then updates the pager. During a
     * pinch, paging is allowed only at zoom exactly 1; during a drag, a horizontal correction
     * means an edge was hit.
     */
    void clampTranslation() {
        imageMatrix.getValues(matrixValues);

        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float scaleWidth = contentWidth * currentZoom;
        float scaleHeight = contentHeight * currentZoom;

        float fixTransX = computeClampOffset(transX, viewWidth, scaleWidth);
        float fixTransY = computeClampOffset(transY, viewHeight, scaleHeight);

        if (fixTransX != 0 || fixTransY != 0)
            imageMatrix.postTranslate(fixTransX, fixTransY);

        if (viewPager != null) {
            if (mode == 2) {
                if (currentZoom == 1) {
                    viewPager.setPagingEnabled(true);
                } else {
                    viewPager.setPagingEnabled(false);
                }
            } else if (mode == 1 && fixTransX != 0) {
                // A negative correction means the image was dragged right past its left edge, so
                // the previous page is shown; on the first page only the clamp applies.
                if (fixTransX < 0) {
                    int item = viewPager.getCurrentItem() - 1;
                    if (item >= 0) {
                        viewPager.setCurrentItem(item, true);
                        viewPager.setPagingEnabled(true);
                    }
                } else if (fixTransX > 0) {
                    // A positive correction means the right edge was passed, so the next page is
                    // shown if one exists.
                    int item = viewPager.getCurrentItem() + 1;
                    // The upper bound is the adapter's page count.
                    if (viewPager.getAdapter() != null && item < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(item, true);
                        viewPager.setPagingEnabled(true);
                    }
                } else if (fixTransX == 0) {
                    viewPager.setPagingEnabled(false);
                }
            }
        }
    }

    /**
     * Zeroes a drag step when the content is no larger than the view along that axis.
     */
    float dragDelta(float delta, float viewSize, float contentSize) {

        return contentSize <= viewSize ? 0 : delta;
    }


    /**
     * Returns the shift that moves trans into its allowed range: [view - content, 0] when the
     * content is larger than the view, otherwise [0, view - content]. For example, view 1000 and
     * content 1500 allow [-500, 0], so trans 80 returns -80 and trans -600 returns 100.
     */
    float computeClampOffset(float trans, float view, float content) {
        float minTrans, maxTrans;
        if (content <= view) {
            minTrans = 0;
            maxTrans = view - content;
        } else {
            minTrans = view - content;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    /**
     * Returns to zoom 1 with an identity matrix and re-enables paging; each scale type change
     * makes the ImageView request a layout, so onMeasure can run again and refit the drawable into
     * the new matrix.
     */
    public void resetZoom() {
        currentZoom = 1;
        imageMatrix = new Matrix();
        matrixValues = new float[9];

        setScaleType(ScaleType.CENTER_CROP);

        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);

        if (viewPager != null)
            viewPager.setPagingEnabled(true);
    }

    public int getMode() {
        return this.mode;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = 2;   // ZOOM
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentZoom;
            // A zoom past a limit is clamped and the factor recomputed so the matrix matches it:
            // 2.5 times 1.4 gives 3.5, which becomes 3 with factor 3 / 2.5 = 1.2.
            currentZoom *= mScaleFactor;

            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                mScaleFactor = maxZoom / origScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                mScaleFactor = minZoom / origScale;
            }

            // While the zoomed image is no larger than the view on either axis it scales about the
            // view center, otherwise about the pinch focus.
            if ((contentWidth * currentZoom <= viewWidth) || (contentHeight * currentZoom <= viewHeight)) {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            }

            clampTranslation();
            return true;
        }
    }

    public void setMaxZoom(float x) {
        maxZoom = x;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float targetX = e.getX();
            float targetY = e.getY();

            // Any zoom other than exactly 1 resets; at zoom 1 the image doubles around the tap
            // point, and since this path does not clamp, bounds are enforced on the next drag or
            // pinch.
            if (currentZoom != 1) {
                resetZoom();
            } else {
                imageMatrix.postScale(2f, 2f, targetX, targetY);
                currentZoom = 2;
                if (viewPager != null)
                    viewPager.setPagingEnabled(false);
            }
            return true;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Refits only when this size check passes with both sides nonzero; at a zoom other than 1
        // it just re-clamps to the new size.
        if ((lastHeight != viewWidth || lastHeight != viewHeight) && viewWidth != 0 && viewHeight != 0) {
            lastHeight = viewHeight;
            lastWidth = viewWidth;
            if (currentZoom == 1) {
                //Fit to screen.
                float scale;

                Drawable drawable = getDrawable();
                // With no drawable or a zero intrinsic size it returns before fitting and
                // clamping, leaving contentWidth and contentHeight unchanged.
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                    return;

                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();

                float scaleX = (float) viewWidth / (float) bmWidth;
                float scaleY = (float) viewHeight / (float) bmHeight;
                // The smaller ratio makes the whole drawable fit, and it is then centered: a
                // 2000x1000 drawable in a 1080x1920 view gets scale 0.54, becomes 1080x540 and is
                // shifted down by 690, so contentWidth is 1080 and contentHeight is 540.
                scale = Math.min(scaleX, scaleY);

                imageMatrix.setScale(scale, scale);

                // Center the image
                float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
                float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
                float transY = redundantYSpace / (float) 2;
                float transX = redundantXSpace / (float) 2;

                imageMatrix.postTranslate(transX, transY);
                contentWidth = viewWidth - (2 * transX);
                contentHeight = viewHeight - (2 * transY);

                setImageMatrix(imageMatrix);
            }
            clampTranslation();
        }
    }

}
