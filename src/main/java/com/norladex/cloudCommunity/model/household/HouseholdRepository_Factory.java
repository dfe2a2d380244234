/*
 * Supplies HouseholdRepository instances through Dagger's Factory interface. It holds one provider
 * for the household service and one for the coroutine scope. The static create method wraps those
 * providers, and newInstance constructs a repository from values that are already resolved.
 */
package com.norladex.cloudCommunity.model.household;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HouseholdRepository_Factory implements Factory<HouseholdRepository> {
  private final Provider<HouseholdService> householdServiceProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public HouseholdRepository_Factory(Provider<HouseholdService> householdServiceProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.householdServiceProvider = householdServiceProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public HouseholdRepository get() {
    // Every call asks both providers for a value and builds a new repository. Nothing is cached
    // here, so whether instances are shared depends on the providers.
    return newInstance(householdServiceProvider.get(), appScopeProvider.get());
  }

  public static HouseholdRepository_Factory create(
      Provider<HouseholdService> householdServiceProvider, Provider<CoroutineScope> appScopeProvider) {
    return new HouseholdRepository_Factory(householdServiceProvider, appScopeProvider);
  }

  public static HouseholdRepository newInstance(HouseholdService householdService, CoroutineScope appScope) {
    return new HouseholdRepository(householdService, appScope);
  }
}
