/*
 * Supplies HouseholdServiceClassificationRepository instances through Dagger's Factory interface,
 * holding a single provider for the classification service. The static create method wraps that
 * provider, and newInstance constructs the repository directly from a service.
 */
package com.norladex.cloudCommunity.model.household.serviceClassifications;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HouseholdServiceClassificationRepository_Factory implements Factory<HouseholdServiceClassificationRepository> {
  private final Provider<HouseholdServiceClassificationService> householdServiceProvider;

  public HouseholdServiceClassificationRepository_Factory(
      Provider<HouseholdServiceClassificationService> householdServiceProvider) {
    this.householdServiceProvider = householdServiceProvider;
  }

  @Override
  public HouseholdServiceClassificationRepository get() {
    // Each call resolves the service from the provider and returns a new repository, with no
    // caching in this factory.
    return newInstance(householdServiceProvider.get());
  }

  public static HouseholdServiceClassificationRepository_Factory create(
      Provider<HouseholdServiceClassificationService> householdServiceProvider) {
    return new HouseholdServiceClassificationRepository_Factory(householdServiceProvider);
  }

  public static HouseholdServiceClassificationRepository newInstance(
      HouseholdServiceClassificationService householdService) {
    return new HouseholdServiceClassificationRepository(householdService);
  }
}
