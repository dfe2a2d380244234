/*
 * Keeps a login user provider and offers the static setter that puts a LoginUser into
 * GasMeterFragment.
 */
package com.norladex.cloudCommunity.fragment;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;


public final class GasMeterFragmentMembersInjector {
  private final Provider loginUserProvider;

  public GasMeterFragmentMembersInjector(Provider loginUserProvider) {
    this.loginUserProvider = loginUserProvider;
  }

  public static void injectLoginUser(GasMeterFragment instance, LoginUser loginUser) {
    // Writes the package-visible field directly, so the field must not become private.
    instance.loginUser = loginUser;
  }
}
