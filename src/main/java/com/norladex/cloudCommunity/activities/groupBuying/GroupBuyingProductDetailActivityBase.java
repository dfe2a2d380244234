/*
 * Base activity that gives GroupBuyingProductDetailActivity Dagger Hilt injection and saved-state
 * handling. The constructors register a listener that injects members once, when a context becomes
 * available. After that, onCreate pulls the SavedStateHandleHolder from a lazily created
 * ActivityComponentManager, and onDestroy clears it. The manager is built at most once under
 * double-checked locking and backs generatedComponent. getDefaultViewModelProviderFactory wraps
 * the default factory so component-provided ViewModels can be created.
 */
package com.norladex.cloudCommunity.activities.groupBuying;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;



import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class GroupBuyingProductDetailActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Private monitor whose only role is serialising creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Guards injectMembers so repeated calls after the first do nothing.
     */
    private boolean injected = false;

    /**
     * volatile makes the first, lock-free null check in getComponentManager see a completely
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    GroupBuyingProductDetailActivityBase() {
        registerContextListener();
    }

    GroupBuyingProductDetailActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

    // Members are injected once the activity's context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private void initSavedStateHandle() {
        // Skipped unless the application is a GeneratedComponentManager; then savedStateHandleHolder stays
        // null and onDestroy skips clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // The extras are set only when the holder reports itself invalid, so an already valid
            // holder keeps its existing state.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected void injectMembers() {
        if (!injected) {
            // Marking injected first means a reentrant call cannot inject again; the cast assumes
            // the runtime class is GroupBuyingProductDetailActivity.
            injected = true;
            ((GroupBuyingProductDetailActivityInjector) generatedComponent()).inject((GroupBuyingProductDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Non-Hilt ViewModels fall through to the factory that super supplies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which has already fired the context callback and run
        // injection.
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
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The second null check under the lock keeps two racing threads from each building a
        // manager.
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
     * Runs once, under the lock in getComponentManager; subclasses may override it to return
     * another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
