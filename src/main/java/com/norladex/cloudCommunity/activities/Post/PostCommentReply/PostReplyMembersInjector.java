/*
 * Writes the UserService2 dependency into PostReplyParentCommentActivity's package-visible field,
 * which the activity then hands to PostReplyPresenter in onCreate.
 */
package com.norladex.cloudCommunity.activities.Post.PostCommentReply;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.account.data.UserService2;


public final class PostReplyMembersInjector {
  private final Provider userService2Provider;

  public PostReplyMembersInjector(Provider userService2Provider) {
    this.userService2Provider = userService2Provider;
  }

  public static void injectUserService(PostReplyParentCommentActivity instance,
      UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
