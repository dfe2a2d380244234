/*
 * Actions PostDetailActivity asks of its presenter: loading a post, saving, creating and deleting
 * comments, and giving the current user id. As a ContextAvailableListener, it also receives the
 * activity through onContextAvailable.
 */
package com.norladex.cloudCommunity.activities.Post.PostDetail;

import com.norladex.cloudCommunity.activities.ContextAvailableListener;
import com.norladex.cloudCommunity.model.news.Comments;

public interface PostDetailPresenter extends ContextAvailableListener {
    void loadPost(boolean isOlderPosts, String id);

    /**
     * The activity passes its isEdit flag as isUpdate.
     */
    void saveComment(Comments comment, boolean isUpdate);

    void createComment();

    void deleteComment(String commentId);

    String getCurrentUserId();
}
