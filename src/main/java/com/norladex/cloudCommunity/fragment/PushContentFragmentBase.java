/*
 * Adds Hilt injection to an AppCompatDialogFragment, so this base serves dialog-style fragments.
 * The context wrapper is built on first attach or getContext, and the component manager is built
 * lazily on first generatedComponent. Injection runs once through PushContentFragmentInjector with
 * this instance cast to PushContentFragment. Two package-private constructors forward either
 * nothing or a content layout id to the dialog fragment superclass.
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

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;




public abstract class PushContentFragmentBase extends AppCompatDialogFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Guarded by componentManagerLock with double-checked creation; volatile ensures other threads
   * see the finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Marked before injecting so that both onAttach overloads, which may each run, inject only once.
   */
  private boolean injected = false;

  private void attachComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, unless the flag stored when the wrapper was built disables that
    // check.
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
      ((PushContentFragmentInjector) generatedComponent()).inject(UnsafeCasts.<PushContentFragment>unsafeCast(this));
    }
  }

  @Override // androidx.fragment.app.Fragment
  public void onAttach(Context context) {
    super.onAttach(context);
    attachComponentContext();
    injectMembers();
  }

  @Override // androidx.fragment.app.Fragment
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is rebuilt on a component-aware wrapper so views inflated for the dialog can
    // reach its component.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  PushContentFragmentBase() {
  }

  /**
   * Forwards the layout id to the superclass, which can use it as the content view.
   */
  PushContentFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against reattachment to a different activity: the cached wrapper must belong to the
    // incoming activity unless none exists yet.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachComponentContext();
    injectMembers();
  }
}
