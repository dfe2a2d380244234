package com.norladex.cloudCommunity.mail;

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

/**
 * Injection base for MailSenderFragment, extending Fragment. On attach it wraps the host context
 * once, then casts generatedComponent() to MailSenderFragmentComponent and injects the fragment,
 * at most once per instance. The component manager is lazily created under a lock and shared by
 * generatedComponent and inject. getContext, the layout inflater and the view model factory use
 * this fragment's component.
 */
public abstract class MailSenderFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before injection runs, so a second attach leaves members as set.
   */
  private boolean injected = false;

  MailSenderFragmentBase() {
  }

  /**
   * Fragment inflates contentLayoutId as the default view for this overload.
   */
  MailSenderFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Guarded by the null check, so the first wrapper and fix flag are kept for the instance's life.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Host context wrapped with this fragment; null until the first attach or the first getContext
   * call that finds a host.
   */
  private ContextWrapper componentContext;

  /**
   * Default false; while false, a missing host context makes getContext return null.
   */
  private boolean disableGetContextFix;

  /**
   * Returns the lazily created {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager getComponentManager() {
    // First check skips locking once set; the second, under the lock, prevents two managers.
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
   * Requires the instance to be a MailSenderFragment; the unchecked cast of this is not verified
   * here.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      MailSenderFragmentComponent contextEntryPoint = ((MailSenderFragmentComponent) generatedComponent());
      contextEntryPoint.inject((MailSenderFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext is null, so null is returned unless the fix is
    // disabled, in which case the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to the fragment factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The superclass call sets the host context the wrapper reads; injection follows, so members
    // are ready when this returns.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflater is cloned onto a fragment-bound wrapper for views inflated by this fragment.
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
    // Throws IllegalStateException if an earlier wrapper belongs to a different activity; a repeat
    // attach to the same activity passes.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
