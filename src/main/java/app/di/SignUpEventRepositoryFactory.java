/*
 * Dagger factory supplying EventRegisterApi from Retrofit through
 * ServiceModule.provideSignUpEventService.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.norladex.cloudCommunity.signUpEvent.data.EventRegisterApi;
import retrofit2.Retrofit;

public final class SignUpEventRepositoryFactory implements Factory<EventRegisterApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SignUpEventRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventRegisterApi get() {
    // Each get pulls Retrofit from the provider and calls the module again;
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return signUpEventRepository(retrofitProvider.get());
  }

  public static EventRegisterApi signUpEventRepository(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideSignUpEventService(retrofit));
  }
}
