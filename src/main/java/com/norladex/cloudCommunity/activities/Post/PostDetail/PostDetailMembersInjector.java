/*
 * Assigns PostDetailActivity's package-private dependency fields, postViewLogsRepository and
 * userService2, through static methods that take the target instance. An instance only keeps the
 * two providers given to its constructor.
 */
package com.norladex.cloudCommunity.activities.Post.PostDetail;

import javax.inject.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder;


public final class PostDetailMembersInjector {
    /**
     * Must run before onPause, because recordViewLog calls recordView on this field.
     */
    public static void injectPostViewLogsRepository(PostDetailActivity instance,
                                                    PostViewLogRecorder postViewLogsRepository) {
        instance.postViewLogsRepository = postViewLogsRepository;
    }

    /**
     * Must run before onCreate builds the presenter, which receives this service.
     */
    public static void injectUserService2(PostDetailActivity instance, UserService2 userService2) {
        instance.userService2 = userService2;
    }

    private final Provider userService2Provider;

    private final Provider postViewLogsRepositoryProvider;

    public PostDetailMembersInjector(Provider userService2Provider,
                                     Provider postViewLogsRepositoryProvider) {
        this.userService2Provider = userService2Provider;
        this.postViewLogsRepositoryProvider = postViewLogsRepositoryProvider;
    }
}
