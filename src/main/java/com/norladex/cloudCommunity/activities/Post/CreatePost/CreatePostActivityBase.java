/*
 * Gives CreatePostActivity its Hilt injection. A context-available listener registered in the
 * constructor injects the activity's members once, using an activity component that
 * getComponentManager creates lazily. onCreate links the component's SavedStateHandleHolder to the
 * default view-model creation extras, and onDestroy clears that holder. View models obtained from
 * this activity go through Hilt's activity factory, which wraps the superclass factory.
 */
package com.norladex.cloudCommunity.activities.Post.CreatePost;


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

public abstract class CreatePostActivityBase extends BaseActivity2 implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  final private Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Lets injectOnce run the injection at most once, even if the listener fires again.
   */
  private boolean injected = false;


  CreatePostActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  private void injectSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
      // extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have created the manager while
        // this one waited.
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

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting. The cast assumes CreatePostActivity is the only class
      // extending this base, and that the component implements CreatePostInjector.
      injected = true;
      ((CreatePostInjector) generatedComponent())
          .inject((CreatePostActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
      super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs only when the application implements GeneratedComponentManager; otherwise savedStateHandleHolder
    // stays null.
    injectSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, since injectSavedStateHandle
    // then never assigns the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
