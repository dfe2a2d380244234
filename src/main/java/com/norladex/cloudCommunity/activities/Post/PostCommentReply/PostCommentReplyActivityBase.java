/*
 * Gives PostReplyParentCommentActivity its Hilt injection on top of PostCommentReplyBaseActivity.
 * A listener registered in the constructor injects members once, when the context becomes
 * available, through a lazily created activity component. onCreate ties the component's
 * SavedStateHandleHolder to the default view-model creation extras, and onDestroy clears that
 * holder. The default view-model factory is Hilt's activity factory wrapped around the superclass
 * factory.
 */
package com.norladex.cloudCommunity.activities.Post.PostCommentReply;


import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

abstract class PostCommentReplyActivityBase extends PostCommentReplyBaseActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in getComponentManager publishes a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  final private Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Keeps injectOnce from injecting a second time.
   */
  private boolean injected = false;


  PostCommentReplyActivityBase() {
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
      // Only an invalid holder receives new extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
      super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock in case another thread created the manager first.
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
      // Set before injecting. The cast assumes PostReplyParentCommentActivity is the class
      // extending this base, and that the component implements PostReplyInjector.
      injected = true;
      ((PostReplyInjector) generatedComponent())
          .inject((PostReplyParentCommentActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is assigned only when the application implements GeneratedComponentManager, and left null otherwise.
    injectSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null when injectSavedStateHandle skipped the assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
