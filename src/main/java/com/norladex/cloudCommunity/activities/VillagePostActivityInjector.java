package com.norladex.cloudCommunity.activities;

/**
 * Interface a Hilt component implements to inject a VillagePostActivity's fields.
 */
public interface VillagePostActivityInjector {
  void inject(VillagePostActivity injectedUnsafe);
}
