package com.norladex.cloudCommunity.activities;

import ae.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * Built on BaseActivityViewBinding. Injects a CommunityRepairActivity from a listener added in the
 * constructor, before subclass onCreate code runs.
 */
public abstract class HiltCommunityRepairActivityBase extends BaseActivityViewBinding implements ce.b_2 {
  /**
   * Volatile so the double-checked lock in componentManager() gives other threads a fully built
   * instance.
   */
  private volatile ae.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g_2 savedStateHandleHolder;

  private boolean injected = false;

  HiltCommunityRepairActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  // Hands the view model creation extras to the saved state handle holder when needed.
  private void initSavedStateHandle() {
    // Skipped unless the application implements ce.b_2. The holder then stays null and onDestroy
    // releases nothing.
    if (!(getApplication() instanceof ce.b_2)) {
      return;
    }
    savedStateHandleHolder = componentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  /**
   *
   * @return The component managing the injection of the activity.
   */
  public final ae.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity.
   */
  protected ae.a_2 createComponentManager() {
    return new ae.a_2(this);
  }

  /**
   * Injects the activity's dependencies once.
   */
  protected void injectActivity() {
    if (!injected) {
      // Set before injecting, so a repeated context callback never injects twice.
      injected = true;
      ((CommunityRepairActivityInjector) t()).inject((CommunityRepairActivity) ce.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zd.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object t() {
    return componentManager().t();
  }
}
