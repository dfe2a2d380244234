package com.norladex.cloudCommunity.activities.Post.CreatePost;

import ae.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.BaseActivity2;

/**
 * Lazily builds one component manager per activity and injects fields the first time a context
 * becomes available.
 */
public abstract class CreatePostActivityBase extends BaseActivity2 implements ce.b_2 {
  private volatile ae.a_2 componentManager;

  final private Object componentManagerLock = new Object();

  private g_2 savedStateHandleHolder;

  private boolean injected = false;


  /**
   * The listener is registered in the constructor so injection is hooked in before any lifecycle
   * callback runs.
   */
  CreatePostActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new c.b_2() {
          @Override
          public void a(Context context) {
            injectOnce();
          }
        });
  }

  private void injectSavedStateHandle() {
    if (getApplication() instanceof ce.b_2) {
      savedStateHandleHolder = getComponentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking: the volatile field makes the published manager visible to other
   * threads, and the lock ensures only one is created.
   */
  public final ae.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ae.a_2 createComponentManager() {
    return new ae.a_2(this);
  }

  /**
   * The flag keeps repeated context callbacks from injecting more than once.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((CreatePostInjector) t())
          .inject((CreatePostActivity) ce.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zd.a_2.a(this,
      super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs only when the application implements ce.b_2; otherwise savedStateHandleHolder
    // stays null.
    injectSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when injectSavedStateHandle skipped assignment, so it is guarded here.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }
}
