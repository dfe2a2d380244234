/*
 * An activity base that lets Hilt inject the activity and manage a saved-state handle. Each
 * constructor registers a context-available listener, and the listener triggers the one-time
 * injectNorvalioEventActivity call through a lazily created ActivityComponentManager. onCreate
 * then sets up the SavedStateHandleHolder, and onDestroy clears it. Injection therefore happens
 * inside super.onCreate, before initSavedStateHandle runs.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableNorvalioEventActivity extends AppCompatActivity implements GeneratedComponentManager {
   private final Object componentManagerLock = new Object();
   /**
    * Volatile for the double-checked locking in getComponentManager.
    */
   private volatile ActivityComponentManager componentManager;
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Guards injectActivity so the injector runs once per activity instance.
    */
   private boolean injected = false;

   /**
    * Package-private, so only classes in this package can extend it. Both constructors register
    * the listener, so injection is set up whichever one is used.
    */
   InjectableNorvalioEventActivity() {
      this.registerContextListener();
   }

   InjectableNorvalioEventActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.registerContextListener();
   }

   private void registerContextListener() {
      // ComponentActivity fires this listener during super.onCreate, which is when the injection
      // runs.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            InjectableNorvalioEventActivity.this.injectActivity();
         }
      });
   }

   private void initSavedStateHandle() {
      // Skipped when the application does not implement GeneratedComponentManager. savedStateHandleHolder then stays
      // null, and onDestroy allows for that.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
         // An invalid holder gets the default view-model creation extras before it is used.
         if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }

      }
   }

   /**
    * Casts this activity unchecked to NorvalioEventActivity. A different concrete class would fail
    * that cast.
    */
   protected void injectActivity() {
      if (!this.injected) {
         this.injected = true;
         ((NorvalioEventActivityInjector)this.generatedComponent()).injectNorvalioEventActivity((NorvalioEventActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the parent factory so Hilt can create this activity's view models.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, so injection has already happened by the time the holder is
      // fetched.
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The holder stays null when initSavedStateHandle skipped setup, and this check covers that
      // case.
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.clear();
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   /**
    * Double-checked locking creates at most one manager, and the lock is taken only while the
    * field is still null.
    */
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Overridable factory, called only from inside the lock.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }
}
