/*
 * Holds one reaction's status and the reacting user's id, either filled from a JSONObject or left
 * empty by the no-argument constructor.
 */
package com.norladex.cloudCommunity.model.news;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One reaction on a post or comment, parsed from an entry of its "reactions" array
 * ({"status", "user": {"objectId"}}). Every field is read in its own try block, so a
 * missing value keeps the field's default.
 */
public class Reaction implements Serializable {
    private String status = "";
    private String userId = "";

    public Reaction() {
    }

    public Reaction(JSONObject reaction) {
        // getString throws when the key is absent, which leaves status as the empty string; the
        // empty catch means no error reaches the caller.
        try {
            status = reaction.getString("status");
        } catch (Exception e) {
        }

        try {
            userId = reaction.getJSONObject("user").getString("objectId");
        } catch (Exception e) {
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }
}
