/*
 * Adds Hilt injection for CommunityRepairActivity on top of BaseActivityViewBinding. The
 * constructor registers a listener that calls injectActivity once the context is available.
 * injectActivity casts the component to CommunityRepairActivityInjector and injects this activity
 * one time. onCreate passes view model extras to the saved state holder, and onDestroy clears that
 * holder. The default view model factory is wrapped so that Hilt can supply view models.
 */
package com.norladex.cloudCommunity.activities;


import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltCommunityRepairActivityBase extends BaseActivityViewBinding implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  HiltCommunityRepairActivityBase() {
    // Registered in the constructor because the listener fires inside ComponentActivity.onCreate,
    // so the fields are set before any subclass code that follows super.onCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  // Hands the view model creation extras to the saved state handle holder when needed.
  private void initSavedStateHandle() {
    // Skipped unless the application implements GeneratedComponentManager. The holder then stays null and onDestroy
    // releases nothing.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   *
   * @return The component managing the injection of the activity.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field is read without the lock, and the repeated null
    // test inside the lock keeps two threads from each creating a manager.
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the activity's dependencies once.
   */
  protected void injectActivity() {
    if (!injected) {
      // Set before injecting, so any later call skips injection even if it threw. The casts need
      // the component to implement CommunityRepairActivityInjector and this object to be a
      // CommunityRepairActivity.
      injected = true;
      ((CommunityRepairActivityInjector) generatedComponent()).inject((CommunityRepairActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which time the context listener has already injected the
    // fields.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
