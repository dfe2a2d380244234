/*
 * Gives the portal fragment a Hilt component: the FragmentComponentManager is built lazily under a
 * lock, the fragment's context and inflater are swapped for wrappers tied to it, and
 * MainPortalFragment is injected on first attach. Both onAttach overloads run
 * ensureComponentContext then injectOnce, so whichever runs first does the work.
 */
package com.norladex.cloudCommunity.portal.ui;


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


/**
 * Wires dependency injection into the portal fragment; the object returned by generatedComponent() must implement
 * MainPortalInjector, or injectOnce throws ClassCastException.
 */
public abstract class HiltFragmentBase extends com.norladex.cloudCommunity.fragment.BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked read in getComponentManager never sees a half-built manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set on first attach and never cleared in this class, so later getContext calls return the
     * same wrapper.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Set before inject runs, so if inject throws it is not retried on a later attach.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext would call back into this
            // method.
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

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((MainPortalInjector) generatedComponent()).inject((MainPortalFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Returns null while detached unless the context fix is disabled.
    @Override
    public Context getContext() {
        // After detach super.getContext() is null: with the fix on this returns null, with it
        // disabled the earlier wrapper comes back.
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

    @Override
    public void onAttach(Context context) {
        // AndroidX calls onAttach(Activity) from within super.onAttach(Context) when the host is
        // an activity, so these two calls usually find the work already done.
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a component-aware context rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
    * Called when the Fragment is attached to its parent Activity.
    *
    * @param activity the Activity this Fragment is being attached to
    */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The first attach passes because no wrapper exists yet; a re-attach to a different
        // activity fails here.
        Preconditions.checkState(wrappedContext == null
              || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
