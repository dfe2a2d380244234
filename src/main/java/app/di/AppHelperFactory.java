package app.di;

import com.norladex.cloudCommunity.utils.LocationHelper;
import de.Factory;
import de.Preconditions;

/**
 * Supplies LocationHelper through AppModule.provideLocalCacheManager. No dependencies are needed.
 */
public final class AppHelperFactory implements Factory<LocationHelper> {
  @Override
  public LocationHelper get() {
    return appHelper();
  }

  public static LocationHelper appHelper() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalCacheManager());
  }
}
