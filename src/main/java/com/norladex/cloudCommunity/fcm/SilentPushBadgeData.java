/*
 * Reads a silent badge push's house id and feature name from the JSON text under its data key. A
 * missing or unparsable data value leaves an empty object, so both getters return their fallbacks.
 */
package com.norladex.cloudCommunity.fcm;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.user.LoginUser;

import java.io.Serializable;

import org.json.JSONObject;

public class SilentPushBadgeData extends BaseModel implements Serializable {

    private JSONObject data;

    public SilentPushBadgeData() {
        data = new JSONObject();
    }

    public String getHouseId() {
        try {
            String houseId = data.getString("houseId");
            // An empty houseId resolves to the logged-in user's current house. A missing one
            // returns null, which AppIconBadgeHelper stores as a common flag.
            return houseId.isEmpty() ? LoginUser.getInstance().getCurrentHouse().getObjectId() : houseId;
        } catch (Exception e) {
            return null;
        }

    }

    public String getFeatureName() {
        try {
            return data.getString("featureName");
        } catch (Exception e) {
            // A missing featureName gives an empty flag key.
            return "";
        }
    }

    public SilentPushBadgeData(JSONObject jsonObject){
        try {
            this.data = new JSONObject(jsonObject.getString("data"));
        }catch (Exception e){
            this.data = new JSONObject();
        }
    }
}
