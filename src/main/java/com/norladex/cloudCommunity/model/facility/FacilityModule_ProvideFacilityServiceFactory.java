/*
 * Supplies a FacilityServiceK by asking FacilityModule to build one from an AuthInterceptor and a
 * LogoutInterceptor. Both interceptors come from providers, and the module's result must not be
 * null.
 */
package com.norladex.cloudCommunity.model.facility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;


/**
 * Holds the module and the two interceptor providers given at creation; instances come from create
 * or the constructor.
 */
public final class FacilityModule_ProvideFacilityServiceFactory implements Factory<FacilityServiceK> {
  private final FacilityModule module;
  private final Provider<AuthInterceptor> tokenInterceptorProvider;
  private final Provider<LogoutInterceptor> ywResultInterceptorProvider;

  public FacilityModule_ProvideFacilityServiceFactory(
      FacilityModule module,
      Provider<AuthInterceptor> tokenInterceptorProvider,
      Provider<LogoutInterceptor> ywResultInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.ywResultInterceptorProvider = ywResultInterceptorProvider;
  }

  @Override
  public FacilityServiceK get() {
    // Calls both providers again on every get(), so whether each call shares interceptor instances
    // depends on those providers.
    return provideFacilityService(module, tokenInterceptorProvider.get(), ywResultInterceptorProvider.get());
  }

  public static FacilityModule_ProvideFacilityServiceFactory create(
      FacilityModule module,
      Provider<AuthInterceptor> tokenInterceptorProvider,
      Provider<LogoutInterceptor> ywResultInterceptorProvider) {
    return new FacilityModule_ProvideFacilityServiceFactory(
        module, tokenInterceptorProvider, ywResultInterceptorProvider);
  }

  public static FacilityServiceK provideFacilityService(FacilityModule instance,
                                                       AuthInterceptor tokenInterceptor,
                                                       LogoutInterceptor ywResultInterceptor) {
    // checkNotNullFromProvides throws if the module's provideFacilityService returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideFacilityService(tokenInterceptor, ywResultInterceptor));
  }
}
