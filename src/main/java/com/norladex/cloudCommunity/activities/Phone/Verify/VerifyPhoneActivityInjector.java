/*
 * Static helpers assign a LogoutUseCase and a LocalCacheHelper directly into VerifyPhoneActivity's
 * fields, while the constructor just keeps two raw providers.
 */
package com.norladex.cloudCommunity.activities.Phone.Verify;

import dagger.internal.Provider;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;

import usecase.LogoutUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyPhoneActivityInjector {
  private final Provider logoutUseCaseProvider;

  private final Provider localCacheHelper2Provider;

  public VerifyPhoneActivityInjector(Provider logoutUseCaseProvider,
      Provider localCacheHelper2Provider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.localCacheHelper2Provider = localCacheHelper2Provider;
  }

  // A direct field write, so the activity field must stay package-visible; a null argument leaves
  // it null.
  public static void injectLogoutUseCase(VerifyPhoneActivity instance,
      LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectLocalCacheHelper2(VerifyPhoneActivity instance,
      LocalCacheHelper localCacheHelper2) {
    instance.localCacheHelper2 = localCacheHelper2;
  }
}
