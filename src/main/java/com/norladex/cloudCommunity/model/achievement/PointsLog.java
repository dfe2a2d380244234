/*
 * Holds one entry of a user's points history read from JSON: coin and contribution amounts, a type
 * and a display category, with the amounts shown signed.
 */
package com.norladex.cloudCommunity.model.achievement;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;

import org.json.JSONObject;

public class PointsLog extends BaseModel implements Serializable {
    private String coins;
    private String contributions;
    private String type = "";
    private String categoryForShow;


    public PointsLog() {

    }

    public String getCategoryForShow() {
        return categoryForShow;
    }

    public String getCoins() {
        return getValue(coins);
    }

    public String getContributions() {
        return getValue(contributions);
    }

    public String getType() {
        return type;
    }

    /**
     * Examples: "5" gives "+5", "0" gives "+0", "-3" stays "-3", and null stays null, so a missing
     * amount reaches the caller as null.
     */
    public String getValue(String str) {
        if (str == null || str.contains("-")) {
            return str;
        } else {
            return "+" + str;
        }
    }

    public PointsLog(JSONObject jsonObject) {

        super(jsonObject);

        // Each key has its own try, so a missing one leaves only that field unset: type stays ""
        // and the others stay null.
        try {
            this.coins = jsonObject.getString(AchievementConstants.JSON_KEY_COINS);
        } catch (Exception e) {}
        try {
            this.contributions = jsonObject.getString(AchievementConstants.JSON_KEY_CONTRIBUTIONS);
        } catch (Exception e) {}
        try {
            this.categoryForShow = jsonObject.getString(AchievementConstants.JSON_KEY_CATEGORY_FOR_SHOW);
        } catch (Exception e) {}
        try {
            this.type = jsonObject.getString(AchievementConstants.JSON_KEY_TYPE);
        } catch (Exception e) {}

    }
}
