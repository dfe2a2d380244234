/*
 * Adds Hilt injection to a BaseFragment subclass for the "mine" screen. It wraps the fragment's
 * context in a component-aware wrapper and injects fields once on attach through
 * MainMineFragmentInjector, with this instance cast to MainMineFragment. The component manager is
 * created lazily and shared by generatedComponent. Either onAttach overload may run first; the
 * null-wrapper and injected guards ensure the wrapper is built once and injection happens once.
 */
package com.norladex.cloudCommunity.fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;




public abstract class MainMineFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Double-checked creation under componentManagerLock; volatile makes the published manager
   * visible to all threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Flipped before the injector call, so repeated onAttach calls inject only once.
   */
  private boolean injected = false;

  private void attachComponentContext() {
    if (componentContext == null) {
      // Built once from the base context at attach time and reused for every later getContext
      // call.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((MainMineFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<MainMineFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attachment, unless the stored flag disables that behavior.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    attachComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachComponentContext();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a component-aware context so inflated views can resolve the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails fast when a retained fragment is reattached to a different activity, since the cached
    // wrapper still points at the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachComponentContext();
    injectMembers();
  }
}
