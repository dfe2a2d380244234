/*
 * A delivery landmark with title, description, name, city, area, address detail and a coordinate,
 * read from a JSON object that is also kept for getJsonData. The JSON constructor fills each field
 * in its own try block, so a missing key leaves only that field at its default, and every field
 * can be changed later through setters.
 */
package com.norladex.cloudCommunity.model.delivery;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryLandmark extends BaseModel implements Serializable {
    /**
     * Holds the JSONObject passed to the constructor itself, not a copy, so changes made to it
     * elsewhere show through getJsonData; the setters for other fields do not update it.
     */
    private JSONObject jsonData;
    private String title = "";
    private String description = "";
    private String name = "";
    private String addressCity = "";
    private String addressArea = "";
    private String addressDetail = "";
    private float lat = 0.0f;
    private float lng = 0.0f;

    public DeliveryLandmark(JSONObject jsonData) {
        super(jsonData);
        new JSONObject();
        this.jsonData = jsonData;

        // JSON_KEY_TITLE
        try {
            this.title = jsonData.getString("title");
        } catch (Exception e) {
        }
        // JSON_KEY_DESCRIPTION
        try {
            this.description = jsonData.getString("description");
        } catch (Exception e) {
        }
        // JSON_KEY_NAME
        try {
            this.name = jsonData.getString("name");
        } catch (Exception e) {
        }
        // JSON_KEY_ADDRESS_CITY
        try {
            this.addressCity = jsonData.getString("addressCity");
        } catch (Exception e) {
        }
        // JSON_KEY_ADDRESS_AREA
        try {
            this.addressArea = jsonData.getString("addressArea");
        } catch (Exception e) {
        }
        // JSON_KEY_ADDRESS_DETAIL
        try {
            this.addressDetail = jsonData.getString("addressDetail");
        } catch (Exception e) {
        }
        // JSON_KEY_LOC
        try {
            // The loc array is read longitude first, latitude second: for [121.5, 25.0] lng
            // becomes 121.5 and lat 25.0, both narrowed to float. With a one-element array lng is
            // set before getDouble(1) throws, leaving lat at 0.
            JSONArray locArray = jsonData.getJSONArray("loc");
            this.lng = (float) locArray.getDouble(0);
            this.lat = (float) locArray.getDouble(1);
        } catch (Exception e) {
        }
    }

    public String getAddressArea() {
        return this.addressArea;
    }

    public String getAddressCity() {
        return this.addressCity;
    }

    public String getAddressDetail() {
        return this.addressDetail;
    }

    public String getDescription() {
        return this.description;
    }

    public JSONObject getJsonData() {
        return this.jsonData;
    }

    public float getLat() {
        return this.lat;
    }

    public float getLng() {
        return this.lng;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The no-argument form starts jsonData as an empty JSONObject so getJsonData does not return
     * null, and leaves every other field at its default.
     */
    public DeliveryLandmark() {
        this.jsonData = new JSONObject();
    }
}
