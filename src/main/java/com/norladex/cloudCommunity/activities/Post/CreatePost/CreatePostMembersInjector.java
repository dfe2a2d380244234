/*
 * Writes the LoginUser dependency straight into CreatePostActivity's package-visible loginUser
 * field.
 */
package com.norladex.cloudCommunity.activities.Post.CreatePost;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class CreatePostMembersInjector {
  private final Provider loginUserProvider;

  public CreatePostMembersInjector(Provider loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * Assigns without any check, so a null loginUser is stored as given.
   */
  public static void injectLoginUser(CreatePostActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
