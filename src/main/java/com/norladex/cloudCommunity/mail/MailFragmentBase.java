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
 * Injection base for MailFragment, extending Fragment. Attaching wraps the host context once and
 * injects through the component from generatedComponent(), at most once per instance. The lazily
 * built FragmentComponentManager is shared by generatedComponent and inject. getContext, the
 * layout inflater and the view model factory all route through this fragment's component.
 */
public abstract class MailFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so a manager published by one thread is visible, fully built, to others.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set ahead of the injection call, so any repeated attach skips injection.
   */
  private boolean injected = false;

  MailFragmentBase() {
  }

  /**
   * Fragment inflates contentLayoutId as the default view when this overload is used.
   */
  MailFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps the host context only on the first call; it needs super.getContext to be set already.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Context wrapper tied to this fragment; it survives detach.
   */
  private ContextWrapper componentContext;

  /**
   * False until the wrapper is built, so an unattached fragment reports a null context.
   */
  private boolean disableGetContextFix;

  /**
   * Returns the lazily created {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager getComponentManager() {
    // Lock is taken only while the manager is still null; the re-check inside keeps creation to
    // one manager.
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
   * The cast of this is unchecked and holds only for a MailFragment instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      MailFragmentComponent contextEntryPoint = ((MailFragmentComponent) generatedComponent());
      contextEntryPoint.inject((MailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: with no host and the fix active, getContext returns null even if a wrapper was
    // built earlier.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate of the fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Host context first, then the wrapper, then injection; the wrapper would read a null context
    // if the superclass call came later.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned inflater uses a fragment-bound wrapper so inflated views get this fragment's context.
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
    // An existing wrapper from another activity makes checkState throw IllegalStateException; the
    // same activity, or no wrapper yet, passes.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
