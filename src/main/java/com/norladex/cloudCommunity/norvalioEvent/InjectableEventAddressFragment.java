package com.norladex.cloudCommunity.norvalioEvent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.fragment.BaseFragment2;

/**
 * Wraps the host context once and runs the t() callback at most once per instance.
 */
public abstract class InjectableEventAddressFragment extends BaseFragment2 implements ce.b_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private volatile ae.f_2 componentManager;
    private boolean injected = false;

    /**
     * The wrapper is built once from the context present at that moment. Later calls reuse it
     * unchanged.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = ae.f_2.b(super.getContext(), this);
            this.disableGetContextFix = wd.a_2.a(super.getContext());
        }

    }

    /**
     * Double-checked locking creates at most one manager. The volatile field lets other threads
     * see it once assigned.
     */
    public final ae.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ae.f_2 createComponentManager() {
        return new ae.f_2(this);
    }

    /**
     * The flag is set before the call, so a second attach, or re-entry during the call, skips it.
     */
    protected void injectFragmentOnce() {
        if (!this.injected) {
            this.injected = true;
            ((EventAddressListener)this.t()).onAddressSelected((EventAddressFragment) ce.d_2.a(this));
        }

    }

    @Override
    public Context getContext() {
        // Returns null while detached unless disableGetContextFix is set. Otherwise it returns the
        // wrapped context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zd.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // Both onAttach overloads may run for one attach; the injected flag keeps the callback to
        // one call.
        this.injectFragmentOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the wrapped context and leaves the parent's inflater untouched.
        return inflater.cloneInContext(ae.f_2.c(inflater, this));
    }

    @Override
    public final Object t() {
        return this.getComponentManager().t();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This must hold before the existing componentContext is reused, because
        // ensureComponentContext never rebuilds it.
        ce.c_2.c(this.componentContext == null || ae.f_2.d(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectFragmentOnce();
    }
}
