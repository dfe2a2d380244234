/*
 * Injection base for CommunityRepairRecordFragment, extending Fragment directly. Attaching wraps
 * the host context once, then uses the component from generatedComponent() to inject the fragment,
 * at most once per instance. The component manager is created lazily under a lock and shared by
 * generatedComponent and inject. getContext, the layout inflater and the view model factory all
 * route through this fragment's component.
 */
package com.norladex.cloudCommunity.fragment.communityRepair;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CommunityRepairRecordFragmentBase extends Fragment implements
    GeneratedComponentManager {
  /**
   * Volatile so a manager published by one thread is seen fully built by another.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before injecting, so a repeated attach never injects twice.
   */
  private boolean injected = false;

  /**
   * No-argument constructor, which uses Fragment's default view creation.
   */
  CommunityRepairRecordFragmentBase() {
  }

  /**
   * Passes contentLayoutId to Fragment, which inflates that layout as the fragment's default view.
   */
  CommunityRepairRecordFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates the wrapper only while componentContext is null. The fix flag is sampled at the same
   * moment from the host context.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Wrapper around the host context; stays set after detach.
   */
  private ContextWrapper componentContext;

  /**
   * Starts false; while false, a fragment with no host context reports a null context.
   */
  private boolean disableGetContextFix;

  /**
   * Returns the lazily created {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager getComponentManager() {
    // The first null check avoids locking on every call; the second, under the lock, makes
    // creation happen once.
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

  /**
   * Casts generatedComponent() to CommunityRepairRecordFragmentComponent; the unchecked cast of
   * this requires the instance to be a CommunityRepairRecordFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      CommunityRepairRecordFragmentComponent contextEntryPoint = ((CommunityRepairRecordFragmentComponent) generatedComponent());
      contextEntryPoint.inject((CommunityRepairRecordFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: before the first attach, super.getContext is null and the flag is false, so null is
    // returned instead of building a wrapper around nothing.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate to the fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach first sets the host context, which the wrapper needs; inject runs after the
    // wrapper exists.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a fragment-bound wrapper so inflated views carry this fragment's
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.componentContext;
    // Throws IllegalStateException when an existing wrapper belongs to a different activity than
    // the one now attaching. A first attach, or a repeat with the same activity, passes.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
