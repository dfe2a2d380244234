package app.di;

import com.squareup.moshi.Moshi;
import de.Factory;
import de.Preconditions;

/**
 * Each get() asks ServiceModule for Moshi. Takes no dependencies.
 */
public final class MoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return moshi();
  }

  public static Moshi moshi() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMoshi());
  }
}
