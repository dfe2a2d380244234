/*
 * Dagger factory that supplies ResidentCommitteeApiService by handing a Retrofit to
 * ServiceModule.provideResidentCommitteeApiService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeApiService;
import retrofit2.Retrofit;

public final class ResidentCommitteeRepositoryFactory implements Factory<ResidentCommitteeApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ResidentCommitteeRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResidentCommitteeApiService get() {
    // Retrofit is drawn from the provider on each call, so this factory holds no service of its
    // own; a null from the module raises a NullPointerException.
    return residentCommitteeRepository(retrofitProvider.get());
  }

  public static ResidentCommitteeApiService residentCommitteeRepository(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideResidentCommitteeApiService(retrofit));
  }
}
