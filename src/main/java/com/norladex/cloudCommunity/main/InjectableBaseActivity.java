/*
 * Base activity that builds a Hilt activity component on first use and injects the concrete
 * activity into it once. Both constructors register the injection listener, so injection runs
 * before the subclass uses its fields. onCreate attaches the component's saved-state holder when
 * the Application is itself a generated component manager, and onDestroy clears that holder. A
 * single component manager is created under a lock and serves injection, the saved-state setup and
 * generatedComponent().
 */
package com.norladex.cloudCommunity.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

	/**
	 * Volatile so the double-checked locking in getComponentManager never hands another thread a
	 * half-built manager.
	 */
	private volatile ActivityComponentManager componentManager;

	private final Object componentManagerLock = new Object();


	private SavedStateHandleHolder savedStateHandleHolder;

	/**
	 * Set before the inject call, so a repeated context-available event or a direct call to
	 * injectIfNeeded does nothing.
	 */
	private boolean injected = false;

	/**
	 * Registers a listener that injects the activity's dependencies once a context is available.
	 */
	InjectableBaseActivity() {
		registerInjectionListener();
	}

	private void registerInjectionListener() {
		// Injection runs as soon as the activity has a context, before onCreate() completes.
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				injectIfNeeded();
			}
		});
	}

	/**
	 * Injects at most once. The generated component must implement ActivityInjector and this
	 * instance must really be a MainComposeActivity, or one of the casts throws.
	 */
	protected void injectIfNeeded(){
		if (!injected) {
			injected = true;
			((ActivityInjector)generatedComponent()).inject(
					(MainComposeActivity) UnsafeCasts.unsafeCast(InjectableBaseActivity.this));
		}
	}

	/**
	 * Returns a view model factory that wraps the activity's default factory.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(
				this,
				super.getDefaultViewModelProviderFactory());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSavedStateHandle();
	}

	private void initSavedStateHandle() {
		// If the Application is not a generated component manager, savedStateHandleHolder stays
		// null and onDestroy skips clearing it.
		if (getApplication() instanceof GeneratedComponentManager) {
			savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
			// A holder that is not yet valid gets this activity's default creation extras, so
			// saved-state handles can be built from them.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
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
		// The unsynchronized first check keeps later calls lock-free. The second check, inside the
		// lock, stops two threads that both saw null from creating two managers.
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
	 * Creates the {@link ActivityComponentManager} for this activity.
	 *
	 * @see #getComponentManager
	 */
	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	/**
	 * Must register the listener like the no-argument constructor, or activities built with a
	 * layout id would never be injected.
	 */
	InjectableBaseActivity(int contentLayoutId) {
		super(contentLayoutId);
		registerInjectionListener();
	}
}
