package com.norladex.cloudCommunity.activities;

import ae.a_2;
import ae.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ce.b_2;
import ce.d_2;

/**
 * Base that injects RegisterNameActivity members once a context becomes available.
 */
abstract class InjectedRegisterNameActivity extends BaseActivity2 implements b_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private g_2 savedStateHandleHolder;

    InjectedRegisterNameActivity() {
        // Registering in the constructor puts the listener in place before onCreate dispatches
        // context availability.
        this.registerContextListener();
    }

    // Members are injected as soon as a context becomes available.
    private void registerContextListener() {
        this.addOnContextAvailableListener(new c.b_2() {
            public void a(Context context) {
                InjectedRegisterNameActivity.this.injectMembers();
            }
        });
    }

    /**
     * The holder is only set when the application implements b_2; otherwise it remains null.
     */
    private void initSavedStateHandle() {
        if (this.getApplication() instanceof b_2) {
            this.savedStateHandleHolder = this.getComponentManager().b();
            if (this.savedStateHandleHolder.b()) {
                this.savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    public final Object t() {
        return this.getComponentManager().t();
    }

    /**
     * Double-checked locking: the volatile field makes the manager visible across threads, and the
     * lock stops a second one being created.
     */
    public final a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void injectMembers() {
        // Guards against a second injection on the same instance.
        if (!this.injected) {
            this.injected = true;
            RegisterNameActivityInjector injector = (RegisterNameActivityInjector)this.t();
            RegisterNameActivity injectedActivity = (RegisterNameActivity) d_2.a(this);
            injector.injectRegisterNameActivity(injectedActivity);
        }

    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zd.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandle();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Null when the application does not implement b_2.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.a();
        }

    }
}
