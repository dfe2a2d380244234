/*
 * Adds to the timeline view contract a call that stops the pull-to-refresh indicator.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import com.norladex.cloudCommunity.activities.Post.TimelineList.TimelineListView;

public interface SearchPostView extends TimelineListView {
    void hideRefreshing();
}
