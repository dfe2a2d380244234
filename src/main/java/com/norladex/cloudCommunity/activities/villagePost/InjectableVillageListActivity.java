/*
 * Connects the village list activity to Hilt injection through one lazily built
 * ActivityComponentManager. That manager's component injects the concrete VillageListActivity once
 * a context is available, and its SavedStateHandleHolder is linked in onCreate and cleared in
 * onDestroy. ViewModels come from Hilt's activity factory.
 */
package com.norladex.cloudCommunity.activities.villagePost;


import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import com.norladex.cloudCommunity.activities.BaseActivityViewBinding;

public abstract class InjectableVillageListActivity extends BaseActivityViewBinding implements GeneratedComponentManager {

    /**
     * Volatile, so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Stays null unless onCreate saw an application that is a GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();

    /**
     * Keeps injection to at most one run per instance.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it; the listener is registered
     * before the context becomes available.
     */
    InjectableVillageListActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // Inject the activity once its context is available.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                });
    }


    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // Hand the default creation extras to the holder.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     *
     * @return The cached component manager.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once built, and the inner one
        // stops two threads that both saw null from making two managers.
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
     * Called only from getComponentManager under the lock, so at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /** Injects this activity through its component, only once. */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a nested call returns at once and a failed
            // injection is not retried.
            injected = true;
            VillageListActivityComponent component =
                    (VillageListActivityComponent)
                            this.generatedComponent();
            // Both casts throw ClassCastException unless generatedComponent() yields this component type and the
            // argument is a VillageListActivity.
            component.injectVillageListActivity((VillageListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass default and becomes this activity's default
        // ViewModel factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If injection already built the component manager, this reuses that same instance.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandle skipped setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
