/*
 * Navigation actions that leave the event screen. gotoAddressFragment and showList carry only an
 * action id, while gotoSingleEventFragment carries officeCode and eventCode, which are checked for
 * non-null and then copied as strings into the argument Bundle. GotoSingleEventFragmentAction
 * compares and hashes by both values plus its action id.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import android.os.Bundle;

import com.norladex.communityPlus.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class NorvalioEventFragmentDirections {
    private NorvalioEventFragmentDirections() {
    }

    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so the destination receives no
     * arguments.
     */
    public static NavDirections gotoAddressFragment() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.gotoAddressFragment);
    }

    /**
     * Throws IllegalArgumentException if either code is null.
     */
    public static GotoSingleEventFragmentAction gotoSingleEventFragment(String officeCode, String eventCode) {
        return new GotoSingleEventFragmentAction(officeCode, eventCode);
    }

    /**
     * Like gotoAddressFragment, this passes no arguments; only the action id differs.
     */
    public static NavDirections showList() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.showList);
    }

    public static class GotoSingleEventFragmentAction implements NavDirections {
        /**
         * Raw map keyed by argument name, written only by the constructor.
         */
        private final HashMap arguments = new HashMap<>();

        /**
         * officeCode is checked first, so a call with both values null reports officeCode.
         */
        private GotoSingleEventFragmentAction(String officeCode, String eventCode) {
            if (officeCode == null) {
                throw new IllegalArgumentException("Argument \"officeCode\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("officeCode", officeCode);
                if (eventCode == null) {
                    throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
                } else {
                    arguments.put("eventCode", eventCode);
                }
            }
        }

        @Override
        public int getActionId() {
            return R.id.gotoSingleEventFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always present after construction, so the Bundle always carries both
            // strings under the same names.
            if (arguments.containsKey("officeCode")) {
                __result.putString("officeCode", (String) arguments.get("officeCode"));
            }

            if (arguments.containsKey("eventCode")) {
                __result.putString("eventCode", (String) arguments.get("eventCode"));
            }

            return __result;
        }

        public String getEventCode() {
            return (String) arguments.get("eventCode");
        }

        public String getOfficeCode() {
            return (String) arguments.get("officeCode");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                GotoSingleEventFragmentAction that = (GotoSingleEventFragmentAction) object;
                // Each value is compared by key presence and then with null-safe equals, and the
                // action id is compared last.
                if (this.arguments.containsKey("officeCode") != that.arguments.containsKey("officeCode")) {
                    return false;
                } else if (this.getOfficeCode() != null ? !this.getOfficeCode().equals(that.getOfficeCode()) : that.getOfficeCode() != null) {
                    return false;
                } else if (this.arguments.containsKey("eventCode") != that.arguments.containsKey("eventCode")) {
                    return false;
                } else if (this.getEventCode() != null ? !this.getEventCode().equals(that.getEventCode()) : that.getEventCode() != null) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // It is a 31-multiplier fold over officeCode, eventCode and the action id. With both
            // values null it would be 31*(31*1) = 961, then 31*961 + actionId = 29791 + actionId.
            int result = 1;
            result = 31 * result + (this.getOfficeCode() != null ? this.getOfficeCode().hashCode() : 0);
            result = 31 * result + (this.getEventCode() != null ? this.getEventCode().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @Override
        public String toString() {
            // The output looks like "GotoSingleEventFragment(actionId=N){officeCode=...,
            // eventCode=...}".
            return "GotoSingleEventFragment(actionId=" + this.getActionId() + "){" +
                    "officeCode=" + this.getOfficeCode() +
                    ", eventCode=" + this.getEventCode() +
                    "}";
        }
    }
}
