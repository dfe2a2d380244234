package com.norladex.cloudCommunity.norvalioEvent;

import android.util.Patterns;

/**
 * Has only a static check, so it needs no instance.
 */
public abstract class EmailValidator {
   // An empty value counts as valid; only a non-empty value is checked against the e-mail pattern
   public static final boolean isValidEmail(CharSequence target) {
      return target == null || target.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(target).matches();
   }
}
