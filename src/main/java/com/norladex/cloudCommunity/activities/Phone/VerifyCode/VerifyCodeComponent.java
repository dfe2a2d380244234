/*
 * Single inject method that the code entry base casts its component to.
 */
package com.norladex.cloudCommunity.activities.Phone.VerifyCode;

public interface VerifyCodeComponent {
  void inject(VerifyCodeActivity verifyCodeActivity);
}
