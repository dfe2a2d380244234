/*
 * Single inject method that the login base casts its component to.
 */
package com.norladex.cloudCommunity.activities.Phone.Login;

public interface PhoneLoginComponent {
  void inject(PhoneLoginActivity phoneLoginActivity);
}
