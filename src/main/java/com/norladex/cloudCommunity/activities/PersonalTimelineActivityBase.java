/*
 * Wires Hilt into PersonalTimelineActivity. The constructor registers a context listener that
 * injects fields exactly once through a lazily created ActivityComponentManager, using the
 * injector's injectPersonalTimelineActivity method. onCreate supplies the default creation extras
 * to the component's SavedStateHandleHolder when it reports invalid, and onDestroy clears that
 * holder. View models go through Hilt's activity factory wrapped around the inherited one.
 */
package com.norladex.cloudCommunity.activities;


import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

abstract class PersonalTimelineActivityBase extends BaseActivity2
    implements GeneratedComponentManager {

  /**
   * Volatile field for double-checked creation: the unlocked read sees either null or a complete
   * manager.
   */
  private volatile ActivityComponentManager componentManager;
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Set once by injectMembers and never cleared, making injection one-shot per activity instance.
   */
  private boolean injected = false;

  PersonalTimelineActivityBase() {
    super();
    this.registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(final Context context) {
            // Triggered when a Context becomes available, so fields are injected before subclass
            // code after super.onCreate.
            injectMembers();
          }
        });
  }

  private void injectSavedStateHandle() {
    final Application app = getApplication();
    // When the application is not a GeneratedComponentManager, no holder is stored and onDestroy
    // skips clearing.
    if (app instanceof GeneratedComponentManager) {
      final SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      if (holder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        // The recheck under the lock ensures only one thread's createComponentManager result is
        // stored.
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * Creates a component manager. Subclasses can override to return a different ComponentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects members once. */
  protected void injectMembers() {
    if (!this.injected) {
      // The flag is set before inject, so a failing injection is not attempted again.
      this.injected = true;
      ((PersonalTimelineActivityInjector) ((Object)this.generatedComponent()))
          .injectPersonalTimelineActivity(
                  (PersonalTimelineActivity) UnsafeCasts.unsafeCast(this)
              );
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get injected dependencies; others fall through to the superclass factory
    // passed in here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.savedStateHandleHolder != null) {
      // Null when the Application is not a GeneratedComponentManager, so a() is skipped.
      this.savedStateHandleHolder.clear();
    }
  }
}
