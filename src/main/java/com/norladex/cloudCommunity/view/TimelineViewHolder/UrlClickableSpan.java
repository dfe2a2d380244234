package com.norladex.cloudCommunity.view.TimelineViewHolder;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Routes a link tap to the owner's contextLinkListener with the span's URL. It has no default open
 * behaviour.
 */
class UrlClickableSpan extends ClickableSpan {
    final URLSpan urlSpan;
    final TimelinePostViewHolder owner;

    UrlClickableSpan(TimelinePostViewHolder timelinePostViewHolder, URLSpan span) {
        owner = timelinePostViewHolder;
        urlSpan = span;
    }

    @Override
    public void onClick(View widget) {
        if (owner.contextLinkListener != null) {
            owner.contextLinkListener.onLinkClick(urlSpan.getURL());
            // Mark the view so the following tap is not handled as a content tap
            widget.setTag("link");

        }
    }
}
