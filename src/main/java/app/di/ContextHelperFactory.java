/*
 * Dagger factory that builds a DeviceInfo from a Context by calling AppModule.provideWorkManager.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;
import app.util.DeviceInfo;

public final class ContextHelperFactory implements Factory<DeviceInfo> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    // The Context is fetched from its provider on each get and then passed to the module; a null
    // result throws.
    return contextHelper(contextProvider.get());
  }

  public static DeviceInfo contextHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManager(context));
  }
}
