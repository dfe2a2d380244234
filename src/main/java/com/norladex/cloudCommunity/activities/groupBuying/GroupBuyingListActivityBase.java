/*
 * Base activity that adds Dagger Hilt member injection and saved-state handling to
 * GroupBuyingListActivity. Each constructor registers a context-available listener that injects
 * members at most once. onCreate then takes the SavedStateHandleHolder from the
 * ActivityComponentManager, and onDestroy clears it. That manager is created lazily, at most once,
 * behind double-checked locking, and generatedComponent reads through it. The default ViewModel
 * factory is wrapped so ViewModels can come from the activity component.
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

public abstract class GroupBuyingListActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Lock object used only to guard the one-time creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set before inject is called, so a second context callback returns early instead of injecting
     * twice.
     */
    private boolean injected = false;

    /**
     * volatile so that the unlocked null check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    GroupBuyingListActivityBase() {
        registerContextListener();
    }

    GroupBuyingListActivityBase(int contentLayoutId) {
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
        // Only when the application is a GeneratedComponentManager. Otherwise savedStateHandleHolder stays
        // null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default ViewModel creation extras; a
            // valid holder is left unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected void injectMembers() {
        if (!injected) {
            // The flag flips before injection, and the cast requires this object to really be a
            // GroupBuyingListActivity at run time.
            injected = true;
            ((GroupBuyingListActivityInjector) generatedComponent()).inject((GroupBuyingListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The stock factory is passed as the delegate, so ViewModels that the component does not
        // provide are still created the usual way.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point super.onCreate has dispatched the context-available callback, so members
        // are already injected.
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
        // Creates the component manager on first use, then returns its component.
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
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
     * Called at most once, from inside the locked block; overriding it is how a subclass supplies
     * a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
