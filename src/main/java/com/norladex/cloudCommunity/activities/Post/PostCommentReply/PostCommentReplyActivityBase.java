package com.norladex.cloudCommunity.activities.Post.PostCommentReply;

import ae.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * This builds one component manager lazily and injects PostReplyParentCommentActivity once, when a
 * context first becomes available.
 */
abstract class PostCommentReplyActivityBase extends BaseReplyCommentActivity implements ce.b_2 {
  private volatile ae.a_2 componentManager;

  final private Object componentManagerLock = new Object();

  private g_2 savedStateHandleHolder;

  private boolean injected = false;


  /**
   * The listener is registered in the constructor so injection is hooked in before lifecycle
   * callbacks run.
   */
  PostCommentReplyActivityBase() {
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zd.a_2.a(this,
      super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking on a volatile field makes sure only one manager is created and
   * published.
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
   * The flag stops repeated context callbacks from injecting twice.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((PostReplyInjector) t())
          .inject((PostReplyParentCommentActivity) ce.d_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is assigned only when the application implements ce.b_2, and left null otherwise.
    injectSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This guard skips the holder when injectSavedStateHandle never assigned it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }
}
