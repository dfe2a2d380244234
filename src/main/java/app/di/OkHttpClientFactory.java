/*
 * Dagger factory that assembles the OkHttpClient from four interceptors: a LogoutInterceptor, an
 * AuthInterceptor, a base-URL override Interceptor and an HttpLoggingInterceptor. get reads each
 * provider once per call and passes the results to ServiceModule.provideOkHttpClient, which
 * decides how they are attached.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<LogoutInterceptor> ywResultInterceptorProvider;

  private final Provider<AuthInterceptor> tokenInterceptorProvider;

  /**
   * Typed as a plain Interceptor, so which binding fills it depends on the component;
   * BaseUrlOverrideInterceptorFactory is one supplier of that type.
   */
  private final Provider<Interceptor> baseUrlOverrideInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpClientFactory(Provider<LogoutInterceptor> ywResultInterceptorProvider,
      Provider<AuthInterceptor> tokenInterceptorProvider,
      Provider<Interceptor> baseUrlOverrideInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.ywResultInterceptorProvider = ywResultInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.baseUrlOverrideInterceptorProvider = baseUrlOverrideInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right, matching the parameter order of okHttpClient. The order in
    // which the interceptors run is set inside provideOkHttpClient, not here.
    return okHttpClient(ywResultInterceptorProvider.get(), tokenInterceptorProvider.get(), baseUrlOverrideInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static OkHttpClient okHttpClient(LogoutInterceptor ywResultInterceptor,
      AuthInterceptor tokenInterceptor, Interceptor baseUrlOverrideInterceptor,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideOkHttpClient(ywResultInterceptor, tokenInterceptor, baseUrlOverrideInterceptor, loggingInterceptor));
  }
}
