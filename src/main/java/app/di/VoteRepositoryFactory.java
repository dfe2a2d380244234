/*
 * Dagger factory producing VoteApiService from Retrofit through
 * ServiceModule.provideVoteApiService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.vote.data.VoteApiService;
import retrofit2.Retrofit;

public final class VoteRepositoryFactory implements Factory<VoteApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public VoteRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoteApiService get() {
    // The provider is read on every call; a null service from the module is rejected with a
    // NullPointerException.
    return voteRepository(retrofitProvider.get());
  }

  public static VoteApiService voteRepository(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideVoteApiService(retrofit));
  }
}
