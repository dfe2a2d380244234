/*
 * Dagger factory producing HouseholdService from Retrofit through
 * ServiceModule.provideHouseholdService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.household.HouseholdService;
import retrofit2.Retrofit;

public final class HouseholdServiceFactory implements Factory<HouseholdService> {
  private final Provider<Retrofit> retrofitProvider;

  public HouseholdServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HouseholdService get() {
    // Each get reads Retrofit from the provider and builds through the module again; nothing is
    // cached in this factory, and a null from the module throws.
    return householdService(retrofitProvider.get());
  }

  public static HouseholdService householdService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideHouseholdService(retrofit));
  }
}
