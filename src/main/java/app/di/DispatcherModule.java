package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherModule {
  public static final int $stable = 0;

  /**
   * Always returns Dispatchers.Main: its one user, CommunityRepairViewModel, sets LiveData values in it (main thread only).
   */
  public final CoroutineDispatcher provideDispatcher() {
    return Dispatchers.getMain();
  }
}
