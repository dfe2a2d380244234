/*
 * NorvalioStore is a Gson model of a store: its id, name, address, county, district and a nested
 * Community. Each serialized name matches its field name. Any field whose key is absent stays
 * null. Committee reads county, district and community from the first such store.
 */
package com.norladex.cloudCommunity.model.committee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norladex.cloudCommunity.model.community.Community;

public class NorvalioStore {

    @Expose
    @SerializedName("storeId")
    private String storeId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("county")
    private String county;

    @Expose
    @SerializedName("district")
    private String district;

    /**
     * Gson maps the nested "community" object into a Community instance.
     */
    @Expose
    @SerializedName("community")
    private Community community;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }
}
