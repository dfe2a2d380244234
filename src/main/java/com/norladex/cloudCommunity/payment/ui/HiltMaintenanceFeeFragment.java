/*
 * Base for MaintenanceFeeFragment that gives it a dependency component and injects its members
 * when it attaches. The host context is wrapped once, lazily, and getContext returns that wrapper,
 * so lookups through the fragment's context go through its component. The component manager is
 * built on first demand under a lock. Both onAttach overloads create the wrapper and request
 * injection, and the injected flag limits that to one inject call. View models come from a factory
 * that wraps the superclass default.
 */
package com.norladex.cloudCommunity.payment.ui;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.fragment.BaseFeatureFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMaintenanceFeeFragment extends BaseFeatureFragment implements GeneratedComponentManager {
  /**
   * Host context wrapped for this fragment; created once by ensureComponentContext and never reset
   * in this class.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked null check in getComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read only once, from the unwrapped host context, at the moment the wrapper is first created.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {

    // Before any wrapper exists the flag is still false, so a fragment without a host context
    // returns null; once the flag is true, the cached wrapper is returned even when the host
    // context is gone.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock so two threads racing past the outer check do not each
        // create a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // Flag is set before injecting, so the second onAttach overload, or any later attach, skips
    // injection.
    if (!injected) {
      injected = true;
      ((MaintenanceFeeFragmentInjector) generatedComponent()).inject(((MaintenanceFeeFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context wrapper tied to this fragment, so views it inflates see
    // the fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // If a wrapper already exists, its activity must be the one now attaching; a different
    // activity means the fragment outlived its first host, and the check fails with the message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }
}
