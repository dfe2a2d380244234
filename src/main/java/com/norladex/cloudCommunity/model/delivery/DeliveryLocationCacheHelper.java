/*
 * One shared in-memory store for the current delivery location and a newest-first history of at
 * most CACHE_LIMIT entries, persisted as JSON strings through PrefsStore. initFromCache loads
 * saved state, add and set calls change memory only, and saveHistoryToCache or saveCurrentToCache
 * writes it back. History entries are DeliveryLocationCache copies, so later changes to a location
 * passed in do not reach the history.
 */
package com.norladex.cloudCommunity.model.delivery;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

import app.util.PrefsStore;

public class DeliveryLocationCacheHelper {
    public static final int CACHE_LIMIT = 10;
    public static final String PREF_COMMON_LOCATIONS = "PREF_COMMON_LOCATION";
    public static final String PREF_CURRENT_LOCATION = "PREF_CURRENT_LOCATION";
    public static final String PREF_HISTORY_LOCATIONS = "PREF_HISTORY_LOCATIONS";

    private static DeliveryLocationCacheHelper instance;

    private DeliveryLocation currentLocation;
    private List<DeliveryLocationCache> historyLocations = new ArrayList();

    private DeliveryLocationCacheHelper() {
    }

    private DeliveryLocation getCurrentLocation() {
        return this.currentLocation;
    }

    /**
     * Creates the instance lazily and checks again inside the class lock, so a thread that waited
     * for the lock does not make a second one.
     */
    public static DeliveryLocationCacheHelper getInstance() {
        if (instance == null) {
            synchronized (DeliveryLocationCacheHelper.class) {
                if (instance == null) {
                    instance = new DeliveryLocationCacheHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Removes every entry whose detail plus floor-and-room text equals the given string; for "12
     * Main St" and "3F" the compared text is "12 Main St3F".
     */
    private void removeDuplicateLocationByAddr(String addrDetailWithFloor) {
        Iterator iterator = this.historyLocations.iterator();
        while (iterator.hasNext()) {
            DeliveryLocation location = (DeliveryLocation) iterator.next();
            if ((location.getAddressDetail() + location.getAddressFloorAndRoom()).equals(addrDetailWithFloor)) {
                iterator.remove();
            }
        }
    }

    private void removeItemsToFitLimit() {
        // Drops entries from index CACHE_LIMIT onward, which are the oldest; with 11 entries one
        // removal at index 10 leaves 10.
        while (historyLocations.size() > CACHE_LIMIT) {
            historyLocations.remove(CACHE_LIMIT);
        }
    }

    /**
     * The Boolean is unboxed and must not be null; without the check the same address can appear
     * more than once. The new copy goes to the front before trimming, so the oldest entry is the
     * one dropped.
     */
    public DeliveryLocationCacheHelper addHistoryLocation(DeliveryLocation location, Boolean checkAddrDuplicate) {
        if (checkAddrDuplicate) {
            removeDuplicateLocationByAddr(location.getAddressDetail() + location.getAddressFloorAndRoom());
        }

        historyLocations.add(0, new DeliveryLocationCache(location));
        removeItemsToFitLimit();

        return this;
    }

    public DeliveryLocation getCurrentLocationOrHistory(Boolean fallbackToHistory) {
        // Without fallback this returns currentLocation as it is, possibly null. With fallback and
        // no current location, the newest history entry becomes the current location as a side
        // effect, which stays null when history is empty.
        if (!fallbackToHistory) {
            return getCurrentLocation();
        }

        if (getCurrentLocation() != null) {
            return getCurrentLocation();
        }

        setCurrentLocation(getLatestHistoryLocation());

        return getCurrentLocation();
    }

    public List<DeliveryLocation> getHistoryLocations() {
        // Returns a new list, so adding to or removing from it leaves history alone, but its
        // entries are the same objects history holds.
        List<DeliveryLocation> result = new ArrayList<>();
        for (DeliveryLocationCache location : historyLocations) {
            result.add(location);
        }

        return result;
    }

    public DeliveryLocation getLatestHistoryLocation() {
        if (historyLocations.size() > 0) {
            return historyLocations.get(0);
        }

        return null;
    }

    public void initFromCache(Context context) {
        String locationsString = PrefsStore.getString(context, PREF_HISTORY_LOCATIONS);
        Logger.d("cache: locationString: " + locationsString);

        // A stored string that fails to parse resets history to empty; an empty stored string
        // skips parsing and keeps the history already in memory.
        try {
            if (!locationsString.equals("")) {
                JSONArray jsonArray = new JSONArray(locationsString);
                List<DeliveryLocationCache> cacheLocations = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    cacheLocations.add(new DeliveryLocationCache(jsonArray.getJSONObject(i)));
                }

                this.historyLocations = cacheLocations;
            }
        } catch (Exception e) {
            Logger.d("cache: locationsString == ''");
            this.historyLocations = new ArrayList();
        }

        String commonLocationsString = PrefsStore.getString(context, PREF_COMMON_LOCATIONS);
        Logger.d("cache: commonLocationsString: " + commonLocationsString);

        try {
            if (!commonLocationsString.equals("")) {
                JSONArray jsonArray = new JSONArray(commonLocationsString);
                List<DeliveryLocationCache> cacheLocations = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    cacheLocations.add(new DeliveryLocationCache(jsonArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Logger.d("cache: commonLocationsString == ''");
        }

        String currentLocationString = PrefsStore.getString(context, PREF_CURRENT_LOCATION);
        Logger.d("cache: currentLocationString: " + currentLocationString);

        // currentLocation changes only when the stored JSON parses; otherwise the in-memory value
        // stays.
        if (!currentLocationString.equals("")) {
            try {
                currentLocation = new DeliveryLocationCache(new JSONObject(currentLocationString));
            } catch (Exception e) {
            }
        }
    }

    public void saveCurrentToCache(Context context) {
        // With no current location nothing is written, so any earlier saved value stays; otherwise
        // the DeliveryLocationCache wrapper makes Gson write the field names initFromCache reads
        // back.
        if (this.currentLocation == null) {
            return;
        }

        DeliveryLocationCache cache = new DeliveryLocationCache(this.currentLocation);

        PrefsStore.putString(context, PREF_CURRENT_LOCATION, new Gson().toJson(cache));
    }

    public void saveHistoryToCache(Context context) {
        Gson gson = new Gson();
        // The TypeToken gives Gson the list's element type; the whole history, even when empty,
        // overwrites the saved string.
        Type type = new TypeToken<List<DeliveryLocationCache>>(){}.getType();
        String locationsString = gson.toJson(historyLocations, type);

        PrefsStore.putString(context, PREF_HISTORY_LOCATIONS, locationsString);
    }

    public DeliveryLocationCacheHelper setCurrentLocation(DeliveryLocation location) {
        this.currentLocation = location;

        return this;
    }
}
