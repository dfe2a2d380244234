/*
 * Gesture listener that passes confirmed single taps on a post's text to the owner's
 * ContextListener, unless the tap was a link click that UrlClickableSpan has marked.
 */
package com.norladex.cloudCommunity.view.TimelineViewHolder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

class TextTapListener extends GestureDetector.SimpleOnGestureListener {
    private final TextView tv;
    private final TimelinePostViewHolder owner;

    TextTapListener(TimelinePostViewHolder timelinePostViewHolder, TextView tv) {
        owner = timelinePostViewHolder;
        this.tv = tv;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A tag set by a link click means the tap was already handled
        if (tv.getTag() == null) {
            if (owner.contextListener != null)
                owner.contextListener.onContextClick();

        }
        // Cleared on every confirmed tap, so a link mark holds back at most one tap.
        tv.setTag(null);
        return false;
    }
}
