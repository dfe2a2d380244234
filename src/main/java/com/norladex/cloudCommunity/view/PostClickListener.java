/*
 * Callback through which a CommunityPost is handed to a listener via bind.
 */
package com.norladex.cloudCommunity.view;

import com.norladex.cloudCommunity.model.CommunityPost;

public interface PostClickListener {
    void bind(CommunityPost communityPost);
}
