/*
 * Connects CommunityRepairFragment to dependency injection through a FragmentComponentManager. On
 * attach it wraps the host context once, then casts the component returned by generatedComponent()
 * to CommunityRepairFragmentComponent and injects the fragment. The injected flag keeps injection
 * to at most one run per instance. getContext and onGetLayoutInflater hand out contexts tied to
 * this fragment, and view models come from the default fragment factory.
 */
package com.norladex.cloudCommunity.fragment.communityRepair;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.fragment.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CommunityRepairFragmentBase extends BaseFragment2 implements
    GeneratedComponentManager {
  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built manager from any
   * thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so any later attach skips injection, even if the first attempt
   * threw.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper once; a later attach keeps the first one. It reads super.getContext, so it
   * needs the host context set first, as onAttach provides.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Host context wrapped with this fragment; null until the first attach, or the first getContext
   * call that finds a host.
   */
  private ContextWrapper componentContext;

  /**
   * Defaults to false, so before any wrapper exists getContext answers null whenever no host is
   * attached.
   */
  private boolean disableGetContextFix;

  /**
   * Returns the lazily created {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is built, and the
    // inner check stops two threads from each creating one.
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
   * Only valid when the runtime object is a CommunityRepairFragment, because the cast of this is
   * unchecked.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      CommunityRepairFragmentComponent contextEntryPoint = ((CommunityRepairFragmentComponent) generatedComponent());
      contextEntryPoint.inject((CommunityRepairFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext is null and the fix is active, so the result is null
    // rather than the old wrapper. With the fix disabled, the wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory along as the delegate to the fragment factory from
    // DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The superclass call comes first so super.getContext is set before the wrapper reads it.
    // Injection comes last, so fields are filled when this method returns to subclass code.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper carrying this fragment, so views inflated through it see
    // a fragment-bound context.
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
    // Both attach overloads can run for one attach. A repeat with the same activity passes; an
    // earlier wrapper from a different activity makes checkState throw IllegalStateException.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
