/*
 * Keeps per-house and common badge flags as one JSON object in preferences and answers whether any
 * of them are set. The stored shape is {houseId: {key: boolean}, key: boolean}: a null or empty
 * house id puts the key at the root, otherwise it goes under that house's object. Each write reads
 * the whole object, changes one flag and stores it all back. Each read treats any exception as "no
 * badge".
 */
package com.norladex.cloudCommunity.fcm;

import android.content.Context;

import com.norladex.cloudCommunity.model.house.House;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.util.PrefsStore;

public class AppIconBadgeHelper {

    /**
     * The single preference key under which the whole badge object is stored.
     */
    private static final String PREF_APP_ICON_BADGE_WITH_HOUSE = "PREF_APP_ICON_BADGE_WITH_HOUSE";

    /**
     * True when the house's object holds at least one true flag; a missing house entry throws
     * inside the try and yields false.
     */
    public static boolean hasBadgeForHouse(Context context, String houseId) {
        JSONObject houseKeyRoot = PrefsStore.getJsonObject(context.getApplicationContext(), PREF_APP_ICON_BADGE_WITH_HOUSE);
        try {
            JSONObject badgeObj = houseKeyRoot.getJSONObject(houseId);
            return anyBadgeFlagSet(badgeObj);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param houseId may be null for common badge;
     * @param key     unique identifier for identifying corresponding flag;
     * @return true if the flag is set
     */
    public static boolean getBadgeFlag(Context context, String houseId, String key) {
        JSONObject root = PrefsStore.getJsonObject(context, PREF_APP_ICON_BADGE_WITH_HOUSE);
        try {
            // A null or empty house id reads a common flag stored at the root; a missing key or a
            // non-boolean value ends in the catch as false.
            if (houseId == null || houseId.isEmpty()) {
                return root.getBoolean(key);
            } else {
                JSONObject house = root.getJSONObject(houseId);
                return house.getBoolean(key);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ORs the flags of every stored house except houseIdAsKey, counting only houses in myHouse.
     * Example: stored {A:{x:true}, B:{y:true}}, current house A and myHouse [A] gives false,
     * because B is not one of the user's houses.
     */
    public static boolean hasBadgeInOtherHouses(Context context, String houseIdAsKey, List<House> myHouse) {
        JSONObject houseKeyRoot = PrefsStore.getJsonObject(context.getApplicationContext(), PREF_APP_ICON_BADGE_WITH_HOUSE);
        boolean otherBadgeNotificationAmongHouses = false;
        // Only root keys that match an id in myHouse are considered, so common flags at the root
        // are skipped unless a key equals such an id.
        Set<String> myHouseIds=new HashSet<>();
        for(House h:myHouse){
            myHouseIds.add(h.getObjectId());
        }
        try {
            Iterator<String> iterator = houseKeyRoot.keys();
            while (iterator.hasNext()) {
                String houseId = iterator.next();
                if (!houseId.equals(houseIdAsKey) && myHouseIds.contains(houseId)) {
                    // A house entry that is not an object is skipped without stopping the scan of
                    // the remaining keys.
                    try {
                        JSONObject badgeObj = houseKeyRoot.getJSONObject(houseId);
                        otherBadgeNotificationAmongHouses |= AppIconBadgeHelper.anyBadgeFlagSet(badgeObj);
                    } catch (Exception ignored) {
                    }

                }
            }
        } catch (Exception ignored) {
            return false;
        }
        return otherBadgeNotificationAmongHouses;
    }

    /**
     * ORs every value read as a boolean; for example {a:false, b:true} gives true. A single value
     * that cannot be read as a boolean throws and makes the whole result false, even if another
     * flag was true.
     */
    public static boolean anyBadgeFlagSet(JSONObject badgeObj) {
        try {
            boolean hasBadge = false;
            Iterator<String> iterator = badgeObj.keys();
            while (iterator.hasNext()) {
                String subKey = iterator.next();
                hasBadge |= badgeObj.getBoolean(subKey);
            }
            return hasBadge;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static void clearBadge(Context context, String houseId, String key) {
        setBadgeFlag(context, houseId, key, false);
    }

    /**
     * Shared by setBadge and clearBadge. An existing house object is changed in place and put
     * back; a house with no entry gets a fresh object.
     */
    private static void setBadgeFlag(Context context, String houseId, String key, boolean setOrClear) {
        Context gContext = context.getApplicationContext();
        JSONObject root = PrefsStore.getJsonObject(gContext, PREF_APP_ICON_BADGE_WITH_HOUSE);
        try {
            if (houseId == null || houseId.isEmpty()) {
                root.put(key, setOrClear);
            } else {
                JSONObject house;
                // If the entry exists but is not an object, getJSONObject throws and this flag is
                // not written.
                if (root.has(houseId)) {
                    house = root.getJSONObject(houseId);
                } else {
                    house = new JSONObject();
                }
                house.put(key, setOrClear);
                root.put(houseId, house);
            }
        } catch (Exception ignored) {

        }
        // Runs even after a caught failure, so the root is written back as it stands.
        PrefsStore.putJsonObject(gContext, PREF_APP_ICON_BADGE_WITH_HOUSE, root);
    }

    public static void setBadge(Context context, String houseId, String key) {
        setBadgeFlag(context, houseId, key, true);
    }
}
