/*
 * Copies every key of a JSONObject into a Bundle as a string via getString; a key whose read
 * throws is skipped and the rest are still copied.
 */
package com.norladex.cloudCommunity.utils;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonBundles {
    public static Bundle toBundle(JSONObject json) {
        Iterator<String> iter = json.keys();
        Bundle bundle = new Bundle();
        while (iter.hasNext()) {
            try {
                String key = iter.next();
                bundle.putString(key, json.getString(key));
            } catch (Exception e) {
            }
        }
        return bundle;
    }
}
