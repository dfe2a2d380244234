package com.norladex.cloudCommunity.activities.Post;

import com.norladex.cloudCommunity.activities.ContextAvailableListener;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter;

/**
 * Implemented by BasePostPresenter, which calls bindAdapterItem from onPostTypeChanged.
 */
public interface PostPresenter extends ContextAvailableListener{
    /**
     * call when the post type menu dialog reports a change
     * @param adapter
     * @param position
     */
    void bindAdapterItem(BaseTimelineAdapter adapter, int position);

    /**
     * BasePostPresenter implements this as a FeedbackDialog review request.
     */
    void createComment();

}
