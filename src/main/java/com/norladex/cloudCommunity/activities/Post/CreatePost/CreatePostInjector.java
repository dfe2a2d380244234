/*
 * Injection entry point that CreatePostActivityBase casts its generated component to.
 */
package com.norladex.cloudCommunity.activities.Post.CreatePost;

public interface CreatePostInjector {
    void inject(CreatePostActivity impl);
}
