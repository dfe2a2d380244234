package com.norladex.cloudCommunity.activities;

import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

public final class VillagePostActivityMembersInjector {
  private final g_2 loginUserProvider;

  public VillagePostActivityMembersInjector(g_2 loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * Injects {@code LoginUser} at {@code VillagePostActivity.loginUser}.
   */
  public static void injectLoginUser(VillagePostActivity instance, LoginUser loginUser) {
    // Writes the field directly with no null check. A null clears it.
    instance.loginUser = loginUser;
  }
}
