package com.norladex.cloudCommunity.activities.Post.PostCommentReply;

import com.norladex.cloudCommunity.account.data.UserService2;

import de.g_2;

public final class PostReplyMembersInjector {
  private final g_2 userService2Provider;

  public PostReplyMembersInjector(g_2 userService2Provider) {
    this.userService2Provider = userService2Provider;
  }

  /**
   * Writes the field directly, so userService2 in the activity must stay package-visible.
   */
  public static void injectUserService(PostReplyParentCommentActivity instance,
      UserService2 userService2) {
    instance.userService2 = userService2;
  }
}
