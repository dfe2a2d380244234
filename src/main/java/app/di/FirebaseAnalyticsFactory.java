/*
 * Dagger factory that obtains FirebaseAnalytics for a Context through
 * AppModule.provideFirebaseAnalytics.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context is pulled from its provider on every call; checkNotNullFromProvides throws a
    // NullPointerException if the module returns null.
    return firebaseAnalytics(contextProvider.get());
  }

  public static FirebaseAnalytics firebaseAnalytics(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseAnalytics(context));
  }
}
