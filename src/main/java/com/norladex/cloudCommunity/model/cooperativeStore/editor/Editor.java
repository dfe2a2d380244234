/*
 * Holds a post editor's nickname and full contact address, filled either from a JSON object or
 * from a Parcel. Both strings start empty, so a missing JSON key leaves "" rather than null.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.editor;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Editor implements Parcelable {
    private String nickName = "";
    private String fullContactAddress = "";

    public Editor() {

    }

    public String getFullContactAddress() {
        return fullContactAddress;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Android uses this to rebuild an Editor from a Parcel, passing the work to the protected
     * Parcel constructor.
     */
    public static final Creator<Editor> CREATOR = new Creator<Editor>() {
        @Override
        public Editor createFromParcel(Parcel p) {
            return new Editor(p);
        }

        @Override
        public Editor[] newArray(int size) {
            return new Editor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(fullContactAddress);
    }

    /**
     * Each key is read in its own try, so a missing or non-string key keeps that field's default
     * without skipping the other field.
     */
    public Editor(JSONObject json) {
        try {
            nickName = json.getString(Constants.JSON_KEY_NICK_NAME);
        } catch (Exception e) {

        }
        try {
            fullContactAddress = json.getString(Constants.JSON_KEY_FULL_CONTACT_ADDRESS);
        } catch (Exception e) {

        }
    }


    protected Editor(Parcel p) {
        nickName = p.readString();
        fullContactAddress = p.readString();
    }
}
