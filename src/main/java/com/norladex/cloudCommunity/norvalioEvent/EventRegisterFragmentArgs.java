/*
 * Rebuilds the register screen's arguments from a Bundle, the reverse of
 * GotoRegisterAction.getArguments. The three keys "event", "officeCode" and "utm" are all required
 * and must be non-null; otherwise fromBundle throws IllegalArgumentException, with one message for
 * a missing key and another for a null value. equals and hashCode are based on the three values
 * only and include no action id.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import android.os.Bundle;
import android.os.Parcelable;

import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent;

import java.io.Serializable;
import java.util.HashMap;

public class EventRegisterFragmentArgs {
   /**
    * Raw map keyed by argument name; it is filled only by fromBundle or the private map
    * constructor.
    */
   private final HashMap arguments = new HashMap<>();

   private EventRegisterFragmentArgs() {
   }

   /**
    * The bundle must be non-null, because setClassLoader is called on it first. Checks run event,
    * officeCode, utm in order, and the first failure throws.
    */
   public static EventRegisterFragmentArgs fromBundle(Bundle bundle) {
      EventRegisterFragmentArgs __result = new EventRegisterFragmentArgs();
      // The class loader is set before any read so the NorvalioEvent value can be restored from the
      // bundle.
      bundle.setClassLoader(EventRegisterFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("event")) {
         // This depends only on the NorvalioEvent class, so it either always throws or never does.
         if (!Parcelable.class.isAssignableFrom(NorvalioEvent.class) && !Serializable.class.isAssignableFrom(NorvalioEvent.class)) {
            throw new UnsupportedOperationException(NorvalioEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         }

         // Bundle.get returns whatever was stored under the key. A value that isn't a
         // NorvalioEvent fails the cast with ClassCastException.
         NorvalioEvent event = (NorvalioEvent) bundle.get("event");
         if (event == null) {
            throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
         }

         __result.arguments.put("event", event);
      } else {
         throw new IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue");
      }

      // A key that is present but holds null is rejected separately from a key that is absent, so
      // the two cases give different messages.
      if (bundle.containsKey("officeCode")) {
         String officeCode = bundle.getString("officeCode");
         if (officeCode == null) {
            throw new IllegalArgumentException("Argument \"officeCode\" is marked as non-null but was passed a null value.");
         }

         __result.arguments.put("officeCode", officeCode);
      } else {
         throw new IllegalArgumentException("Required argument \"officeCode\" is missing and does not have an android:defaultValue");
      }

      // The same required and non-null rule as officeCode. For example, a bundle with "utm" mapped
      // to null throws the "marked as non-null" error.
      if (bundle.containsKey("utm")) {
         String utm = bundle.getString("utm");
         if (utm == null) {
            throw new IllegalArgumentException("Argument \"utm\" is marked as non-null but was passed a null value.");
         }

         __result.arguments.put("utm", utm);
      } else {
         throw new IllegalArgumentException("Required argument \"utm\" is missing and does not have an android:defaultValue");
      }

      return __result;
   }

   /**
    * After a successful fromBundle all three getters return non-null values.
    */
   public NorvalioEvent getEvent() {
      return (NorvalioEvent) this.arguments.get("event");
   }

   public String getOfficeCode() {
      return (String) this.arguments.get("officeCode");
   }

   public String getUtm() {
      return (String) this.arguments.get("utm");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && this.getClass() == object.getClass()) {
         EventRegisterFragmentArgs that = (EventRegisterFragmentArgs) object;
         // Each argument is compared by key presence and then by null-safe value equality. Unlike
         // the directions class, there is no action id to compare.
         if (this.arguments.containsKey("event") != that.arguments.containsKey("event")) {
            return false;
         } else if (this.getEvent() != null ? !this.getEvent().equals(that.getEvent()) : that.getEvent() != null) {
            return false;
         } else if (this.arguments.containsKey("officeCode") != that.arguments.containsKey("officeCode")) {
            return false;
         } else if (this.getOfficeCode() != null ? !this.getOfficeCode().equals(that.getOfficeCode()) : that.getOfficeCode() != null) {
            return false;
         } else if (this.arguments.containsKey("utm") != that.arguments.containsKey("utm")) {
            return false;
         } else {
            return this.getUtm() != null ? this.getUtm().equals(that.getUtm()) : that.getUtm() == null;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int result = 1;
      // It uses the same 31-multiplier fold as GotoRegisterAction without the action-id term. If
      // all three values were null the result would be 31*(31*(31*1)) = 29791.
      result = 31 * result + (this.getEvent() != null ? this.getEvent().hashCode() : 0);
      result = 31 * result + (this.getOfficeCode() != null ? this.getOfficeCode().hashCode() : 0);
      return 31 * result + (this.getUtm() != null ? this.getUtm().hashCode() : 0);
   }

   @Override
   public String toString() {
      // The output looks like "EventRegisterFragmentArgs{event=..., officeCode=..., utm=...}".
      return "EventRegisterFragmentArgs{" +
              "event=" + this.getEvent() +
              ", officeCode=" + this.getOfficeCode() +
              ", utm=" + this.getUtm() +
              "}";
   }

   /**
    * Copies every entry of the given map without the non-null checks that fromBundle applies.
    */
   private EventRegisterFragmentArgs(HashMap argumentsMap) {
      this.arguments.putAll(argumentsMap);
   }
}
