/*
 * Dagger factory that turns a Retrofit instance into a GroupBuyingService via ServiceModule. The
 * Retrofit provider is read on every get, so any scoping of that Retrofit is decided by whoever
 * supplies the provider, not here.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingService;
import retrofit2.Retrofit;

public final class GroupBuyingServiceFactory implements Factory<GroupBuyingService> {
  private final Provider<Retrofit> retrofitProvider;

  public GroupBuyingServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupBuyingService get() {
    return groupBuyingService(retrofitProvider.get());
  }

  public static GroupBuyingService groupBuyingService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideGroupBuyingService(retrofit));
  }
}
