package com.norladex.cloudCommunity.fragment;

import com.norladex.cloudCommunity.model.user.LoginUser;

import de.g_2;

public final class GasMeterFragmentMembersInjector {
  private final g_2 loginUserProvider;

  public GasMeterFragmentMembersInjector(g_2 loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * This writes the field directly, so loginUser must stay package-visible.
   */
  public static void injectLoginUser(GasMeterFragment instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }
}
