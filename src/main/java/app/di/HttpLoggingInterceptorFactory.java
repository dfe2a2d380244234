/*
 * Dagger factory with no dependencies that supplies the HttpLoggingInterceptor from
 * ServiceModule.provideLoggingInterceptor, throwing if that returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return httpLoggingInterceptor();
  }

  public static HttpLoggingInterceptor httpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideLoggingInterceptor());
  }
}
