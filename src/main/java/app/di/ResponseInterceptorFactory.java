/*
 * Dagger factory producing ImageApi through NetworkModule.provideLegacyApiService, given an
 * AuthInterceptor and a LogoutInterceptor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;
import com.norladex.cloudCommunity.api.ImageApi;

public final class ResponseInterceptorFactory implements Factory<ImageApi> {
  /**
   * Instance-held module, built the same way as in RequestInterceptorFactory, which takes the same
   * two interceptor types but calls provideApiService instead.
   */
  private final NetworkModule module;

  private final Provider<AuthInterceptor> tokenInterceptorProvider;

  private final Provider<LogoutInterceptor> ywResultInterceptorProvider;

  public ResponseInterceptorFactory(NetworkModule module,
      Provider<AuthInterceptor> tokenInterceptorProvider,
      Provider<LogoutInterceptor> ywResultInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.ywResultInterceptorProvider = ywResultInterceptorProvider;
  }

  @Override
  public ImageApi get() {
    // Providers are read once per get, auth first, and the module result is null-checked before it
    // is returned.
    return responseInterceptor(module, tokenInterceptorProvider.get(), ywResultInterceptorProvider.get());
  }

  public static ImageApi responseInterceptor(NetworkModule instance,
      AuthInterceptor tokenInterceptor, LogoutInterceptor ywResultInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyApiService(tokenInterceptor, ywResultInterceptor));
  }
}
