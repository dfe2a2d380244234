package com.norladex.cloudCommunity.activities;


import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


/**
 * Injection here targets ReportActivity; other subclasses are left uninjected.
 */
public abstract class BaseActivity extends BaseActivity2 implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    protected BaseActivity() {
        // Registering in the constructor puts the listener in place before onCreate dispatches
        // context availability.
        this.registerContextListener();
    }

    // Members are injected as soon as a context becomes available.
    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            public void onContextAvailable(Context context) {
                BaseActivity.this.injectMembers();
            }
        });
    }

    /**
     * The holder is only set when the application implements GeneratedComponentManager; otherwise it remains null.
     */
    private void initSavedStateHandle() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field makes the manager visible across threads, and the
     * lock stops a second one being created.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectMembers() {
        // Guards against a second injection on the same instance. Of the activities that extend this
        // base only ReportActivity has members in the component; the others get nothing injected.
        if (!this.injected && this instanceof ReportActivity) {
            this.injected = true;
            ReportActivityInjector injector = (ReportActivityInjector)this.generatedComponent();
            ReportActivity injectedActivity = (ReportActivity) UnsafeCasts.unsafeCast(this);
            injector.injectReportActivity(injectedActivity);
        }

    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandle();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Null when the application does not implement GeneratedComponentManager.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }

    }
}
