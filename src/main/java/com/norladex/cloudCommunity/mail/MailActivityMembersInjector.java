package com.norladex.cloudCommunity.mail;

import com.norladex.cloudCommunity.account.data.UserService2;

import dagger.internal.Provider;

/**
 * Sets MailActivity's userService2 member. The constructor stores a provider, and the static
 * injectUserService2 writes the given UserService2 straight into the package-visible field.
 */
public final class MailActivityMembersInjector {
  private final Provider userService2Provider;

  public MailActivityMembersInjector(Provider userService2Provider) {
    this.userService2Provider = userService2Provider;
  }

  public static void injectUserService2(MailActivity mailActivity,
      UserService2 userService2) {
    mailActivity.userService2 = userService2;
  }
}
