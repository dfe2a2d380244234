/*
 * Lets a horizontally scrollable first child keep a gesture. On the first touch it checks whether
 * that child can scroll either way, and if so it asks its ancestors not to intercept.
 */
package com.norladex.cloudCommunity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Holds a horizontally scrolling child (a report's image pager) inside a vertical list: while the
 * child can still scroll sideways, the parents are asked not to take the touch gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        // Only ACTION_DOWN is checked. A child that cannot scroll in either direction leaves the
        // parents free to take the gesture.
        if (child != null && e.action == MotionEvent.ACTION_DOWN &&
            (child.canScrollHorizontally(1) || child.canScrollHorizontally(-1))) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        // The host's own interception is left to FrameLayout's default.
        return super.onInterceptTouchEvent(e)
    }
}
