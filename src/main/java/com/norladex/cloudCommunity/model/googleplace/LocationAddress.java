/*
 * Builds a DeliveryLocation from one result object of a Geocoding reply. The constructor reads the
 * formatted address, the address components, the geometry location and place_id, each in its own
 * try block, so a missing or malformed part keeps its default and the rest are still read.
 * setPlaceRouteStreetName sorts each component into area, city, route, street number or place
 * name, and getFormattedShortAddress later rebuilds a short address from route and street number.
 */
package com.norladex.cloudCommunity.model.googleplace;

import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

public class LocationAddress extends DeliveryLocation implements Serializable {

    private String fullAddress = "";
    private String route = "";
    private String streetNumber = "";

    public LocationAddress(JSONObject jsonObject) {
        try {
            fullAddress = jsonObject.getString(LocationServiceConstants.FORMATTED_ADDRESS);
        } catch (Exception e) {

        }

        try {
            JSONArray address_components = jsonObject.getJSONArray(LocationServiceConstants.ADDRESS_COMPONENT);
            // The try covers the whole loop, so one component lacking types or long_name stops the
            // reading of the components after it.
            for (int i = 0; i < address_components.length(); i++) {
                JSONObject address_component = address_components.getJSONObject(i);
                JSONArray types = address_component.getJSONArray(LocationServiceConstants.TYPES);
                String longName = address_component.getString(LocationServiceConstants.LONG_NAME);
                // Types are tried in order until one is stored. With types [establishment,
                // point_of_interest], placeName is set twice and the loop runs on, while [route]
                // stores route and breaks. If both city levels appear as separate components, the
                // later one in the array overwrites city.
                for (int j = 0; j < types.length(); j++) {
                    String type = types.getString(j);
                    Logger.d("address: i:" + i + " j:" + j + " type: " + type);
                    boolean rtn = setPlaceRouteStreetName(type, longName);
                    if (rtn) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("address: " + e.toString());
        }

        try {
            JSONObject geometry = jsonObject.getJSONObject(LocationServiceConstants.GEOMETRY);
            JSONObject geoLocation = geometry.getJSONObject(LocationServiceConstants.LOCATION);
            // lat and lng are inherited fields and stay at their defaults when geometry or
            // location is missing.
            lat = geoLocation.getDouble("lat");
            lng = geoLocation.getDouble("lng");
        } catch (Exception e) {

        }

        try{
            placeId = jsonObject.getString("place_id");
        }catch (Exception e){

        }

    }

    // Returns true once the component type has been stored, so the remaining types are skipped.
    private boolean setPlaceRouteStreetName(String type, String longName) {

        switch (type) {
            case LocationServiceConstants.ADDRESS_TYPE_AREA_LEVEL_AREA:
                area = longName;
                Logger.d("address: save area: " + longName);
                return true;
            case LocationServiceConstants.ADDRESS_TYPE_AREA_LEVEL_CITY_LEVEL_1:
            case LocationServiceConstants.ADDRESS_TYPE_AREA_LEVEL_CITY_LEVEL_2:
                city = longName;
                Logger.d("address: save city: " + longName);
                return true;
            case LocationServiceConstants.ADDRESS_TYPE_ROUTE:
                route = longName;
                Logger.d("address: save route: " + longName);
                return true;
            case LocationServiceConstants.ADDRESS_TYPE_STREET_NUMBER:
                streetNumber = longName;
                Logger.d("address: save street: " + longName);
                return true;
            case LocationServiceConstants.ADDRESS_TYPE_ESTABLISHMENT:
            case LocationServiceConstants.ADDRESS_TYPE_POINT_OF_INTEREST:
                placeName = longName;
                return false;
        }
        return false;
    }

    @Override
    public String getAddressDetail() {
        return getFormattedShortAddress();
    }

    public String getFormattedShortAddress() {
        // The street number gets the fixed suffix character only when it is non-empty, so route "A
        // Rd" with number "12" gives "A Rd12" plus the suffix. An empty route and number fall back
        // to the full formatted address.
        String streetAddress = getRoute() + getStreetNumber() + (getStreetNumber().length() > 0 ? "\u865f" : "");
        if (!streetAddress.equals(""))
            return streetAddress;
        else
            return getFullAddress();
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getRoute() {
        return route;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

}
