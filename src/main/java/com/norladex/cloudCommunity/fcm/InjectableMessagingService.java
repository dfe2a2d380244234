/*
 * Base class that gives the Firebase messaging service a Hilt component and fills its fields once
 * in onCreate, before super.onCreate runs. The component manager is created lazily under
 * double-checked locking. Injection casts the generated component to FcmServiceInjector and this
 * object to FCMListenerService.
 */
package com.norladex.cloudCommunity.fcm;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.google.firebase.messaging.FirebaseMessagingService;


abstract class InjectableMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManager {
  /**
   * Volatile, so a thread that reads it as non-null also sees the fully built manager.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards against a second injection if onCreate runs the method again.
   */
  private boolean injected = false;

  @Override
  public void onCreate() {
    injectMembersIfNeeded();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectMembersIfNeeded() {
    if (!injected) {
      injected = true;
      FcmServiceInjector fcmServiceInjector = ((FcmServiceInjector) generatedComponent());
      // The checked cast throws ClassCastException unless the running instance is an
      // FCMListenerService.
      FCMListenerService fcmListenerService = (FCMListenerService) UnsafeCasts.unsafeCast(this);
      fcmServiceInjector.inject(fcmListenerService);
    }
  }
}
