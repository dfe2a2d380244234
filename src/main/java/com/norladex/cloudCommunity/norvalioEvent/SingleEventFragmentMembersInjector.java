/*
 * Keeps a LoginUser provider and has a static method that writes a LoginUser into a
 * SingleEventFragment.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.user.LoginUser;

public final class SingleEventFragmentMembersInjector {
   private final Provider loginUserProvider;

   public SingleEventFragmentMembersInjector(Provider loginUserProvider) {
      this.loginUserProvider = loginUserProvider;
   }

   /**
    * Needs no instance; it assigns the field directly, so a null loginUser is stored as null.
    */
   public static void injectLoginUser(SingleEventFragment fragment, LoginUser loginUser) {
      fragment.loginUser = loginUser;
   }
}
