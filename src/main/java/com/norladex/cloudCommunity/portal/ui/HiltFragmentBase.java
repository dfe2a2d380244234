package com.norladex.cloudCommunity.portal.ui;

import ae.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ce.b_2;
import ce.d_2;

/**
 * Wires dependency injection into the portal fragment; the object returned by t() must implement
 * MainPortalInjector, or injectOnce throws ClassCastException.
 */
public abstract class HiltFragmentBase extends com.norladex.cloudCommunity.fragment.BaseFragment implements b_2 {
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager in the
     * double-checked read.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Both onAttach overloads call injectOnce; this flag keeps injection to a single run per
     * instance.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Built once and never reset in this class, so a later attach reuses the first wrapper
            // and flag.
            componentContext = f_2.b(super.getContext(), this);
            disableGetContextFix = wd.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: the unlocked check avoids synchronizing on every call after the
        // first.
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so a nested call during inject cannot inject a second time.
            injected = true;
            ((MainPortalInjector) t()).inject((MainPortalFragment) d_2.a(this));
        }
    }

    // Returns null while detached unless the context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
          return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zd.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        // Returns a clone and leaves the inflater from super unchanged.
        return inflater.cloneInContext(f_2.c(inflater,this));
    }

    @Override
    public final Object t() {
        return getComponentManager().t();
    }

    /**
    * Called when the Fragment is attached to its parent Activity.
    *
    * @param activity the Activity this Fragment is being attached to
    */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentContext, so the check compares against the wrapper from an
        // earlier attach, not one just created.
        ContextWrapper wrappedContext = componentContext;
        ce.c_2.c(wrappedContext == null
              || f_2.d(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On first attach this creates the wrapper; afterwards it keeps the existing one.
        ensureComponentContext();
        injectOnce();
    }
}
