/*
 * Lets a generated component fill a ContactAddressActivity's fields;
 * HiltContactAddressActivityBase calls it once per activity.
 */
package com.norladex.cloudCommunity.activities;

public interface ContactAddressActivityInjector {
  void injectContactAddressActivity(ContactAddressActivity contactAddressActivity);
}
