/*
 * Models one feature permission parsed from JSON: the name, note and objectId come from the nested
 * "feature" object, and the hidden flag comes from the top level. Fields default to "" and false,
 * so any missing key leaves its default. The static helpers find a permission by feature name in a
 * list and report whether it is hidden, treating an unknown name as not hidden.
 */
package com.norladex.cloudCommunity.model.permission;

import com.norladex.cloudCommunity.model.BaseModel;

import java.util.ArrayList;

import org.json.JSONObject;

import logging.Logger;

public class Permission extends BaseModel implements Cloneable{

    //功能名稱
    private String featureName = "";
    //功能備註
    private String featureNote = "";
    //功能Id
    private String featureId = "";
    //是否隱藏
    private Boolean hidden = false;

    /**
     * 透過featureName，取得permission
     */
    public static Permission getPermission(ArrayList<Permission> permissions, String featureName) {
        // Linear scan that returns the first match, so a later duplicate name is never returned. A
        // null list, or a null element reached before the match, throws inside the try and yields
        // null. A null featureName never equals a name, so it also yields null.
        try {
            for (int i=0; i<permissions.size(); i++) {
                if (permissions.get(i).getFeatureName().equals(featureName)) {
                    return permissions.get(i);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 透過featureName，取得permission的狀態
     */
    public static Boolean isFeatureHidden(ArrayList<Permission> permissions, String featureName) {
        // If no permission matches, the feature counts as visible and false is returned.
        Permission permission = getPermission(permissions, featureName);

        if (permission != null) {
            Logger.d("permissions: isFeatureHidden: " + permission.getHidden() + " featureName: " + featureName);
            return permission.getHidden();
        } else {
            Logger.d("permissions: isFeatureHidden: no found featureName: " + featureName);
            return false;
        }
    }


    public Permission(JSONObject permissionObject) {
        super(permissionObject);

        // Starting from an empty object means that a missing "feature" makes the getString calls
        // below throw and get caught, rather than dereferencing null.
        JSONObject feature = new JSONObject();
        try {
            feature = permissionObject.getJSONObject(PermissionConstants.JSON_KEY_FEATURE);
        } catch (Exception e) {
        }
        // Each key has its own try, so one missing key does not stop the others from being read.
        try {
            featureName = feature.getString(PermissionConstants.JSON_KEY_NAME);
        } catch (Exception e) {
        }
        try {
            featureNote = feature.getString(PermissionConstants.JSON_KEY_NOTE);
        } catch (Exception e) {
        }
        try {
            // The id is read from the nested feature object, not from the permission object passed
            // to super.
            featureId = feature.getString("objectId");
        } catch (Exception e) {
        }
        try {
            // Unlike the other fields, hidden is read from the top-level permission object.
            hidden = permissionObject.getBoolean(PermissionConstants.JSON_KEY_HIDDEN);
        } catch (Exception e) {
        }
    }

    /**
     * Leaves every field at its declared default.
     */
    public Permission() {

    }

    /**
     * Object.clone copies fields shallowly; this class's own fields are immutable String and
     * Boolean values.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /******* Getter, Setter ****************************************************************************/

    public String getFeatureId() {
        return featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getFeatureNote() {
        return featureNote;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setFeatureNote(String featureNote) {
        this.featureNote = featureNote;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

}
