package com.norladex.cloudCommunity.norvalioEvent;

import com.norladex.cloudCommunity.model.user.LoginUser;

/**
 * Assigns the field directly, so loginUser must stay reachable from this package.
 */
public final class SingleEventFragmentMembersInjector {
   private final de.g_2 loginUserProvider;

   public SingleEventFragmentMembersInjector(de.g_2 loginUserProvider) {
      this.loginUserProvider = loginUserProvider;
   }

   public static void injectLoginUser(SingleEventFragment fragment, LoginUser loginUser) {
      fragment.loginUser = loginUser;
   }
}
