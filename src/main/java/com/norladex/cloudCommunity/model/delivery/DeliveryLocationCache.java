/*
 * A DeliveryLocation used for saving and restoring: one constructor copies another location
 * through its getters, and another rebuilds one from JSON whose keys match the field names, the
 * form Gson writes when DeliveryLocationCacheHelper saves. Neither constructor sets
 * isCommunityAddress, so it stays false on a cache.
 */
package com.norladex.cloudCommunity.model.delivery;

import java.io.Serializable;

import org.json.JSONObject;

import logging.Logger;

public class DeliveryLocationCache extends DeliveryLocation implements Serializable {

    public DeliveryLocationCache(DeliveryLocation source) {
        super();

        this.commonAddressLocalId = source.getCommonAddressLocalId();
        // getPlaceId turns a null placeId into an empty string, so a copy never holds null here.
        this.placeId = source.getPlaceId();
        this.lat = source.getLat();
        this.lng = source.getLng();
        this.addressDetail = source.getAddressDetail();
        this.city = source.getAddressCity();
        this.area = source.getAddressArea();
        this.addressFloorAndRoom = source.getAddressFloorAndRoom();
        this.landmarkId = source.getLandmarkId();
        this.landmarkName = source.getLandmarkName();
        this.landmarkLat = source.getLandmarkLat();
        this.landmarkLng = source.getLandmarkLng();
        this.placeName = source.getPlaceName();
        this.commonAddressDescription = source.getCommonAddressDescription();
    }

    /**
     * Each key is read in its own try block, so one missing or mistyped value resets only its own
     * field; JSON with lat but no lng gives the stored lat and lng 0.
     */
    public DeliveryLocationCache(JSONObject jsonData) {
        super();

        Logger.d("DeliveryLocationCache=" + jsonData.toString());

        try {
            this.commonAddressLocalId = jsonData.getString("commonAddressLocalId");
        } catch (Exception e) {
        }

        try {
            this.lat = jsonData.getDouble("lat");
        } catch (Exception e) {
            this.lat = 0.0d;
        }

        try {
            this.lng = jsonData.getDouble("lng");
        } catch (Exception e) {
            this.lng = 0.0d;
        }

        try {
            // Landmark coordinates are read as doubles and narrowed to float to match the field
            // type.
            this.landmarkLat = (float) jsonData.getDouble("landmarkLat");
        } catch (Exception e) {
            this.landmarkLat = 0.0f;
        }

        try {
            this.landmarkLng = (float) jsonData.getDouble("landmarkLng");
        } catch (Exception e) {
            this.landmarkLng = 0.0f;
        }

        try {
            this.addressDetail = jsonData.getString("addressDetail");
        } catch (Exception e) {
        }

        try {
            this.landmarkId = jsonData.getString("landmarkId");
        } catch (Exception e) {
        }

        try {
            this.landmarkName = jsonData.getString("landmarkName");
        } catch (Exception e) {
        }

        try {
            this.addressFloorAndRoom = jsonData.getString("addressFloorAndRoom");
        } catch (Exception e) {
        }

        try {
            this.commonAddressDescription = jsonData.getString("commonAddressDescription");
        } catch (Exception e) {
            this.commonAddressDescription = "";
        }

        try {
            this.placeId = jsonData.getString("placeId");
        } catch (Exception e) {
            // A missing placeId is stored as null rather than empty, unlike the other string
            // fields; getPlaceId still returns an empty string for it.
            this.placeId = null;
        }

        try {
            this.placeName = jsonData.getString("placeName");
        } catch (Exception e) {
            this.placeName = "";
        }

        try {
            this.city = jsonData.getString("city");
        } catch (Exception e) {
            this.city = "";
        }

        try {
            this.area = jsonData.getString("area");
        } catch (Exception e) {
            this.area = "";
        }
    }

    public DeliveryLocationCache() {
        super();
    }
}
