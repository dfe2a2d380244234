/*
 * Holds a titled open period read from a JSON object: an always-open flag plus start and end
 * dates. The constructor fills each field in its own try block, so a missing or unparsable key
 * leaves only that field at its default.
 */
package com.norladex.cloudCommunity.model.gasMeter;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import app.util.DateUtils;

public class GasMeterSetting extends BaseModel implements Serializable {
    /**
     * When a key is absent, the flag stays true, the title stays empty and both dates equal the
     * construction time.
     */
    private boolean alwaysOpen = true;
    private String title = "";
    private Date startDate = new Date();
    private Date endDate = new Date();

    /**
     * Calls the no-argument BaseModel constructor, so the JSON object is not passed up. Example:
     * {"title":"A"} yields title "A", alwaysOpen true, and start and end both set to now.
     */
    public GasMeterSetting(JSONObject detailObject) {
        super();
        try {
            title = detailObject.getString(GasMeterSettingConstants.JSON_KEY_TITLE);
        } catch (Exception ignored) { }
        try {
            alwaysOpen = detailObject.getBoolean(GasMeterSettingConstants.JSON_KEY_ALWAYS_OPEN);
        } catch (Exception ignored) { }
        try {
            String startDateString = detailObject.getString(GasMeterSettingConstants.JSON_KEY_START_DATE);
            // A string that isoUtcFormat cannot parse throws inside the try and keeps the default
            // date.
            startDate = DateUtils.isoUtcFormat.parse(startDateString);
        } catch (Exception ignored) { }
        try {
            String endDateString = detailObject.getString(GasMeterSettingConstants.JSON_KEY_END_DATE);
            endDate = DateUtils.isoUtcFormat.parse(endDateString);
        } catch (Exception ignored) { }
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAlwaysOpen() {
        return alwaysOpen;
    }
}
