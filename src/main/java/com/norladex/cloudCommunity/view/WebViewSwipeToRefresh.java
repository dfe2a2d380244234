/*
 * A pull-to-refresh container that stops intercepting a gesture once it drifts sideways beyond the
 * touch slop, so horizontal scrolling inside it reaches the child.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebViewSwipeToRefresh extends SwipeRefreshLayout {
    private float mPrevX;
    /**
     * Latched for each gesture: set on the first large sideways move and cleared on the next down.
     */
    private boolean mDeclined;
    private int mTouchSlop;

    public WebViewSwipeToRefresh(Context context) {
        super(context);
    }

    public WebViewSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor leaves mTouchSlop at 0, so any sideways movement declines.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(ev).getX();
                mDeclined = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // Example: with a 16 px slop, a 20 px sideways drift from the down point declines
                // interception for the rest of the gesture.
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true;
                    return false;

                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
