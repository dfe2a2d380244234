/*
 * Reads the office code and event code for a single-event screen out of a Bundle and exposes them
 * through getters. fromBundle is the public entry point. It requires both keys to be present and
 * non-null and throws IllegalArgumentException otherwise, so a returned object holds two non-null
 * strings. equals, hashCode and toString compare and print those same two values.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class SingleEventFragmentArgs {
  private final HashMap arguments = new HashMap();

  private SingleEventFragmentArgs() {
  }

  private SingleEventFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SingleEventFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SingleEventFragmentArgs __result = new SingleEventFragmentArgs();
    // Sets the class loader before any read, so the Bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(SingleEventFragmentArgs.class.getClassLoader());
    // An absent key and a key mapped to null are separate failures with separate messages; both
    // are rejected.
    if (bundle.containsKey("officeCode")) {
      String officeCode;
      officeCode = bundle.getString("officeCode");
      if (officeCode == null) {
        throw new IllegalArgumentException("Argument \"officeCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("officeCode", officeCode);
    } else {
      throw new IllegalArgumentException("Required argument \"officeCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("eventCode")) {
      String eventCode;
      eventCode = bundle.getString("eventCode");
      if (eventCode == null) {
        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("eventCode", eventCode);
    } else {
      throw new IllegalArgumentException("Required argument \"eventCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEventCode() {
    return (String) arguments.get("eventCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOfficeCode() {
    return (String) arguments.get("officeCode");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SingleEventFragmentArgs that = (SingleEventFragmentArgs) object;
    // Checks key presence and then value for each argument. After fromBundle both keys are always
    // present, so this comes down to comparing the two strings.
    if (arguments.containsKey("officeCode") != that.arguments.containsKey("officeCode")) {
      return false;
    }
    if (getOfficeCode() != null ? !getOfficeCode().equals(that.getOfficeCode()) : that.getOfficeCode() != null) {
      return false;
    }
    if (arguments.containsKey("eventCode") != that.arguments.containsKey("eventCode")) {
      return false;
    }
    if (getEventCode() != null ? !getEventCode().equals(that.getEventCode()) : that.getEventCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values set, the result is 31*(31 + officeCode.hashCode()) + eventCode.hashCode(),
    // computed in int arithmetic that may wrap.
    result = 31 * result + (getOfficeCode() != null ? getOfficeCode().hashCode() : 0);
    result = 31 * result + (getEventCode() != null ? getEventCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SingleEventFragmentArgs{"
        + "officeCode=" + getOfficeCode()
        + ", eventCode=" + getEventCode()
        + "}";
  }
}
