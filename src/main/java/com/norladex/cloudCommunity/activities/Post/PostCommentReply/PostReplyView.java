package com.norladex.cloudCommunity.activities.Post.PostCommentReply;

import com.norladex.cloudCommunity.activities.Post.PostView;
import com.norladex.cloudCommunity.model.news.Comments;

/**
 * Callbacks the reply presenter drives beyond PostView. onParentCommentDeleted fires when the row
 * at position 0 is deleted.
 */
public interface PostReplyView extends PostView {
    void onParentCommentDeleted();
    void notifyCommentChanged(String itemId);
    void onCommentImageClicked(Comments comments);
    void onReplyAdded();
    void clearReplyInput();
    void showCommentActions(Comments comment, Comments.CommentActionType[] actionTypes,
                               int commentMode, int position);

}
