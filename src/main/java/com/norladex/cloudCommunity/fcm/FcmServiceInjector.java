/*
 * Single-method contract that fills an FCMListenerService's dependencies; the base service casts
 * its generated component to it.
 */
package com.norladex.cloudCommunity.fcm;

public interface FcmServiceInjector  {
  void inject(FCMListenerService fcmService);
}
