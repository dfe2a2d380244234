/*
 * Hilt wiring for ReservationRecordActivity's base class. An ActivityComponentManager is created
 * lazily, and the context-available listener registered in the constructor makes its generated
 * component inject the activity once. Default ViewModel creation goes through Hilt's activity
 * factory, which wraps the superclass factory. In onCreate the component manager's
 * SavedStateHandleHolder is fetched and, when invalid, given the default creation extras;
 * onDestroy clears it.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.norladex.cloudCommunity.activities.BaseActivityViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableReservationActivity extends BaseActivityViewBinding implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock       = new Object();
    /**
     * Set before injecting, so later context-available callbacks do not inject a second time.
     */
    private       boolean                injected                 = false;
    private       SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only subclasses in this package can extend it; the listener must be in
     * place before the framework dispatches context availability during onCreate.
     */
    InjectableReservationActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only an application that is a GeneratedComponentManager yields a holder; otherwise the
        // field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if(savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: at most one manager is created even if several threads call this at
     * once.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // The component must implement ReservationRecordInjector and the runtime object must be a
        // ReservationRecordActivity, or the casts throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ReservationRecordInjector)this.generatedComponent()).inject((ReservationRecordActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
