/*
 * Dagger factory that turns Retrofit into SystemSettingService using
 * ServiceModule.provideSystemSettingService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingService;
import retrofit2.Retrofit;

public final class SystemSettingServiceFactory implements Factory<SystemSettingService> {
  private final Provider<Retrofit> retrofitProvider;

  public SystemSettingServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SystemSettingService get() {
    return systemSettingService(retrofitProvider.get());
  }

  /**
   * This static entry takes Retrofit directly; get is just this call with the provider's current
   * value, and a null result throws.
   */
  public static SystemSettingService systemSettingService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideSystemSettingService(retrofit));
  }
}
