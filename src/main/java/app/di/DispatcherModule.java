package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherModule {
  public static final int $stable = 0;

  /**
   * Always returns Dispatchers.Default, the shared pool for CPU-bound work.
   */
  public final CoroutineDispatcher provideDispatcher() {
    return Dispatchers.getDefault();
  }
}
