/*
 * Dagger factory that supplies PaymentRewardApi, created from Retrofit by
 * ServiceModule.providePaymentRewardApi.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi;
import retrofit2.Retrofit;

public final class RewardRepositoryFactory implements Factory<PaymentRewardApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RewardRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentRewardApi get() {
    // Retrofit is read on each call, and a null API from the module throws rather than being
    // injected.
    return rewardRepository(retrofitProvider.get());
  }

  public static PaymentRewardApi rewardRepository(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.providePaymentRewardApi(retrofit));
  }
}
