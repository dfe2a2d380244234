/*
 * Wires Hilt into JoinCommunityAndRegisterActivity. The constructor registers a context listener
 * that injects fields once, through a lazily built ActivityComponentManager. onCreate then gives
 * that component's SavedStateHandleHolder the view model creation extras, and onDestroy clears the
 * holder. View model creation is routed through Hilt's factory so injected view models get their
 * dependencies.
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

public abstract class JoinCommunityAndRegisterActivityBase extends BaseActivity2
    implements GeneratedComponentManager {

  /**
   * Created once under componentManagerLock; volatile so the unlocked null check in
   * getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  JoinCommunityAndRegisterActivityBase() {
    super();
    this.registerContextListener();
  }

  private void registerContextListener() {
    // The listener fires once the activity has a Context, so fields are injected before subclass
    // code after super.onCreate reads them.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(final Context context) {
            injectMembers();
          }
        });
  }

  private void injectSavedStateHandle() {
    final Application app = getApplication();
    // Only an application that is a GeneratedComponentManager gets a holder here; otherwise the
    // field stays null.
    if (app instanceof GeneratedComponentManager) {
      final SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      // Creation extras are passed only when holder.isInvalid() returns true.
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
      // The second null check under the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (this.componentManagerLock) {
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
      // Setting the flag first means a repeated context callback, or an exception thrown inside
      // inject, never runs injection a second time.
      this.injected = true;
      ((JoinCommunityAndRegisterActivityInjector) ((Object)this.generatedComponent()))
          .inject(
                  (JoinCommunityAndRegisterActivity) UnsafeCasts.unsafeCast(this)
              );
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models receive injected dependencies, while other
    // view models still go to that factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the context listener has already injected the fields by this
    // point.
    injectSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the Application is not a GeneratedComponentManager, so a() is skipped.
    if (this.savedStateHandleHolder != null) {
      this.savedStateHandleHolder.clear();
    }
  }
}
