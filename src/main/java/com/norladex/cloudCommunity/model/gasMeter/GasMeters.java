/*
 * Gas meter reading model built from a response object: the last reading's value as text and its
 * update time turned into a slash-style date string. BaseModel receives the same object, and each
 * field here falls back to "" when parsing fails.
 */
package com.norladex.cloudCommunity.model.gasMeter;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import app.util.DateUtils;

public class GasMeters extends BaseModel implements Serializable {


    String lastGasValue = "";
    String lastGasDate = "";


    public GasMeters(JSONObject detailObject) {
        super(detailObject);

        try {
            lastGasValue = detailObject.getString(GasMetersConstants.JSON_KEY_VALUE);
        } catch (Exception ignored) { }
        try {
            // The updatedAt text is parsed as ISO and reformatted with slashDateFormat; a failure
            // in either step keeps lastGasDate as "".
            String workingTime = detailObject.getString("updatedAt");
            Date date = DateUtils.parseIsoDate(workingTime);
            lastGasDate = DateUtils.slashDateFormat.format(date);
        } catch (Exception ignored) { }
    }

    public String getLastGasDate() {
        return lastGasDate;
    }

    public String getLastGasValue() {
        return lastGasValue;
    }
}
