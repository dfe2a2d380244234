package com.norladex.cloudCommunity.activities;

import ae.a_2;
import ae.g_2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

/**
 * The constructor is package-private, so subclasses must be declared in this package.
 */
public abstract class JoinCommunityAndRegisterActivityBase extends BaseActivity2
    implements ce.b_2 {

  /**
   * Volatile so a manager written inside the lock is visible to threads that read it without
   * locking.
   */
  private volatile a_2 componentManager;
  private g_2 savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registers the injection listener during construction, before any lifecycle callback runs.
   */
  JoinCommunityAndRegisterActivityBase() {
    super();
    this.registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new c.b_2() {
          @Override
          public void a(final Context context) {
            injectMembers();
          }
        });
  }

  private void injectSavedStateHandle() {
    final Application app = getApplication();
    if (app instanceof ce.b_2) {
      final g_2 holder = getComponentManager().b();
      this.savedStateHandleHolder = holder;
      // Creation extras are passed only when holder.b() returns true.
      if (holder.b()) {
        this.savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object t() {
    return this.getComponentManager().t();
  }

  /**
   * createComponentManager runs at most once per instance, unless it returns null; then every call
   * locks and retries.
   */
  public final a_2 getComponentManager() {
    if (this.componentManager == null) {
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
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  /** Injects members once. */
  protected void injectMembers() {
    if (!this.injected) {
      // Set before inject runs, so a failure inside inject is never retried. A component that does
      // not implement the injector throws ClassCastException.
      this.injected = true;
      ((JoinCommunityAndRegisterActivityInjector) ((Object)this.t()))
          .inject(
                  (JoinCommunityAndRegisterActivity) ce.d_2.a(this)
              );
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zd.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the Application is not a ce.b_2, so a() is skipped.
    if (this.savedStateHandleHolder != null) {
      this.savedStateHandleHolder.a();
    }
  }
}
