/*
 * Interface that InjectableBaseActivity casts the activity component to, so it can inject
 * PostDetailActivity's members.
 */
package com.norladex.cloudCommunity.activities.Post.PostDetail;

public interface PostDetailActivityInjector {
    void injectPostDetailActivity(PostDetailActivity hiltExampleActivity);
}
