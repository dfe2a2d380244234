/*
 * Base class that gives a fragment a dependency-injection component and a component-aware context,
 * and takes its view from a ViewBinding instead of a layout id. On the first attach it wraps the
 * host context and injects the fragment, as an EditAddressFragment, through the lazily created
 * component. getContext and onGetLayoutInflater hand out the wrapped context, so views and lookups
 * see the component. A subclass must inflate its binding before onCreateView asks for
 * getViewBinding's root.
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


public abstract class InjectableAbstractFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Built once in ensureComponentContext and reused. A later attach to a different activity fails
   * the check in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Volatile together with the lock below gives double-checked creation, so concurrent callers
   * build at most one manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call injectOnce, and this flag limits injection to the first call.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  // Creates the wrapped component context on first use.
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the host context at the moment the wrapper is first built; it decides whether
      // getContext may return null once the framework context is gone.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager if necessary.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }


  /**
   * The flag is set before injecting so that a re-entrant call cannot inject twice. The cast
   * requires that the subclass is an EditAddressFragment.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((EditAddressFragmentInjector) generatedComponent()).inject((EditAddressFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, with the fix enabled, this returns null rather than a wrapper around a stale
    // context. Otherwise the wrapper is created if needed and returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's factory with the injection library's fragment factory, so view models
    // can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context, so inflated views resolve the component too.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first attach passes because no wrapper exists yet. A later attach passes only if the
    // wrapper's activity is the same one.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  /**
   * The subclass's view binding, inflated in its onCreate; its root is the fragment's view.
   */
  protected abstract androidx.viewbinding.ViewBinding getViewBinding();

  @Override
  public int getLayoutResId() {
    // No layout resource is used, because the view comes from getViewBinding.
    return 0;
  }

  @Override
  public android.view.View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
    // Ignores the inflater and container and stores the binding root in rootView for code that
    // reads it.
    rootView = (android.view.ViewGroup) getViewBinding().getRoot();
    return rootView;
  }
}
