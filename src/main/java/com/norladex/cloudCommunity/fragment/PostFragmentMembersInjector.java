/*
 * Injects dependencies into a MainTimelineFragment. Three static methods each assign one
 * dependency straight into a field: the login user, the post view-log recorder and the user
 * service. The constructor stores providers for the same three dependencies.
 */
package com.norladex.cloudCommunity.fragment;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder;


public final class PostFragmentMembersInjector {
  /**
   * Writes the field directly, so MainTimelineFragment must expose these fields to this package.
   */
  public static void injectLoginUser(MainTimelineFragment instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectPostViewLogsRepository(MainTimelineFragment instance,
      PostViewLogRecorder postViewLogsRepository) {
    instance.postViewLogsRepository = postViewLogsRepository;
  }

  public static void injectUserService2(MainTimelineFragment instance, UserService2 userService2) {
    instance.userService2 = userService2;
  }

  private final Provider loginUserProvider;

  private final Provider postViewLogsRepositoryProvider;

  private final Provider userService2Provider;

  /**
   * The arguments arrive as user service, login user, then view-log recorder, which differs from
   * the field order; each is stored in its matching field.
   */
  public PostFragmentMembersInjector(Provider userService2Provider, Provider loginUserProvider,
      Provider postViewLogsRepositoryProvider) {
    this.userService2Provider = userService2Provider;
    this.loginUserProvider = loginUserProvider;
    this.postViewLogsRepositoryProvider = postViewLogsRepositoryProvider;
  }
}
