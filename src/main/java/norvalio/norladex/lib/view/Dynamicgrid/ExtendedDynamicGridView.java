/*
 * setExpanded switches between normal scrolling and full-height measuring, and requests a layout
 * so the change takes effect at once.
 */
package norvalio.norladex.lib.view.Dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * A DynamicGridView that, once expanded, measures to the full height of all its rows instead of scrolling, so it
 * can sit inside a scrolling parent.
 */
public class ExtendedDynamicGridView extends DynamicGridView {
    private boolean expanded;

    public ExtendedDynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!expanded) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // MeasureSpec keeps its mode in the top two bits, so a size must fit in 30 bits. MAX_VALUE
        // >> 2 is the largest such size, and AT_MOST with it lets every row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Storing the height in the layout params makes the parent lay the grid out at its full
        // height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
