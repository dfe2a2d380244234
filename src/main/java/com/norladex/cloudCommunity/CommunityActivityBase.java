package com.norladex.cloudCommunity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.BaseActivity2;

public abstract class CommunityActivityBase extends BaseActivity2 implements ce.b_2 {
    private volatile ae.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    CommunityActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // Inject as soon as a context is available.
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                injectIfNecessary();
            }
        });
    }


    private ae.g_2 savedStateHandleHolder;

    private void initSavedStateHandleHolder() {
        // The holder stays null when the application does not implement ce.b_2; onDestroy checks
        // for that.
        if (getApplication() instanceof ce.b_2) {
            savedStateHandleHolder = getComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the generated component holder for this activity. Repeated calls are expected to
     * return the same instance.
     */
    public final ae.a_2 getComponentManager() {
        // componentManager is volatile, so the unlocked first check sees a fully built object. The
        // second check inside the lock stops two threads from each creating a manager.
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
     * Creates the base implementation of the component manager.
     */
    protected ae.a_2 createComponentManager() {
        return new ae.a_2(this);
    }

    /**
     * Injects the activity if necessary. Repeated calls are expected to be no-ops.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set first, so a re-entrant call cannot inject twice.
            injected = true;
            ((DebugViewActivityInjector) t()).injectDebugViewActivity(
                            (DebugViewActivity) ce.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory into zd.a_2.a, which returns the factory actually used.
        return zd.a_2.a(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate never ran initSavedStateHandleHolder or the application is not a
        // ce.b_2.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public final Object t() {
        return getComponentManager().t();
    }
}
