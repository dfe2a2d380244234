/*
 * Gives the activity a lazily built Hilt activity component and a view-model factory that Hilt
 * wraps around the default one.
 */
package com.norladex.cloudCommunity.activities;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Hilt base of GasMeterActivity, which injects no members of its own: it holds the activity
 * component that its Hilt fragment, GasMeterFragment, is injected from.
 */
public abstract class HiltGasMeterActivityBase extends BaseActivity2 implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the second check inside synchronized
        // ensure only one ActivityComponentManager is created, even when two threads call at the
        // same time.
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super becomes the fallback that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
