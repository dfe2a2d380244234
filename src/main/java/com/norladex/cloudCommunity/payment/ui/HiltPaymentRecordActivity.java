/*
 * Base for PaymentRecordActivity that injects its members from an activity component and owns a
 * saved-state holder for its lifetime. Each constructor hooks a context-available listener to
 * injectActivity, guarded by the injected flag so injection happens once. onCreate pulls the
 * holder from the lazily, lock-guarded component manager and onDestroy clears it. View models come
 * from a factory wrapping the superclass default.
 */
package com.norladex.cloudCommunity.payment.ui;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPaymentRecordActivity extends AppCompatActivity implements GeneratedComponentManager {
  private final Object componentManagerLock = new Object();

  /**
   * volatile so the unlocked null check in getComponentManager cannot see a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Left null when the application is not a GeneratedComponentManager; onDestroy checks for that.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  HiltPaymentRecordActivity() {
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

  private void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Invalid holders get the default view model creation extras before any view model reads
      // them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected void injectActivity() {
    if (!injected) {
      // Marked before injecting so later context callbacks skip injection.
      injected = true;
      ((PaymentRecordActivityInjector) generatedComponent()).inject(((PaymentRecordActivity) UnsafeCasts.unsafeCast(this)));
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock so racing threads end up sharing one manager.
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

  /**
   * Layout-id constructor; it registers the same listener so this path is injected as well.
   */
  HiltPaymentRecordActivity(int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }
}
