/*
 * Dagger factory supplying the Moshi instance from ServiceModule.provideMoshi, failing on a null
 * result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

public final class MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return moshi();
  }

  public static Moshi moshi() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMoshi());
  }
}
