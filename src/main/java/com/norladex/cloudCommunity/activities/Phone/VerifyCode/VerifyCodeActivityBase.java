package com.norladex.cloudCommunity.activities.Phone.VerifyCode;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.BaseActivity2;

/**
 * Base for the code entry screen. It injects members once a context is available and owns the
 * component manager.
 */
abstract class VerifyCodeActivityBase extends BaseActivity2 implements ce.b_2 {
  private volatile ae.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ae.g_2 savedStateHandleHolder;

  private boolean injected = false;

  VerifyCodeActivityBase() {
    // Registered in the constructor so injection runs during super.onCreate, before subclass code
    // reads injected fields.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void a(Context context) {
        injectMembers();
      }
    });
  }

  // Sets up the saved state holder when the application provides generated components
  private void initSavedStateHandle() {
    if (getApplication() instanceof ce.b_2) {
      this.savedStateHandleHolder = getComponentManager().b();
      if (this.savedStateHandleHolder.b()) {
        this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }

  public final ae.a_2 getComponentManager() {
    // Double-checked locking. The volatile field makes the instance built under the lock visible
    // to other threads.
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

  protected void injectMembers() {
    // The flag limits injection to one run even if the listener fires again.
    if (!injected) {
      injected = true;
      ((VerifyCodeComponent) t()).inject(ce.d_2.a(this));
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
    // The holder is set only when the application passes the instanceof check, so it may still be
    // null here.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
