/*
 * Process-wide singleton that keeps named groups of unique strings, keyed by a title such as the
 * key constants declared here. Callers get the one instance through getInstance, then add values,
 * read a group or empty it, and all calls share the same map.
 */
package com.norladex.cloudCommunity.utils;

import java.util.HashMap;
import java.util.HashSet;

public class GlobalSets {
    public final static String GLOBAL_SETS_KEY_APP_LAUNCH = "GLOBAL_SETS_KEY_APP_LAUNCH";
    public final static String IS_LAUNCHED = "IS_LAUNCH";

    public final static String GLOBAL_SETS_KEY_ACTIVITIES_LOCATION_PERMISSION = "GLOBAL_SETS_KEY_ACTIVITIES_LOCATION_PERMISSION";
    public final static String SHOULD_SHOW_LOCATION_PERMISSION = "SHOULD_SHOW_LOCATION_PERMISSION";

    public final static String GLOBAL_SETS_KEY_VILLAGE_POST = "GLOBAL_SETS_KEY_VILLAGE_POST";
    public final static String SHOULD_SHOW_VILLAGE_POST = "SHOULD_SHOW_VILLAGE_POST";

    private HashMap<String, HashSet<String>> globalSets;

    private static GlobalSets globalSetsHelper = null;

    private GlobalSets() {
        globalSets = new HashMap<>();
        init();
    }

    public static GlobalSets getInstance() {
        // Creates the instance lazily on first use; the second null check inside the lock stops
        // two threads that both saw null from each building one.
        if (null == globalSetsHelper) {
            synchronized (GlobalSets.class) {
                if (globalSetsHelper == null) {
                    globalSetsHelper = new GlobalSets();
                }
            }
        }
        return globalSetsHelper;
    }

    private void init() {
    }

    public boolean addItem(String eventTitle, String eventValue) {
        // Returns false when the value is already in the title's set; a new title gets a fresh set
        // and returns true.
        if (globalSets.get(eventTitle) != null)
            return globalSets.get(eventTitle).add(eventValue);
        else {
            HashSet<String> newSet = new HashSet<>();
            newSet.add(eventValue);
            globalSets.put(eventTitle, newSet);
            return true;
        }
    }

    public void clearSet(String eventTitle) {
        HashSet<String> set = globalSets.get(eventTitle);
        if (set != null) {
            set.clear();
        }
    }

    public HashSet getSet(String eventTitle) {
        HashSet<String> set = globalSets.get(eventTitle);
        // For an unknown title a new empty set is returned but not stored, so adding to it changes
        // nothing here; for a known title the stored set itself is returned.
        if (set == null) return new HashSet();
        else return set;
    }
}
