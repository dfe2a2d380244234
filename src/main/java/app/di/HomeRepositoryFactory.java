/*
 * Dagger factory that supplies HomeApiService, built from Retrofit by
 * ServiceModule.provideHomeApiService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.home.data.HomeApiService;
import retrofit2.Retrofit;

public final class HomeRepositoryFactory implements Factory<HomeApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public HomeRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApiService get() {
    // Retrofit comes from the injected provider at call time; a null service from the module
    // throws instead of being injected.
    return homeRepository(retrofitProvider.get());
  }

  public static HomeApiService homeRepository(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideHomeApiService(retrofit));
  }
}
