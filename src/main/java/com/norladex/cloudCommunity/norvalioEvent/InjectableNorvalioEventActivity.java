package com.norladex.cloudCommunity.norvalioEvent;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableNorvalioEventActivity extends AppCompatActivity implements ce.b_2 {
   private final Object componentManagerLock = new Object();
   private volatile ae.a_2 componentManager;
   private ae.g_2 savedStateHandleHolder;
   private boolean injected = false;

   /**
    * The listener is registered in the constructor, so injection runs from super.onCreate, before
    * initSavedStateHandle.
    */
   InjectableNorvalioEventActivity() {
      this.registerContextListener();
   }

   InjectableNorvalioEventActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new c.b_2() {
         @Override
         public void a(Context context) {
            InjectableNorvalioEventActivity.this.injectActivity();
         }
      });
   }

   private void initSavedStateHandle() {
      // Skipped when the application does not implement ce.b_2. savedStateHandleHolder then stays
      // null, and onDestroy allows for that.
      if (this.getApplication() instanceof ce.b_2) {
         this.savedStateHandleHolder = this.getComponentManager().b();
         if (this.savedStateHandleHolder.b()) {
            this.savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
         }

      }
   }

   protected void injectActivity() {
      // The flag keeps injection to a single call even if the listener fires again.
      if (!this.injected) {
         this.injected = true;
         ((NorvalioEventActivityInjector)this.t()).injectNorvalioEventActivity((NorvalioEventActivity) ce.d_2.a(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return zd.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // This is null when initSavedStateHandle skipped setup.
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.a();
      }

   }

   @Override
   public final Object t() {
      return this.getComponentManager().t();
   }

   /**
    * Double-checked locking creates at most one manager. The volatile field lets other threads see
    * it once assigned.
    */
   public final ae.a_2 getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ae.a_2 createComponentManager() {
      return new ae.a_2(this);
   }
}
