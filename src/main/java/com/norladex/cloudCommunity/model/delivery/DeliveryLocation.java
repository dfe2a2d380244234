/*
 * A delivery address with coordinates, city, area, detail line, floor and room, place and landmark
 * data, built empty, from a LocationAddress, or from an android.location.Address. Getters combine
 * these strings into display and full-address text, and DeliveryLocationCache subclasses it to
 * persist the same protected fields. The landmark and coordinate setters return this so calls can
 * chain.
 */
package com.norladex.cloudCommunity.model.delivery;

import android.location.Address;

import com.norladex.cloudCommunity.model.googleplace.LocationAddress;

import java.io.Serializable;

public class DeliveryLocation implements Serializable {

    /**
     * 共用地址的 local id
     */
    protected String commonAddressLocalId = "";
    protected String placeId = "";
    protected double lat = 0.0d;
    protected double lng = 0.0d;
    protected String city = "";
    protected String area = "";
    protected String placeName = "";
    protected String addressFloorAndRoom = "";
    protected String commonAddressDescription = "";
    protected String landmarkId = "";
    protected String landmarkName = "";
    protected float landmarkLat = 0.0f;
    protected float landmarkLng = 0.0f;
    protected String addressDetail = "";
    protected boolean isCommunityAddress = false;

    public DeliveryLocation() {
    }

    /**
     * Copies coordinates, the conformed city and area, and the detail line from the
     * LocationAddress; place, landmark, floor and common-address fields keep their defaults.
     */
    public DeliveryLocation(LocationAddress addressInfo) {
        this.lat = addressInfo.getLat();
        this.lng = addressInfo.getLng();
        this.city = addressInfo.getConformAddressCity();
        this.area = addressInfo.getConformAddressArea();
        this.addressDetail = addressInfo.getAddressDetail();
    }

    public DeliveryLocation(Address address) {
        this.lat = address.getLatitude();
        this.lng = address.getLongitude();

        // City prefers the admin area and falls back to the sub-admin area, which may itself be
        // null; when a city is found each 台 in it is replaced with 臺.
        if (address.getAdminArea() != null) {
            this.city = address.getAdminArea();
        } else {
            this.city = address.getSubAdminArea();
        }
        if (this.city != null) {
            this.city = this.city.replace("台", "臺");
        }

        // Area prefers locality, then sub-locality, and is not normalized the way city is, so it
        // may be null and may still contain 台.
        if (address.getLocality() != null) {
            this.area = address.getLocality();
        } else {
            this.area = address.getSubLocality();
        }

        // The first address line becomes the detail; any exception leaves the empty default.
        try {
            this.addressDetail = address.getAddressLine(0);
        } catch (Exception e) {
        }
    }

    public String getAddressArea() {
        return area;
    }

    public String getAddressCity() {
        return city;
    }

    public String getAddressCityAndArea() {
        return getAddressCity() + getAddressArea();
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressFloorAndRoom() {
        return addressFloorAndRoom;
    }

    public String getCommonAddressDescription() {
        return commonAddressDescription;
    }

    public String getCommonAddressLocalId() {
        return commonAddressLocalId;
    }

    /**
     * Returns a copy with 台 replaced by 臺, leaving the stored area unchanged;
     * getConformAddressCity does the same for city.
     */
    public String getConformAddressArea() {
        return getAddressArea().replace("台", "臺");
    }

    public String getConformAddressCity() {
        return getAddressCity().replace("台", "臺");
    }

    public String getDisplayAddress() {
        // With a place name the result is the detail followed by the name in spaced parentheses,
        // such as "12 Main St ( City Hall )"; with an empty name it is just the detail.
        if (placeName.length() > 0) {
            return this.getAddressDetail() + " ( " + this.getPlaceName() + " )";
        } else {
            return this.getAddressDetail();
        }
    }

    /**
     * Joins city, area and detail with no separators, then appends floor and room only when asked;
     * the Boolean is unboxed, so it must not be null. For "C", "A", "D" and "3F", true gives
     * "CAD3F" and false gives "CAD".
     */
    public String getFullAddress(Boolean withFloorAndRoom) {
        String result = this.getAddressCityAndArea() + this.getAddressDetail();
        if (withFloorAndRoom) {
            result = result + this.getAddressFloorAndRoom();
        }

        return result;
    }

    public String getLandmarkId() {
        return this.landmarkId;
    }

    public float getLandmarkLat() {
        return this.landmarkLat;
    }

    public float getLandmarkLng() {
        return this.landmarkLng;
    }

    public String getLandmarkName() {
        return this.landmarkName;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public String getPlaceId() {
        // Null becomes an empty string, since DeliveryLocationCache stores null here when its JSON
        // lacks placeId.
        return this.placeId == null ? "" : this.placeId;
    }

    public String getPlaceName() {
        return this.placeName;
    }

    public boolean isCommunityAddress() {
        return this.isCommunityAddress;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressFloorAndRoom(String addressFloorAndRoom) {
        this.addressFloorAndRoom = addressFloorAndRoom;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsCommunityAddress(boolean communityAddress) {
        this.isCommunityAddress = communityAddress;
    }

    public DeliveryLocation setLandmarkId(String landmarkId) {
        this.landmarkId = landmarkId;
        return this;
    }

    public DeliveryLocation setLandmarkLat(float landmarkLat) {
        this.landmarkLat = landmarkLat;
        return this;
    }

    public DeliveryLocation setLandmarkLng(float landmarkLng) {
        this.landmarkLng = landmarkLng;
        return this;
    }

    public DeliveryLocation setLandmarkName(String landmarkName) {
        this.landmarkName = landmarkName;
        return this;
    }

    public DeliveryLocation setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public DeliveryLocation setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
