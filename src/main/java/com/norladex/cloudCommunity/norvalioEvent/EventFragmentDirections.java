/*
 * Bundles a NorvalioEvent, an office code and a utm string into a navigation action bound to
 * R.id.gotoRegister. The constructor is private, so callers build the action through the static
 * gotoRegisterAction factory. The constructor rejects any null and stores each value in a map
 * under a fixed key. getArguments later copies those entries into a Bundle, choosing Parcelable or
 * Serializable storage for the event. equals, hashCode and toString all read the same map through
 * the getters.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent;
import com.norladex.communityPlus.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class EventFragmentDirections {
  private EventFragmentDirections() {
  }

  @NonNull
  public static GotoRegisterAction gotoRegisterAction(@NonNull NorvalioEvent event,
      @NonNull String officeCode, @NonNull String utm) {
    return new GotoRegisterAction(event, officeCode, utm);
  }

  public static class GotoRegisterAction implements NavDirections {
    /**
     * Holds the arguments under the keys "event", "officeCode" and "utm". getArguments writes the
     * Bundle with these same keys, so renaming one here also changes what the destination must
     * read.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GotoRegisterAction(@NonNull NorvalioEvent event, @NonNull String officeCode,
        @NonNull String utm) {
      // Each argument is checked before it is stored. Construction stops at the first null, so no
      // action object can exist with a missing value.
      if (event == null) {
        throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("event", event);
      if (officeCode == null) {
        throw new IllegalArgumentException("Argument \"officeCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("officeCode", officeCode);
      if (utm == null) {
        throw new IllegalArgumentException("Argument \"utm\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("utm", utm);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("event")) {
        NorvalioEvent event = (NorvalioEvent) arguments.get("event");
        // The tests look at the declared class, so the branch is fixed for NorvalioEvent:
        // putParcelable if it implements Parcelable, otherwise putSerializable if it implements
        // Serializable. The event == null clause would route a null to putParcelable, but the
        // constructor has already ruled null out.
        if (Parcelable.class.isAssignableFrom(NorvalioEvent.class) || event == null) {
          __result.putParcelable("event", (Parcelable) Parcelable.class.cast(event));
        } else if (Serializable.class.isAssignableFrom(NorvalioEvent.class)) {
          __result.putSerializable("event", (Serializable) Serializable.class.cast(event));
        } else {
          // Reached only when NorvalioEvent implements neither interface, so building the Bundle
          // fails rather than silently dropping the event.
          throw new UnsupportedOperationException(NorvalioEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Strings need no type test and go in with putString under the same key they were stored
      // under.
      if (arguments.containsKey("officeCode")) {
        String officeCode = (String) arguments.get("officeCode");
        __result.putString("officeCode", officeCode);
      }
      if (arguments.containsKey("utm")) {
        String utm = (String) arguments.get("utm");
        __result.putString("utm", utm);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // NavController pairs this id with getArguments to choose the destination. The id also takes
      // part in equals and hashCode.
      return R.id.gotoRegister;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NorvalioEvent getEvent() {
      return (NorvalioEvent) arguments.get("event");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOfficeCode() {
      return (String) arguments.get("officeCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUtm() {
      return (String) arguments.get("utm");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GotoRegisterAction that = (GotoRegisterAction) object;
      // Two actions are equal only when each key is present on both sides or on neither, and the
      // values match, with null equal to null. The action id is compared last.
      if (arguments.containsKey("event") != that.arguments.containsKey("event")) {
        return false;
      }
      if (getEvent() != null ? !getEvent().equals(that.getEvent()) : that.getEvent() != null) {
        return false;
      }
      if (arguments.containsKey("officeCode") != that.arguments.containsKey("officeCode")) {
        return false;
      }
      if (getOfficeCode() != null ? !getOfficeCode().equals(that.getOfficeCode()) : that.getOfficeCode() != null) {
        return false;
      }
      if (arguments.containsKey("utm") != that.arguments.containsKey("utm")) {
        return false;
      }
      if (getUtm() != null ? !getUtm().equals(that.getUtm()) : that.getUtm() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the 31-multiplier hash over event, officeCode, utm and action id in that order, with
      // 0 for a null. These are exactly the fields equals compares, so equal actions give equal
      // hashes.
      result = 31 * result + (getEvent() != null ? getEvent().hashCode() : 0);
      result = 31 * result + (getOfficeCode() != null ? getOfficeCode().hashCode() : 0);
      result = 31 * result + (getUtm() != null ? getUtm().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The event part of the text comes from NorvalioEvent.toString.
      return "GotoRegister(actionId=" + getActionId() + "){"
          + "event=" + getEvent()
          + ", officeCode=" + getOfficeCode()
          + ", utm=" + getUtm()
          + "}";
    }
  }
}
