/*
 * Adds Hilt injection to a BaseFragment2 used for village post lists. The context is wrapped in a
 * component-aware wrapper on first attach or getContext. The component manager is created lazily
 * and serves generatedComponent. injectMembers passes this instance, cast to
 * VillagePostListFragment, to VillagePostListFragmentInjector exactly once, even though both
 * onAttach overloads call it.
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




public abstract class VillagePostListFragmentBase extends BaseFragment2 implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Lazily built behind double-checked locking; volatile ensures a fully constructed manager is
   * visible across threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Turned on before the injector runs, so a second onAttach does not inject again.
   */
  private boolean injected = false;

  private void attachComponentContext() {
    if (componentContext == null) {
      // The wrapper is built only once, from the base context available at attach, and is reused
      // afterwards.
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
      ((VillagePostListFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<VillagePostListFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments report a null context unless the stored flag disables that check.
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
    // Clones the inflater onto a component-aware wrapper so inflated views can reach the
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
    // Refuses reattachment to a different activity while a wrapper from the earlier one is cached;
    // a first attach always passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachComponentContext();
    injectMembers();
  }
}
