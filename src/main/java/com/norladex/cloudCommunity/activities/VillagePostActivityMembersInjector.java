/*
 * Keeps a LoginUser provider and sets VillagePostActivity's loginUser through a static field
 * assignment.
 */
package com.norladex.cloudCommunity.activities;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class VillagePostActivityMembersInjector {
  private final Provider loginUserProvider;

  public VillagePostActivityMembersInjector(Provider loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * Injects {@code LoginUser} at {@code VillagePostActivity.loginUser}.
   */
  public static void injectLoginUser(VillagePostActivity instance, LoginUser loginUser) {
    // Assigns directly without a null check and does not read the stored provider.
    instance.loginUser = loginUser;
  }
}
