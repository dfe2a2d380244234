/*
 * Parses a list of cities, each with its district names. The cities are kept both as an ordered
 * list and as a map keyed by city name, for lookup.
 */
package com.norladex.cloudCommunity.model.committee;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityDistrict extends BaseModel implements Serializable {

    public static final String JSON_KEY_CITIES = "cities";
    public static final String JSON_KEY_DISTRICT = "district";
    public static final String JSON_KEY_NAME = "name";

    private ArrayList<City> cityArray = new ArrayList<>();

    /**
     * With duplicate city names, the later city replaces the earlier one in the map, while both
     * stay in the list.
     */
    private HashMap<String, City> cityDict = new HashMap<>();

    public CityDistrict() {
    }

    public CityDistrict(JSONObject data) {
        super(data);
        // A failure at element i stops the loop, but cities already parsed stay in both
        // collections.
        try {
            JSONArray jsonArray = data.getJSONArray(JSON_KEY_CITIES);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject cityJson = jsonArray.getJSONObject(i);
                City city = new City(cityJson);
                cityArray.add(city);
                cityDict.put(city.getName(), city);
            }
        } catch (Exception e) {
        }
    }

    public ArrayList<City> getCityArray() {
        return this.cityArray;
    }

    public HashMap<String, City> getCityDict() {
        return cityDict;
    }

    /**
     * A nested static class that reads its keys from the outer class's constants.
     */
    public static class City {

        private String name = "";

        private ArrayList<String> districts = new ArrayList<>();

        public City(JSONObject data) {
            try {
                // The name is set first. If "district" is missing, the city keeps its name with an
                // empty district list, and a bad entry partway keeps the districts read before it.
                this.name = data.getString(JSON_KEY_NAME);

                JSONArray jsonArray = data.getJSONArray(JSON_KEY_DISTRICT);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String district = jsonArray.getString(i);
                    districts.add(district);
                }
            } catch (Exception e) {
            }
        }

        public String getName() {
            return this.name;
        }

        public ArrayList<String> getDistricts() {
            return this.districts;
        }
    }
}
