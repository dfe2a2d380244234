/*
 * Base for the code entry activity that links Hilt member injection and saved-state handling to
 * the activity lifecycle. A listener added in the constructor calls injectMembers when a context
 * becomes available, and that method gets the component from a lazily made
 * ActivityComponentManager, casts it to VerifyCodeComponent and injects this activity once.
 * onCreate sets up the SavedStateHandleHolder, onDestroy clears it, and the default ViewModel
 * factory is wrapped through DefaultViewModelFactories.
 */
package com.norladex.cloudCommunity.activities.Phone.VerifyCode;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.BaseActivity2;

abstract class VerifyCodeActivityBase extends BaseActivity2 implements GeneratedComponentManager {
  /**
   * Volatile so the lock-free null test in getComponentManager never observes a partly constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before injecting, so every later call to injectMembers returns without injecting again.
   */
  private boolean injected = false;

  VerifyCodeActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  // Sets up the saved state holder when the application provides generated components
  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Only assigned when the application implements GeneratedComponentManager; otherwise it
      // stays null and onDestroy skips clearing.
      this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so concurrent first calls end up sharing one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectMembers() {
    if (!injected) {
      // The cast target is VerifyCodeActivity; an instance of any other type throws
      // ClassCastException here.
      injected = true;
      ((VerifyCodeComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
      savedStateHandleHolder.clear();
    }
  }
}
