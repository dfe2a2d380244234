/*
 * Lazily builds an ActivityComponentManager and uses its component to inject AchievementActivity's
 * members exactly once, when the activity's context first becomes available. A context-available
 * listener registered in the constructor calls inject(). androidx dispatches that listener inside
 * super.onCreate, so members are set before initSavedStateHandle runs. The SavedStateHandleHolder
 * is fetched in onCreate and cleared in onDestroy. The default ViewModel factory is wrapped so
 * that view models come from the same component.
 */
package com.norladex.cloudCommunity.activities.Achievement;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.BaseActivity2;


/**
 * Base class that injects the members of {@link AchievementActivity}.
 */
public abstract class AchievementActivityBase extends BaseActivity2 implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    AchievementActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                AchievementActivityBase.this.inject();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only an application that is itself a component manager provides a holder; otherwise the
        // field stays null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                // An invalid holder receives this activity's default ViewModel creation extras.
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from each creating a manager.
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
     * Creates the component manager that {@link #getComponentManager()} instantiates lazily.
     *
     * <p>A subclass may override this to provide a different implementation.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /** Injects this activity's members once. */
    protected void inject() {
        // The flag is set before injecting, so a repeat or reentrant call returns without
        // injecting again.
        if (!injected) {
            injected = true;
            ((AchievementActivityInjector) generatedComponent()).injectActivity(((AchievementActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
