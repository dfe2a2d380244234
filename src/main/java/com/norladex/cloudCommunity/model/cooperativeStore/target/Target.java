/*
 * Describes a person by name, phone, contact address and portrait image, built from JSON after
 * BaseModel's JSON constructor receives the same object; any field left unread keeps its empty
 * default.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.target;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.file.FileObject;

import java.io.Serializable;

import org.json.JSONObject;

public class Target extends BaseModel implements Serializable {

    private String fullName = "";
    private String phone = "";
    private String fullContactAddress = "";
    private FileObject portraitImage = new FileObject(); //自定義頭像、照片

    @SuppressWarnings("unused")
    public Target() {
    }

    public String getFullContactAddress() {
        return fullContactAddress;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public FileObject getPortraitImage() {
        return portraitImage;
    }

    public Target(JSONObject jsonData) {
        super(jsonData);

        try {
            fullName = jsonData.getString(Constants.JSON_KEY_FULL_NAME);
        } catch (Exception e) {
        }

        try {
            phone = jsonData.getString(Constants.JSON_KEY_PHONE);
        } catch (Exception e) {
        }

        try {
            fullContactAddress = jsonData.getString(Constants.JSON_KEY_FULL_CONTACT_ADDRESS);
        } catch (Exception e) {
        }

        // The portrait is replaced only when the key holds a JSON object and the FileObject
        // constructor does not throw; otherwise the empty FileObject from field setup stays, so
        // getPortraitImage never returns null.
        try {
            portraitImage = new FileObject(jsonData.getJSONObject(Constants.JSON_KEY_PORTRAIT_IMAGE));
        } catch (Exception e) {
        }
    }
}
