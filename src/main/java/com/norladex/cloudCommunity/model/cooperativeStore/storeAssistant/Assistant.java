/*
 * Pairs a Target person with the time they joined, both read from a JSON object using the keys in
 * this package's Constants.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.storeAssistant;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.cooperativeStore.target.Target;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import app.util.DateUtils;

public class Assistant extends BaseModel implements Serializable {

    private Target target = new Target();
    private Date joinTime = new Date();

    @SuppressWarnings("unused")
    public Assistant() {
    }

    public Date getJoinTime() {
        return joinTime;
    }

    public Target getTarget() {
        return target;
    }

    public Assistant(JSONObject jsonData) {
        try {
            target = new Target(jsonData.getJSONObject(Constants.JSON_KEY_TARGET));
        } catch (Exception e) {
        }

        try {
            // When the key is missing or parseIsoDate throws, joinTime keeps the Date made at
            // construction, so it reads as the moment this object was built.
            joinTime = DateUtils.parseIsoDate(jsonData.getString(Constants.JSON_KEY_JOIN_TIME));
        } catch (Exception e) {
        }
    }
}
