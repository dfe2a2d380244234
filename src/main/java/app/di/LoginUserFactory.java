/*
 * Dagger factory that builds LoginUser from a LocalCacheHelper and FirebaseAnalytics by calling
 * AppModule.provideLoginUser.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;

public final class LoginUserFactory implements Factory<LoginUser> {
  private final Provider<LocalCacheHelper> localCacheHelper2Provider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public LoginUserFactory(Provider<LocalCacheHelper> localCacheHelper2Provider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.localCacheHelper2Provider = localCacheHelper2Provider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public LoginUser get() {
    // Both providers are read in argument order each time get runs, the cache helper first and
    // then analytics. A null LoginUser from the module throws a NullPointerException rather than
    // reaching the injection site.
    return loginUser(localCacheHelper2Provider.get(), firebaseAnalyticsProvider.get());
  }

  public static LoginUser loginUser(LocalCacheHelper localCacheHelper,
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoginUser(localCacheHelper, firebaseAnalytics));
  }
}
