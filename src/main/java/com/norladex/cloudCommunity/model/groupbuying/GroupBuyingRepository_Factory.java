/*
 * Supplies GroupBuyingRepository instances through Dagger's Factory interface. It holds one
 * provider for the service and one for the coroutine scope. The static create method wraps those
 * providers in a factory, and newInstance builds a repository directly from values that are
 * already available.
 */
package com.norladex.cloudCommunity.model.groupbuying;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupBuyingRepository_Factory implements Factory<GroupBuyingRepository> {
  private final Provider<GroupBuyingService> groupBuyingServiceProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  public GroupBuyingRepository_Factory(Provider<GroupBuyingService> groupBuyingServiceProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.groupBuyingServiceProvider = groupBuyingServiceProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public GroupBuyingRepository get() {
    // Each call pulls a value from both providers and constructs a new repository. The factory
    // keeps no instance, so any reuse depends on what the providers return.
    return newInstance(groupBuyingServiceProvider.get(), appScopeProvider.get());
  }

  public static GroupBuyingRepository_Factory create(
      Provider<GroupBuyingService> groupBuyingServiceProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new GroupBuyingRepository_Factory(groupBuyingServiceProvider, appScopeProvider);
  }

  public static GroupBuyingRepository newInstance(GroupBuyingService groupBuyingService,
      CoroutineScope appScope) {
    return new GroupBuyingRepository(groupBuyingService, appScope);
  }
}
