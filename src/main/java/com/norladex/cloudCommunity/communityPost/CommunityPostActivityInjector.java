/*
 * Declares the hook that fills a CommunityPostActivity's injected members.
 */
package com.norladex.cloudCommunity.communityPost;

public interface CommunityPostActivityInjector {
    void inject(CommunityPostActivity activity);
}
