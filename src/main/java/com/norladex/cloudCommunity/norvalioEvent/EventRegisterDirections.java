/*
 * Builds the navigation action that opens the register screen, carrying an event, an office code
 * and a utm string. The factory validates the three values and holds them in a map. getArguments
 * copies them into a Bundle under the keys "event", "officeCode" and "utm", which
 * EventRegisterFragmentArgs.fromBundle reads back on the receiving side, so the key names must
 * stay in step between the two classes. equals and hashCode compare the three values plus the
 * action id.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import android.os.Bundle;
import android.os.Parcelable;

import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent;
import com.norladex.communityPlus.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class EventRegisterDirections {
   private EventRegisterDirections() {
   }

   /**
    * Throws IllegalArgumentException if any of the three arguments is null, so a returned action
    * always holds all three.
    */
   public static GotoRegisterAction toEventRegister(NorvalioEvent event, String officeCode, String utm) {
      return new GotoRegisterAction(event, officeCode, utm);
   }

   public static class GotoRegisterAction implements NavDirections {
      /**
       * Raw map keyed by argument name, so every getter casts its value. Only the constructor
       * writes to it.
       */
      private final HashMap arguments = new HashMap<>();

      /**
       * Checks run in the order event, officeCode, utm. Earlier values are stored before a later
       * null throws, but the half-filled object never escapes the constructor.
       */
      private GotoRegisterAction(NorvalioEvent event, String officeCode, String utm) {
         if (event == null) {
            throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("event", event);
            if (officeCode == null) {
               throw new IllegalArgumentException("Argument \"officeCode\" is marked as non-null but was passed a null value.");
            } else {
               this.arguments.put("officeCode", officeCode);
               if (utm == null) {
                  throw new IllegalArgumentException("Argument \"utm\" is marked as non-null but was passed a null value.");
               } else {
                  this.arguments.put("utm", utm);
               }
            }
         }
      }

      @Override
      public int getActionId() {
         return R.id.gotoRegister;
      }

      @Override
      public Bundle getArguments() {
         // The constructor stores all three keys, so every containsKey check below passes and the
         // Bundle always gets all three entries.
         Bundle __result = new Bundle();
         if (this.arguments.containsKey("event")) {
            NorvalioEvent event = (NorvalioEvent) this.arguments.get("event");
            // Parcelable is preferred. The choice depends only on the NorvalioEvent class, so every
            // instance takes the same path.
            if (Parcelable.class.isAssignableFrom(NorvalioEvent.class) || event == null) {
               // Class.cast lets null through. A null event would become a null Parcelable entry,
               // but the constructor already rules that out.
               __result.putParcelable("event", (Parcelable) Parcelable.class.cast(event));
            } else {
               // Throws only when NorvalioEvent implements neither interface; fromBundle makes the
               // same check when reading.
               if (!Serializable.class.isAssignableFrom(NorvalioEvent.class)) {
                  throw new UnsupportedOperationException(NorvalioEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               }
               // Stored as Serializable instead. fromBundle reads the value with Bundle.get, so
               // either form comes back.
               __result.putSerializable("event", (Serializable) Serializable.class.cast(event));
            }
         }

         if (this.arguments.containsKey("officeCode")) {
            __result.putString("officeCode", (String) this.arguments.get("officeCode"));
         }

         if (this.arguments.containsKey("utm")) {
            __result.putString("utm", (String) this.arguments.get("utm"));
         }

         return __result;
      }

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
            GotoRegisterAction that = (GotoRegisterAction) object;
            // For each argument it first compares whether the key is present, then compares the
            // values with null-safe equals.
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
            } else if (this.getUtm() != null ? !this.getUtm().equals(that.getUtm()) : that.getUtm() != null) {
               return false;
            } else {
               // getActionId is a constant, so two instances with equal arguments are always equal
               // here.
               return this.getActionId() == that.getActionId();
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // This is a 31-multiplier fold over event, officeCode, utm and then the action id. If all
         // three values were null it would give 31*(31*(31*1)) = 29791, and then 31*29791 +
         // actionId = 923521 + actionId.
         int result = 1;
         result = 31 * result + (this.getEvent() != null ? this.getEvent().hashCode() : 0);
         result = 31 * result + (this.getOfficeCode() != null ? this.getOfficeCode().hashCode() : 0);
         result = 31 * result + (this.getUtm() != null ? this.getUtm().hashCode() : 0);
         return 31 * result + this.getActionId();
      }

      @Override
      public String toString() {
         // The output looks like "GotoRegister(actionId=N){event=..., officeCode=..., utm=...}",
         // and each value appears through its own toString.
         return "GotoRegister(actionId=" + this.getActionId() + "){" +
                 "event=" + this.getEvent() +
                 ", officeCode=" + this.getOfficeCode() +
                 ", utm=" + this.getUtm() +
                 "}";
      }
   }
}
