package com.norladex.cloudCommunity.activities;

import ae.a_2;
import ae.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ce.b_2;
import ce.d_2;

/**
 * Injection here targets PrivateMessageActivity, so only an instance of that class can be injected
 * through this base.
 */
public abstract class BaseToolbarActivity extends BaseActivity2 implements b_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private g_2 savedStateHandleHolder;

    /**
     * Registering in the constructor puts the listener in place before onCreate dispatches context
     * availability.
     */
    BaseToolbarActivity() {
        registerContextListener();
    }

    // Members are injected as soon as a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                injectMembers();
            }
        });
    }

    /**
     * The holder is created only when the application implements b_2; otherwise it stays null.
     */
    private void initSavedStateHandle() {
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = getComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object t() {
        return getComponentManager().t();
    }

    /**
     * Double-checked locking: the volatile field publishes the manager, and the lock ensures only
     * one is created.
     */
    public final a_2 getComponentManager() {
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

    protected void injectMembers() {
        // The flag makes injection run at most once per instance.
        if (!injected) {
            injected = true;
            PrivateMessageActivityInjector injector = (PrivateMessageActivityInjector) t();
            PrivateMessageActivity injectedActivity = (PrivateMessageActivity) d_2.a(this);
            injector.inject(injectedActivity);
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
        // The holder is null when the application does not implement b_2.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.a();
        }
    }


}
