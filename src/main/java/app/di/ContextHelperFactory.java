package app.di;

import android.content.Context;
import app.util.DeviceInfo;
import de.Factory;
import de.Preconditions;
import de.Provider;

/**
 * Supplies DeviceInfo through AppModule.provideWorkManager, passing the Context read from the
 * provider on each get() call.
 */
public final class ContextHelperFactory implements Factory<DeviceInfo> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    return contextHelper(contextProvider.get());
  }

  public static DeviceInfo contextHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManager(context));
  }
}
