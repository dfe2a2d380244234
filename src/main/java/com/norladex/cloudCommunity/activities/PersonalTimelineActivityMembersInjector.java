package com.norladex.cloudCommunity.activities;

import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

/**
 * The static setter writes the field directly, so PersonalTimelineActivity.loginUser must not be
 * private.
 */
public final class PersonalTimelineActivityMembersInjector {
  private final g_2 loginUserProvider;

  public PersonalTimelineActivityMembersInjector(g_2 loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(PersonalTimelineActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
