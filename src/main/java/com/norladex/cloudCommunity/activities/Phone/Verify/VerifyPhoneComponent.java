/*
 * Single inject method that the verify base casts its component to.
 */
package com.norladex.cloudCommunity.activities.Phone.Verify;

public interface VerifyPhoneComponent {
  void inject(VerifyPhoneActivity verifyPhoneActivity);
}
