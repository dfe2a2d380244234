/*
 * Holds an object id and a role read from JSON, where the role is meant to be one of the two
 * string constants listed in the Role annotation.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.storeInfo;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class StoreInfo {

    public static final String STORE_ASSISTANT = "storeAssistant";
    public static final String STORE_KEEPER = "storeKeeper";

    String objectId;

    /**
     * SOURCE retention means the StringDef check exists only for lint on source code; at runtime
     * role holds whatever string the JSON supplied.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            STORE_ASSISTANT,
            STORE_KEEPER
    })
    public @interface Role {
    }

    @Role
    String role = STORE_KEEPER;

    /**
     * objectId has no default, so it stays null when its key is missing, while role falls back to
     * STORE_KEEPER.
     */
    public StoreInfo(JSONObject jsonData) {
        try {
            objectId = jsonData.getString(Constants.JSON_KEY_OBJECT_ID);
        } catch (Exception e) {
        }

        try {
            role = jsonData.getString(Constants.JSON_KEY_ROLE);
        } catch (Exception e) {
        }
    }

    public String getObjectId() {
        return objectId;
    }

    @Role
    public String getRole() {
        return role;
    }
}
