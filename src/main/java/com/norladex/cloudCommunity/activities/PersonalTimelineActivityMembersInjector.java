/*
 * Writes a LoginUser into a PersonalTimelineActivity's loginUser field through the static
 * injectLoginUser, which needs no instance of this class to be used.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class PersonalTimelineActivityMembersInjector {
  private final Provider loginUserProvider;

  public PersonalTimelineActivityMembersInjector(Provider loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(PersonalTimelineActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
