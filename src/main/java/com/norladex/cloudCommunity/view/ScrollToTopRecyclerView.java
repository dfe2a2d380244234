/*
 * A RecyclerView that can animate back to its first item in a short run and that leaves mostly
 * horizontal drags to its children. scrollToTop needs a LinearLayoutManager. onInterceptTouchEvent
 * records the down point and compares later moves of the same gesture against it.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollToTopRecyclerView extends RecyclerView {
    /**
     * The item position used as the intermediate jump target in scrollToTop.
     */
    private int SCROLL_ITEM_COUNT = 15;
    /**
     * Touch-down coordinates, updated on each ACTION_DOWN and read by the moves of the same
     * gesture.
     */
    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public ScrollToTopRecyclerView(Context context) {
        super(context);
    }

    public ScrollToTopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollToTopRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scrollToTop() {
        // Requires a LinearLayoutManager to be set; any other manager type fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Only when the first visible item is beyond SCROLL_ITEM_COUNT (15) does the list jump to
        // item 15 first; the smooth scroll to the top runs in every case.
        if (firstVisibleItemPosition > SCROLL_ITEM_COUNT) {
            // Example: at item 40 the list jumps to 15 and then animates over 15 rows instead of
            // 40. On an empty list the position is -1, so no jump happens.
            scrollToPosition(SCROLL_ITEM_COUNT);
        }

        smoothScrollToPosition(0);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = x - mDownPosX;
                final float dy = y - mDownPosY;

                // Next check if we were more horizontal than vertical.
                final float absDx = Math.abs(dx);
                final float absDy = Math.abs(dy);
                // Displacement is measured from the down point, not from the previous move. When
                // it is more horizontal than vertical, the event is not intercepted, so children
                // can scroll sideways.
                if (absDx > absDy) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);

    }

}
