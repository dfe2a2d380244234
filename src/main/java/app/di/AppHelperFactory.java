/*
 * Dagger factory that supplies a LocationHelper by calling AppModule.provideLocalCacheManager; get
 * delegates to the static method, which throws if the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.norladex.cloudCommunity.utils.LocationHelper;

public final class AppHelperFactory implements Factory<LocationHelper> {
  @Override
  public LocationHelper get() {
    return appHelper();
  }

  public static LocationHelper appHelper() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalCacheManager());
  }
}
