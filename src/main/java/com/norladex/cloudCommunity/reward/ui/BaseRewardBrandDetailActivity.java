/*
 * Base activity that wires dependency injection for the reward brand detail screen. Both
 * constructors register a context-available listener that calls inject() once. inject() looks up
 * the activity component through a lazily created ActivityComponentManager and injects the
 * subclass. onCreate then binds the component's SavedStateHandleHolder, onDestroy clears it, and
 * view models come from a Hilt-wrapped default factory.
 */
package com.norladex.cloudCommunity.reward.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;



public abstract class BaseRewardBrandDetailActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager
{

    /**
     * Volatile, so the double-checked lazy creation in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so that a repeated context-available callback does not inject a second time.
     */
    private boolean injected = false;

    BaseRewardBrandDetailActivity() {
        super();
        registerContextListener();
    }

    BaseRewardBrandDetailActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandle() {
        // Holder setup runs only when the application hosts a generated component. Otherwise the
        // field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = ((ActivityComponentManager) getComponentManager()).getSavedStateHandleHolder();
            // An invalid holder receives this activity's default view model creation extras; a
            // valid holder keeps its current state.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            RewardBrandDetailComponent componentImpl =
                ((RewardBrandDetailComponent) generatedComponent());
            // The cast requires the concrete subclass to be RewardBrandDetailActivity; the
            // component then fills that subclass's injectable members.
            componentImpl.inject((RewardBrandDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory so that view models are created through the
        // activity's component.
        return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return getComponentManager().generatedComponent();
    }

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
}
