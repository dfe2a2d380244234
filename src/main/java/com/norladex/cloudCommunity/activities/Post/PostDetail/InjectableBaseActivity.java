/*
 * Supplies dependency injection and view-model wiring for PostDetailActivity. The constructor
 * registers a listener, so that once a context is available during onCreate, injectMembers casts
 * the component of a lazily built ActivityComponentManager to PostDetailActivityInjector and fills
 * the activity's members. onCreate then takes a SavedStateHandleHolder from the same manager, and
 * onDestroy clears it.
 */
package com.norladex.cloudCommunity.activities.Post.PostDetail;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.norladex.cloudCommunity.activities.Post.PostCommentReply.PostCommentReplyBaseActivity;

abstract class InjectableBaseActivity extends PostCommentReplyBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager never hands another thread a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards injectMembers so that a repeated context-available callback does not inject a second
     * time.
     */
    private boolean injected = false;

    InjectableBaseActivity() {
        // Registering in the constructor puts the listener in place before
        // ComponentActivity.onCreate dispatches context availability, so members are injected
        // before subclass onCreate code runs past its super.onCreate call.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectMembers();
                    }
                });

    }

    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((PostDetailActivityInjector) generatedComponent()).injectPostDetailActivity(((PostDetailActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the component manager already exists because
        // injection used it.
        initSavedStateHandles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandles() {
        // The holder is fetched only when the application exposes a component manager; otherwise
        // it stays null, which onDestroy checks before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Creation extras are supplied only while the holder reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns the factory from DefaultViewModelFactories for this activity, with the
        // superclass factory passed in as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public final ActivityComponentManager getComponentManager() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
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
     * Called at most once per instance, through getComponentManager; subclasses may override it to
     * supply a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
