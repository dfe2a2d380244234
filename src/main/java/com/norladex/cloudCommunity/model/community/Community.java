/*
 * Holds one community as read from a server JSON object, with a getter for each field and two
 * helpers that sort out its payment methods. The JSON constructor reads every key in its own try
 * block. A missing or mistyped key, or even a null object, leaves that field at its declared
 * default while the other fields still load. CommunityService builds it straight from a reply's
 * data object. It is Serializable, but the transient images array is not written, so it comes back
 * null after Java deserialization.
 */
package com.norladex.cloudCommunity.model.community;

import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.gasMeter.GasMeterSetting;
import com.norladex.cloudCommunity.model.permission.Permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

public class Community implements Serializable {

    private String objectId = "";
    private String title = "";
    private FileObject logoImage = new FileObject();
    private String description = "";
    private FileObject dmImage = new FileObject();
    private String companyName = "";
    private ArrayList<Permission> permissions = new ArrayList<>();
    private String addressCity = "";
    private String addressArea = "";
    private String addressDetail = "";
    private Boolean propertyManagement = false;
    /**
     * -1.0 marks a coordinate that was not read from loc.
     */
    private Double lat = -1.0;
    private Double lng = -1.0;
    private boolean forNorvalioStore = false;
    private boolean allowReplyPrivateMsg = false;
    private ArrayList<String> paymethodsList = new ArrayList<>();
    private transient JSONArray images;
    private boolean isPaidByReleaseDate = false;
    private String phone = "";
    /**
     * Has no default object, so it stays null when gasMeterReadingSetting is absent or fails to
     * parse. The two FileObject fields, by contrast, start as empty objects.
     */
    private GasMeterSetting gasMeterSetting;

    public Community(JSONObject obj) {

        try {
            objectId = obj.getString("objectId");
        } catch (Exception e) {

        }

        try {
            title = obj.getString("title");
        } catch (Exception e) {

        }

        try {
            // The log call runs only after the FileObject is built, so a missing logoImage throws
            // on the line above and nothing is logged.
            logoImage = new FileObject(obj.getJSONObject("logoImage"));
            Logger.d("set community logo image: " + logoImage.getOriginFile());
        } catch (Exception e) {

        }

        try {
            images = obj.getJSONArray("images");
        } catch (Exception e) {

        }

        try {
            description = obj.getString("description");
        } catch (Exception e) {

        }

        try {
            dmImage = new FileObject(obj.getJSONObject("dmImage"));
            Logger.d("set community dm image: " + dmImage.getOriginFile());
        } catch (Exception e) {

        }

        try {
            companyName = obj.getString("companyName");
        } catch (Exception e) {

        }

        try {
            JSONArray arr = obj.getJSONArray("permissions");
            // Entries are gathered in a temporary list and assigned only after all of them parse.
            // One bad entry therefore leaves permissions as the empty default rather than a
            // partial list.
            ArrayList<Permission> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject subObj = arr.getJSONObject(i);
                Permission permission = new Permission(subObj);
                list.add(permission);
            }
            permissions = list;
        } catch (Exception e) {

        }

        try {
            addressCity = obj.getString("addressCity");
        } catch (Exception e) {

        }

        try {
            addressArea = obj.getString("addressArea");
        } catch (Exception e) {

        }

        try {
            addressDetail = obj.getString("addressDetail");
        } catch (Exception e) {

        }

        try {
            propertyManagement = obj.getBoolean("propertyManagement");
        } catch (Exception e) {

        }

        try {
            // location is stored as [longitude, latitude]
            JSONArray arr = obj.getJSONArray("loc");
            // If loc holds only one number, lng is set and the read at index 1 throws, leaving lat
            // at -1.0.
            lng = arr.getDouble(0);
            lat = arr.getDouble(1);
        } catch (Exception e) {

        }

        try {
            forNorvalioStore = obj.getBoolean("forNorvalioStore");
        } catch (Exception e) {

        }

        try {
            allowReplyPrivateMsg = obj.getBoolean("allowReplyPrivateMsg");
        } catch (Exception e) {

        }

        try {
            JSONArray arr = obj.getJSONArray("paymethods");
            for (int i = 0; i < arr.length(); i++) {
                // Each element becomes a string through toString whatever its JSON type, so a
                // number 3 is stored as "3".
                paymethodsList.add(arr.get(i).toString());
            }
        } catch (Exception e) {

        }

        try {
            JSONObject jsonGasMeterSetting = obj.getJSONObject("gasMeterReadingSetting");
            gasMeterSetting = new GasMeterSetting(jsonGasMeterSetting);
        } catch (Exception e) {
        }

        try {
            isPaidByReleaseDate = obj.getBoolean("isPaidByReleaseDate");
        } catch (Exception e) {

        }

        try {
            phone = obj.getString("phone");
        } catch (Exception e) {

        }

    }

    /**
     * Leaves every field at its declared default; gasMeterSetting and images stay null.
     */
    public Community() {
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * Works on a copy, so paymethodsList itself is unchanged. Every entry equal to "cash" is
     * removed, e.g. ["cash", "credit"] gives ["credit"] and ["cash"] gives an empty list.
     */
    public List<String> getAvailableOnlinePayMethod() {
        final List<String> availablePayMethodList = new ArrayList<>(paymethodsList);
        availablePayMethodList.removeIf(method -> method.equals("cash"));
        return availablePayMethodList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDescription() {
        return description;
    }

    public FileObject getDmImage() {
        return dmImage;
    }

    public GasMeterSetting getGasMeterSetting() {
        return gasMeterSetting;
    }

    public JSONArray getImages() {
        return images;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public FileObject getLogoImage() {
        return logoImage;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Returns the field itself, so changes made by the caller show up in this community.
     */
    public ArrayList<String> getPaymethodsList() {
        return paymethodsList;
    }

    public ArrayList<Permission> getPermissions() {
        return permissions;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getPropertyManagement() {
        return propertyManagement;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAllowReplyPrivateMsg() {
        return allowReplyPrivateMsg;
    }

    public boolean isForNorvalioStore() {
        return forNorvalioStore;
    }

    /**
     * True for an empty list or for exactly one "cash" entry. ["cash", "cash"] has size 2 and
     * gives false, as does ["credit"].
     */
    public boolean isOnlyCashOrEmptyMethod() {
        if (paymethodsList.isEmpty()) {
            return true;
        }

        return paymethodsList.size() == 1 && paymethodsList.get(0).equals("cash");
    }

    public boolean isPaidByReleaseDate() {
        return isPaidByReleaseDate;
    }
}
