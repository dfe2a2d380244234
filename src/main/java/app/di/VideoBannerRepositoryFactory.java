/*
 * Dagger factory supplying VideoBannerApiService, built from Retrofit by
 * ServiceModule.provideVideoBannerApiService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.videoBanner.data.VideoBannerApiService;
import retrofit2.Retrofit;

public final class VideoBannerRepositoryFactory implements Factory<VideoBannerApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public VideoBannerRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoBannerApiService get() {
    // Retrofit is resolved at get time, not at construction, so creating this factory builds no
    // Retrofit; a null service throws.
    return videoBannerRepository(retrofitProvider.get());
  }

  public static VideoBannerApiService videoBannerRepository(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideVideoBannerApiService(retrofit));
  }
}
