/*
 * Gives an activity a lazily built Hilt ActivityComponentManager and uses its generated component
 * to inject the instance as a PrivateMessageActivity. The constructor registers a
 * context-available listener that calls injectMembers, and a flag makes the injector run at most
 * once. onCreate takes the SavedStateHandleHolder from the same manager when the application is a
 * GeneratedComponentManager, and onDestroy clears it.
 */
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


public abstract class BaseToolbarActivity extends BaseActivity2 implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager once
     * another thread has stored it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it; registering here puts the
     * listener in place before any context arrives.
     */
    BaseToolbarActivity() {
        registerContextListener();
    }

    // Members are injected as soon as a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    /**
     * The holder is created only when the application implements GeneratedComponentManager; otherwise it stays null.
     */
    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: if two threads both see null, only the first to take the lock
     * creates the manager, and the second finds the field set and returns that same instance.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting so any later call is a no-op; the checked cast requires the
     * runtime instance to be a PrivateMessageActivity.
     */
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            PrivateMessageActivityInjector injector = (PrivateMessageActivityInjector) generatedComponent();
            PrivateMessageActivity injectedActivity = (PrivateMessageActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(injectedActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * initSavedStateHandle runs only after super.onCreate returns, so the holder is still null
     * during the superclass's onCreate work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when the application does not implement GeneratedComponentManager.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }


}
