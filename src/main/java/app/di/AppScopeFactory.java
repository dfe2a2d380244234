/*
 * Dagger factory that hands out the CoroutineScope from AppModule.provideAppScope, rejecting a
 * null result through checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class AppScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return appScope();
  }

  public static CoroutineScope appScope() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppScope());
  }
}
