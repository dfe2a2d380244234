/*
 * Connects MailActivity to dependency injection through an ActivityComponentManager. A
 * context-available listener registered in the constructor triggers injection during
 * super.onCreate, and the injected flag limits it to once. After super.onCreate, the
 * SavedStateHandleHolder is fetched and seeded with creation extras when it is invalid. onDestroy
 * clears that holder.
 */
package com.norladex.cloudCommunity.mail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MailActivityBase extends BaseActivity2 implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked read in getComponentManager never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the context becomes
   * available, so injection cannot be missed.
   */
  MailActivityBase() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the lazily created {@link ActivityComponentManager}.
   */
  public final ActivityComponentManager getComponentManager() {
    // Outer check avoids locking after creation; inner check under the lock keeps creation to one
    // instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
   * Unchecked cast of this: only valid when the instance is a MailActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      MailActivityComponent contextEntryPoint = ((MailActivityComponent) generatedComponent());
      contextEntryPoint.inject((MailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point injection has already happened and default
    // creation extras can be read.
    injectSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, since the holder is then never
    // fetched.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void injectSavedStateHandle() {
    // Only an application implementing GeneratedComponentManager gets a holder.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default creation extras, so later lookups
      // through it have extras to use.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Assigned in onCreate; onDestroy clears its contents but leaves the reference set.
   */
  private SavedStateHandleHolder savedStateHandleHolder;
}
