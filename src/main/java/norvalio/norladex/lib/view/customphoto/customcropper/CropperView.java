/*
 * Keeps its own Matrix plus a scale value that tracks the matrix's total zoom. Every gesture
 * changes the matrix, and then applyMatrix pulls the image back over the crop window and installs
 * it. Pinches and double taps go through zoomTo, which clamps the scale, while drags translate the
 * matrix directly. A new drawable resets the matrix and the scale to 1.
 */
package norvalio.norladex.lib.view.customphoto.customcropper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that is moved with a finger and zoomed with two fingers (a double tap steps to the
 * medium scale and back), between a minimum and a maximum scale, and is kept covering the crop
 * window that the provider gives.
 */
public class CropperView extends ImageView {

    /** Gives the crop window the image must keep covering, in this view's coordinates. */
    public interface CropRectProvider {
        Rect getCropRect();
    }

    private final Matrix imageMatrix = new Matrix();
    private float minimumScale = 1f;
    private float mediumScale = 3f;
    private float maximumScale = 6f;
    /**
     * The total zoom already applied in imageMatrix, so that zoomTo can scale by the ratio to its
     * target.
     */
    private float scale = 1f;
    private CropRectProvider cropRectProvider;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public CropperView(Context context) {
        this(context, null);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so multiplying it by
                // scale gives the absolute target.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the current one, so they are
                // negated to move the image with the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below the medium scale a double tap goes to it, otherwise it goes back to the
                // minimum. With the defaults, 1 zooms to 3 and 4 returns to 1.
                zoomTo(scale < mediumScale ? mediumScale : minimumScale, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setCropRectProvider(CropRectProvider provider) {
        this.cropRectProvider = provider;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public float getScale() {
        return scale;
    }

    /** Sets the scale around the view's centre. */
    public void setScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Without this reset, the old pan and zoom would apply to the new image and scale would no
        // longer match the matrix.
        imageMatrix.reset();
        scale = 1f;
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. Drags and double taps are passed on only while no
        // pinch is running, so a pinch does not also pan the image.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void zoomTo(float target, float focusX, float focusY) {
        // For example, at scale 2 a pinch factor of 4 targets 8, which is clamped to 6. The matrix
        // then scales by 3 around the focus, and scale becomes 6.
        float clamped = Math.max(minimumScale, Math.min(maximumScale, target));
        imageMatrix.postScale(clamped / scale, clamped / scale, focusX, focusY);
        scale = clamped;
        applyMatrix();
    }

    /** Moves the image back so that it covers the crop window (or the view, without a provider). */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Mapping the drawable's intrinsic bounds through the matrix gives where the image now
            // lies in view coordinates.
            RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(image);
            Rect window = cropRectProvider != null ? cropRectProvider.getCropRect() : new Rect(0, 0, getWidth(), getHeight());
            float dx = 0, dy = 0;
            // A gap on the left is closed first, otherwise one on the right. With the window's
            // left at 100 and the image's left at 130, dx is -30.
            if (image.left > window.left) dx = window.left - image.left;
            else if (image.right < window.right) dx = window.right - image.right;
            if (image.top > window.top) dy = window.top - image.top;
            else if (image.bottom < window.bottom) dy = window.bottom - image.bottom;
            imageMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(imageMatrix);
    }
}
