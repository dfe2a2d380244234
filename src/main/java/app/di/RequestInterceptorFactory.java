/*
 * Dagger factory that produces CommunityRepairApi by passing an AuthInterceptor and a
 * LogoutInterceptor to the provideApiService method of a NetworkModule instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;
import com.norladex.cloudCommunity.api.CommunityRepairApi;

public final class RequestInterceptorFactory implements Factory<CommunityRepairApi> {
  /**
   * A module instance is needed because provideApiService is called on this object rather than on
   * a static INSTANCE.
   */
  private final NetworkModule module;

  private final Provider<AuthInterceptor> tokenInterceptorProvider;

  private final Provider<LogoutInterceptor> ywResultInterceptorProvider;

  public RequestInterceptorFactory(NetworkModule module,
      Provider<AuthInterceptor> tokenInterceptorProvider,
      Provider<LogoutInterceptor> ywResultInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.ywResultInterceptorProvider = ywResultInterceptorProvider;
  }

  @Override
  public CommunityRepairApi get() {
    // The auth interceptor is read and passed first. Both go straight to the module, and a null
    // API from it throws a NullPointerException.
    return requestInterceptor(module, tokenInterceptorProvider.get(), ywResultInterceptorProvider.get());
  }

  public static CommunityRepairApi requestInterceptor(NetworkModule instance,
      AuthInterceptor tokenInterceptor, LogoutInterceptor ywResultInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(tokenInterceptor, ywResultInterceptor));
  }
}
