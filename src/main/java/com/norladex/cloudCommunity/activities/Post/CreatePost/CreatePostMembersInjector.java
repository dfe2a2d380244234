package com.norladex.cloudCommunity.activities.Post.CreatePost;

import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

public final class CreatePostMembersInjector {
  private final g_2 loginUserProvider;

  public CreatePostMembersInjector(g_2 loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * Writes the field directly, so loginUser must stay visible within this package.
   */
  public static void injectLoginUser(CreatePostActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
