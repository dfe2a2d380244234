/*
 * Supplies a PostService for injection by taking an AuthInterceptor and a LogoutInterceptor from
 * their providers and handing both to ServiceModule.createPostApi. The static provideApi does the
 * actual call, so it can be used without a factory instance. A null result from the module is
 * rejected by Dagger's checkNotNullFromProvides, which throws a NullPointerException.
 */
package com.norladex.cloudCommunity.communityPost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;


public final class ApiServiceFactory implements Factory<PostService> {
    private final ServiceModule module;

    private final Provider<AuthInterceptor> tokenInterceptorProvider;

    private final Provider<LogoutInterceptor> ywResultInterceptorProvider;

    public ApiServiceFactory(ServiceModule module,
           Provider<AuthInterceptor> tokenInterceptorProvider,
           Provider<LogoutInterceptor> ywResultInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.ywResultInterceptorProvider = ywResultInterceptorProvider;
  }

  public static PostService provideApi(ServiceModule instance,
      AuthInterceptor tokenInterceptor, LogoutInterceptor ywResultInterceptor) {
    return (PostService) Preconditions.checkNotNullFromProvides(instance.createPostApi(tokenInterceptor, ywResultInterceptor));
  }

  @Override
  public PostService get() {
    // The interceptors are fetched from the providers at each call, so this factory caches nothing
    // between calls.
    return provideApi(module, tokenInterceptorProvider.get(), ywResultInterceptorProvider.get());
  }
}
