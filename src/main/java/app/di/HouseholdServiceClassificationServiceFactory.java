/*
 * Dagger factory for HouseholdServiceClassificationService. get reads a Retrofit from its provider
 * and hands it to the static method, which calls ServiceModule and rejects a null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationService;
import retrofit2.Retrofit;

public final class HouseholdServiceClassificationServiceFactory implements Factory<HouseholdServiceClassificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public HouseholdServiceClassificationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HouseholdServiceClassificationService get() {
    return householdServiceClassificationService(retrofitProvider.get());
  }

  /**
   * This static form takes a Retrofit directly, so the same service can be built without going
   * through a Provider.
   */
  public static HouseholdServiceClassificationService householdServiceClassificationService(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideHouseholdServiceClassificationService(retrofit));
  }
}
