/*
 * Sets up injection for CommunityPostActivity on top of BaseActivity2. The constructor registers a
 * context-available listener, and that listener injects members once. The AndroidX activity fires
 * it inside super.onCreate, before this class's onCreate body runs. The component comes from an
 * ActivityComponentManager that is created lazily under double-checked locking. onCreate then
 * attaches a SavedStateHandleHolder, and onDestroy clears it. ViewModels are created through
 * Hilt's activity factory, which wraps the default one.
 */
package com.norladex.cloudCommunity.communityPost;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.norladex.cloudCommunity.activities.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CommunityPostBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to every thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures inject runs at most once even if the context-available listener fires again, for
     * example when the context becomes available a second time.
     */
    private boolean injected = false;

    CommunityPostBaseActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private void initSavedStateHandle() {
        // Only an Application that is a component manager gets a holder; otherwise the field stays
        // null, which is why onDestroy checks for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                CreationExtras extras = getDefaultViewModelCreationExtras();
                savedStateHandleHolder.setExtras(extras);
            }
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Returns the lazily created ActivityComponentManager instance.
     */
    public final ActivityComponentManager getComponentManager() {
        // The first null check skips locking once the manager exists. The second check, inside the
        // lock, stops two racing threads from each creating their own manager.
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
     * Creates the ActivityComponentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Casts the generated component to CommunityPostActivityInjector and passes this in as a
     * CommunityPostActivity. The cast to CommunityPostActivity is checked at runtime, so the
     * concrete activity must be one.
     */
    protected void injectMembers() {
        if (!injected) {
            // The flag is set before inject runs, so a re-entrant call during injection returns
            // without injecting again.
            injected = true;
            ((CommunityPostActivityInjector) generatedComponent()).inject(
                    (CommunityPostActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt ViewModels are built from the activity
        // component and all others fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected
        // members.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call also creates the manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }
}
