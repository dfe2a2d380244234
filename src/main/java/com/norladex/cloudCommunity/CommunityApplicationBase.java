/*
 * Gives the application a dependency component that is built lazily, and injects the application
 * itself once during onCreate. It does this by casting that component to
 * CommunityApplicationInjector, which throws ClassCastException if the component lacks that
 * interface.
 */
package com.norladex.cloudCommunity;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Application;


public abstract class CommunityApplicationBase extends Application implements GeneratedComponentManager {
  // The application component is built on first access.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Passes this application to ApplicationContextModule so the built component can supply it
      // as its application context.
      return DaggerAppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(CommunityApplicationBase.this))
          .build();
    }
  });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  /**
   * Set to true before injecting, so a nested or repeated call skips injection.
   */
  private boolean injected = false;
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((CommunityApplicationInjector) generatedComponent()).injectApplication((CommunityApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate(), so injected fields are already set when the framework and
    // subclass onCreate code runs.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
