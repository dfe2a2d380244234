/*
 * Holds a delivery recipient's name, phone, address, community title, user id and coordinates,
 * filled from a JSON object or through setters. The class is marked Serializable, and every string
 * starts empty so that getters never return null after the no-argument constructor.
 */
package com.norladex.cloudCommunity.model.product;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShippingInfo implements Serializable {
    private String fullname        = "";
    private String phone           = "";
    private String address         = "";
    private String communityTitle  = "";
    private String userId          = "";
    /**
     * Both coordinates stay 0 until a loc array is parsed in the JSON constructor.
     */
    private double lat             = 0;
    private double lng             = 0;

    public ShippingInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getCommunityTitle() {
        return communityTitle;
    }

    public String getFullname() {
        return fullname;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommunityTitle(String communityTitle) {
        this.communityTitle = communityTitle;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each key is read in its own try, so a missing key keeps that field's empty default and the
     * other keys are still read.
     */
    public ShippingInfo(JSONObject json) {
        try { fullname         = json.getString(ProductConstants.JSON_KEY_FULLNAME); } catch(Exception e) {}
        try {
            phone = json.getString(ProductConstants.JSON_KEY_PHONE);
            // org.json's getString returns a JSON null as the text "null", so this turns that text
            // into an empty phone.
            if (phone.equals("null"))
                phone = "";
        } catch(Exception e) {}
        try { address          = json.getString(ProductConstants.JSON_KEY_ADDRESS); } catch(Exception e) {}
        try { communityTitle   = json.getString(ProductConstants.JSON_KEY_COMMUNITY_TITLE); } catch(Exception e) {}
        try { userId           = json.getString(ProductConstants.JSON_KEY_USER_ID); } catch(Exception e) {}
        try {
            // loc holds longitude first and latitude second: [10.5, 20.25] gives lng 10.5 and lat
            // 20.25. If the second element is missing, lng has already been set while lat stays 0.
            JSONArray loc = json.getJSONArray(ProductConstants.JSON_KEY_LOC);
            lng = loc.getDouble(0);
            lat = loc.getDouble(1);
        } catch(Exception e) {}
    }
}
