/*
 * Holds a store's logo and its list of publicity files as FileObject values parsed from JSON. When
 * a key is absent, the fields fall back to an empty FileObject and an empty list.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.image;

import com.norladex.cloudCommunity.model.file.FileObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Images implements Serializable {
    private FileObject logo = new FileObject();//商家logo
    private ArrayList<FileObject> publicities = new ArrayList<>();

    public Images() {

    }

    public FileObject getLogo() {
        return logo;
    }

    public ArrayList<FileObject> getPublicities() {
        return publicities;
    }

    public Images(JSONObject json) {
        try {
            logo = new FileObject(json.getJSONObject(Constants.JSON_KEY_LOGO));
        } catch (Exception e) {

        }
        try {
            // If an element fails to parse, the loop stops there and the entries already added
            // stay in publicities.
            JSONArray list = json.getJSONArray(Constants.JSON_KEY_PUBLICITIES);
            for (int i = 0; i < list.length(); i++) {
                publicities.add(new FileObject(list.getJSONObject(i)));
            }
        } catch (Exception e) {

        }
    }

}
