package com.norladex.cloudCommunity.model.committee;

import e9.a_2;
import e9.c_2;

/**
 * No field has a default, so any absent key stays null. Committee.getCounty and getDistrict can
 * therefore return null even when a store matched.
 */
public class NorvalioStore {

    @a_2
    @c_2("storeId")
    private String storeId;

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("address")
    private String address;

    @a_2
    @c_2("county")
    private String county;

    @a_2
    @c_2("district")
    private String district;

    @a_2
    @c_2("community")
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

    /**
     * May be null; Committee.getCommunity passes it through unchanged.
     */
    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }
}
