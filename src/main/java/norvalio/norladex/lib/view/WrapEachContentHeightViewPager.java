package norvalio.norladex.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height wraps its content instead of filling the parent.
 */
public class WrapEachContentHeightViewPager extends ViewPager {

    View heightView;

    public WrapEachContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;
        // Each attached child is measured with unbounded height and the tallest one sets an exact
        // pager height. With no attached children the height is 0.
        if (heightView == null) {
            // find the child view with the largest height to set the viewpager height
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;

            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // if you have your a designated view (heightView), use it for detecting height
            heightView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = heightView.getMeasuredHeight();
            // Clamps a negative measured height to 0.
            height = height > 0 ? height : 0;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * set the view used in onMeasure to calculate the height of viewpager
     *
     * @param v
     */
    public void setOnMeasure(View v) {
        this.heightView = v;
        // Forces a new measure pass so the designated view's height takes effect at once.
        requestLayout();
    }

}
