/*
 * Produces a MailService by taking an AuthInterceptor and a LogoutInterceptor from its two
 * providers and passing them to MailServiceProvider.provideMailService. get() queries both
 * providers on every call; the static provideApiService also works directly with ready instances.
 */
package com.norladex.cloudCommunity.mail;

import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiServiceModuleProvideFactory implements Factory {
  private final MailServiceProvider module;

  private final Provider tokenInterceptorProvider;

  private final Provider ywResultInterceptorProvider;

  public ApiServiceModuleProvideFactory(MailServiceProvider module,
      Provider tokenInterceptorProvider,
      Provider ywResultInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.ywResultInterceptorProvider = ywResultInterceptorProvider;
  }

  @Override
  public MailService get() {
    // The casts assume the providers yield these interceptor types; anything else fails with
    // ClassCastException.
    return provideApiService(module, (AuthInterceptor) tokenInterceptorProvider.get(),
        (LogoutInterceptor) ywResultInterceptorProvider.get());
  }

  public static MailService provideApiService(MailServiceProvider instance,
      AuthInterceptor tokenInterceptor, LogoutInterceptor ywResultInterceptor) {
    // checkNotNullFromProvides throws if provideMailService returns null, so a null MailService
    // never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideMailService(tokenInterceptor, ywResultInterceptor));
  }
}
