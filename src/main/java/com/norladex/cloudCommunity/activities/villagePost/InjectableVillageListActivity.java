package com.norladex.cloudCommunity.activities.villagePost;

import ae.a_2;
import ae.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ce.b_2;

import com.norladex.cloudCommunity.activities.BaseActivityViewBinding;

/**
 * Injects its concrete subclass once and releases the saved-state holder on destroy.
 */
public abstract class InjectableVillageListActivity extends BaseActivityViewBinding implements b_2 {

    private volatile a_2 componentManager;

    private g_2 savedStateHandleHolder;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    InjectableVillageListActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // Inject the activity once its context is available.
        addOnContextAvailableListener(
                new c.b_2() {
                    @Override
                    public void a(Context context) {
                        injectIfNeeded();
                    }
                });
    }


    private void initSavedStateHandle() {
        // Otherwise the holder stays null, which onDestroy allows for.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = getComponentManager().b();
            if (savedStateHandleHolder.b()) {
                // Hand the default creation extras to the holder.
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     *
     * @return The cached component manager.
     */
    public final a_2 getComponentManager() {
        // Double-checked locking: volatile publishes the finished manager to other threads, and
        // the lock limits creation to one call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    /** Injects this activity through its component, only once. */
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a repeated call does nothing and a failed injection is not
            // retried.
            injected = true;
            VillageListActivityComponent component =
                    (VillageListActivityComponent)
                            this.t();
            // Both casts throw ClassCastException unless t() yields this component type and the
            // argument is a VillageListActivity.
            component.injectVillageListActivity((VillageListActivity) ce.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zd.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object t() {
        return getComponentManager().t();
    }
}
