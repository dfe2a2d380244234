/*
 * Dagger factory with no inputs that supplies the DeliveryLocationCacheHelper from AppModule; each
 * get re-invokes the module method with no caching here, and a null result throws.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;

public final class DeliveryLocationCacheHelperFactory implements Factory<DeliveryLocationCacheHelper> {
  @Override
  public DeliveryLocationCacheHelper get() {
    return deliveryLocationCacheHelper();
  }

  public static DeliveryLocationCacheHelper deliveryLocationCacheHelper() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeliveryLocationCacheHelper());
  }
}
