/*
 * Provides a ViewGroup base whose children are drawn through a Compose Canvas and not through
 * normal view layout. Here, measuring reports zero size, layout and layout requests do nothing,
 * and child invalidations stop at this group. Children reach the screen through drawChildLayer
 * calls, and getChildCount reports them only while childrenVisible is true.
 */
package composeview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.R;

public abstract class ClippedViewGroup extends ViewGroup {
    private boolean childrenVisible;

    public ClippedViewGroup(Context context) {
        super(context);
        // Turning off clipping lets children draw outside this group's bounds and padding, which
        // matters because the group itself measures as zero by zero.
        setClipChildren(false);
        setClipToPadding(false);
        // Sets the Compose tag that asks the layout inspector to hide this graphics layer.
        setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
    }

    public final void drawChildLayer(Canvas canvas, View view, long drawingTime) {
        // Unwraps the Compose Canvas to the platform Canvas so the stock ViewGroup.drawChild can
        // render the child at the given drawing time.
        super.drawChild(AndroidCanvas_androidKt.getNativeCanvas(canvas), view, drawingTime);
    }

    // Drop all invalidations for these views
    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void requestLayout() {
    }

    @Override
    public void forceLayout() {
    }

    @Override
    public int getChildCount() {
        // While childrenVisible is false, any code that iterates by getChildCount sees an empty
        // group.
        return childrenVisible ? super.getChildCount() : 0;
    }
}
