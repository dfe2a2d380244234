/*
 * Injection entry point that PostCommentReplyActivityBase casts its generated component to.
 */
package com.norladex.cloudCommunity.activities.Post.PostCommentReply;

public interface PostReplyInjector {
    void inject(PostReplyParentCommentActivity impl);
}
