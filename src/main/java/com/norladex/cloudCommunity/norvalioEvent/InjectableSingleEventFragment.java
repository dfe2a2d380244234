/*
 * A fragment base that lets Hilt inject a SingleEventFragment once per instance. On the first
 * attach it wraps the host context and then calls SingleEventFragmentInjector through a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapper so
 * lookups reach the fragment's component. Reattaching the same instance to a different activity
 * fails the check in onAttach(Activity).
 */
package com.norladex.cloudCommunity.norvalioEvent;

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

import com.norladex.cloudCommunity.fragment.BaseFragment2;

public abstract class InjectableSingleEventFragment extends BaseFragment2 implements GeneratedComponentManager {
    /**
     * Built on the first attach from the host context and kept afterwards.
     */
    private ContextWrapper componentContext;
    /**
     * Stays false until the first attach, so getContext returns null while there is no host
     * context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked creation in getComponentManager is visible to every thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set before the injector call, so the injection body runs at most once.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * The lock is taken only while the field is null, and at most one manager is created.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The unchecked cast requires this object to really be a SingleEventFragment at runtime.
     */
    protected void injectFragmentOnce() {
        if (!this.injected) {
            this.injected = true;
            ((SingleEventFragmentInjector)this.generatedComponent()).injectSingleEventFragment((SingleEventFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // With no host context it returns null, unless the fix is disabled, in which case the
        // stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent factory for Hilt-provided view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Both attach overloads do the same two steps, and the guards make a repeat a no-op.
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectFragmentOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper, so views inflated through it reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, the new activity must match the one it wraps, or
        // IllegalStateException is thrown.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectFragmentOnce();
    }
}
