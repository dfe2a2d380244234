/*
 * Dagger factory supplying the OkHttp Interceptor from
 * ServiceModule.provideBaseUrlOverrideInterceptor; get and the static method return the same
 * thing, and a null from the module fails fast.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class BaseUrlOverrideInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return baseUrlOverrideInterceptor();
  }

  public static Interceptor baseUrlOverrideInterceptor() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideBaseUrlOverrideInterceptor());
  }
}
