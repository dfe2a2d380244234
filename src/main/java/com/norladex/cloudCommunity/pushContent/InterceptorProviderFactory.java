/*
 * Supplies a PushContentService to the dependency graph. Each get() call pulls one interceptor
 * from each provider and hands both to the module's createService through the static
 * provideInterceptor, which callers can also use directly.
 */
package com.norladex.cloudCommunity.pushContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;


public final class InterceptorProviderFactory implements Factory<PushContentService> {
  private final PushContentServiceFactory module;

  private final Provider<AuthInterceptor> tokenInterceptorProvider;

  private final Provider<LogoutInterceptor> ywResultInterceptorProvider;

  public InterceptorProviderFactory(PushContentServiceFactory module,
      Provider<AuthInterceptor> tokenInterceptorProvider,
      Provider<LogoutInterceptor> ywResultInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.ywResultInterceptorProvider = ywResultInterceptorProvider;
  }

  public static PushContentService provideInterceptor(PushContentServiceFactory instance,
      AuthInterceptor tokenInterceptor, LogoutInterceptor ywResultInterceptor) {
    // Dagger's checkNotNullFromProvides throws if createService returns null, so a null service
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.createService(tokenInterceptor, ywResultInterceptor));
  }

  @Override
  public PushContentService get() {
    // The providers are queried on every call, so no service instance is cached here.
    return provideInterceptor(module, tokenInterceptorProvider.get(), ywResultInterceptorProvider.get());
  }
}
