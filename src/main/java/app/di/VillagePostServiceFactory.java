/*
 * Dagger factory that supplies VillagePostService from Retrofit via
 * ServiceModule.provideVillagePostService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.villagePost.VillagePostService;
import retrofit2.Retrofit;

public final class VillagePostServiceFactory implements Factory<VillagePostService> {
  private final Provider<Retrofit> retrofitProvider;

  public VillagePostServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VillagePostService get() {
    // Retrofit is read from the provider on every call; no instance is cached here, and a null
    // from the module throws.
    return villagePostService(retrofitProvider.get());
  }

  public static VillagePostService villagePostService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideVillagePostService(retrofit));
  }
}
