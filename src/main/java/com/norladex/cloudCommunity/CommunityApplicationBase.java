package com.norladex.cloudCommunity;

import android.app.Application;

import be.a_2;

public abstract class CommunityApplicationBase extends Application implements ce.b_2 {
  // The application component is built on first access.
  private final ae.d_2 componentManager = new ae.d_2(new ae.e_2() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .applicationContextModule(new a_2(CommunityApplicationBase.this))
          .build();
    }
  });

  public final ae.d_2 getComponentManager() {
    return componentManager;
  }

  private boolean injected = false;
  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so a nested call made during injection returns without
      // injecting again.
      injected = true;
      ((CommunityApplicationInjector) t()).injectApplication((CommunityApplication) ce.d_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    // Injects before super.onCreate so that subclass code running afterwards sees the fields
    // already set.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }
}
