/*
 * Dagger factory that asks a DispatcherModule instance for its CoroutineDispatcher, throwing if
 * the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements Factory<CoroutineDispatcher> {
  /**
   * The dispatcher comes from an instance method, so the module object must be supplied when this
   * factory is constructed.
   */
  private final DispatcherModule module;

  public DispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return dispatcher(module);
  }

  public static CoroutineDispatcher dispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
