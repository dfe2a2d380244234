/*
 * Dagger factory that supplies WbService by passing Retrofit to ServiceModule.provideWb.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import wb.WbService;

public final class WbServiceFactory implements Factory<WbService> {
  private final Provider<Retrofit> retrofitProvider;

  public WbServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WbService get() {
    // Retrofit comes from the provider at call time; a null WbService throws instead of being
    // injected.
    return wbService(retrofitProvider.get());
  }

  public static WbService wbService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideWb(retrofit));
  }
}
