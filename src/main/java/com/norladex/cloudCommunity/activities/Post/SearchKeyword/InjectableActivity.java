/*
 * Sets up dependency injection for the keyword search screen. The constructor registers a
 * context-available listener that calls inject(), which casts the lazily built component to
 * SearchPostListInjector and passes this activity to it as a SearchPostListActivity, so that class
 * is the only subclass these casts accept. getComponentManager builds one
 * ActivityComponentManager, which generatedComponent and the saved-state setup both use. onCreate
 * prepares the SavedStateHandleHolder after super.onCreate, onDestroy clears it, and the
 * view-model factory is wrapped through Hilt's DefaultViewModelFactories.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {

    /**
     * Lock for the double-checked creation in getComponentManager; the volatile field lets the
     * first, unlocked read see a fully built manager.
     */
    private final Object componentManagerLock = new Object();

    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Set before the injector call, so a second context-available callback does not inject again.
     */
    private boolean injected = false;

    /**
     * Creates a new instance of {@link InjectableActivity}.
     */
    InjectableActivity() {
        registerContextListener();
    }

    /**
     * Registers a context listener that injects dependencies.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Initializes the saved state handle holder if the application is a {@link
     * GeneratedComponentManager}.
     */
    private void initSavedStateHolder() {
        // Skipped when the application exposes no component; the holder then stays null and
        // onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder is invalid; a valid holder keeps the extras it
            // already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Retrieves the component manager.
     *
     * @return The component manager.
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

    /**
     * Creates a new component manager.
     *
     * @return The new component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects dependencies for the activity if not already injected.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SearchPostListInjector) this.generatedComponent())
                    .injectActivity((SearchPostListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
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
        return getComponentManager().generatedComponent();
    }
}
