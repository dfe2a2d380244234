/*
 * Models a store post, built from a server JSON object or restored from a Parcel, with helpers for
 * time-limited visibility. The JSON constructor reads each field in its own try block, using Moshi
 * for the store and the visible time, Gson for images and direct reads for the rest, so one bad
 * field leaves only that field at its default. isPostExpired and getDisplayRemainingHour both
 * compare the end of visibleTime with the current clock, and getReadableType turns the type string
 * into a display label.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore;
import com.norladex.cloudCommunity.model.cooperativeStore.editor.Editor;
import com.norladex.cloudCommunity.model.cooperativeStore.sharingUrl.SharingURL;
import com.norladex.cloudCommunity.model.image.Image;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DateUtils;

/**
 * 商家動態 model
 */
public class CoopStorePost implements Parcelable {
    public static final String GENERAL = "general";//一般動態
    public static final String TIME_LIMITED = "timeLimited";//限時動態
    /**
     * Marker annotation with no members; it only tags type values that getReadableType compares
     * with GENERAL and TIME_LIMITED, and it checks nothing itself.
     */
    public @interface Type {

    }

    private String title = "";
    private String content = "";
    private int distanceM = 0;//與user的距離(m)
    private CoopStore postStore;//動態所屬店家
    /**
     * Defaults to the construction time, which stays in place if lastEditedAt is missing or fails
     * to parse.
     */
    private Date lastEditedAt = new Date();//最後一次編輯時間
    private ArrayList<Image> images = new ArrayList<>();
    private SharingURL sharingURL;
    private Editor editor;//編輯人資料
    private String objectId = "";
    /**
     * Null unless the JSON supplies a string under the type key.
     */
    private @Type
    String type;
    /**
     * Stays null when the JSON has no visibleTime object, and isPostExpired then reports true.
     */
    private VisibleTime visibleTime;//限時動態可見時間

    public SharingURL getSharingURL() {
        return sharingURL;
    }

    public static final Creator<CoopStorePost> CREATOR = new Creator<CoopStorePost>() {
        @Override
        public CoopStorePost createFromParcel(Parcel p) {
            return new CoopStorePost(p);
        }

        @Override
        public CoopStorePost[] newArray(int size) {
            return new CoopStorePost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in CoopStorePost(Parcel) field for field; changing one
        // side without the other misreads every later value.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(distanceM);
        dest.writeParcelable(postStore, flags);
        dest.writeSerializable(lastEditedAt);
        dest.writeTypedList(images);
        dest.writeString(objectId);
        dest.writeString(type);
        dest.writeParcelable(visibleTime, flags);
        dest.writeParcelable(editor, flags);
        dest.writeSerializable(sharingURL);
    }

    /**
     * Missing keys leave these defaults: empty title, content and objectId, zero distance, an
     * empty image list, the construction time for lastEditedAt, and null for type, postStore,
     * sharingURL, editor and visibleTime.
     */
    public CoopStorePost(JSONObject json) {
        try {
            title = json.getString(PostConstants.JSON_KEY_TITLE);
        } catch (Exception e) {

        }
        try {
            content = json.getString(PostConstants.JSON_KEY_CONTENT);
        } catch (Exception e) {

        }
        try {
            distanceM = json.getInt(PostConstants.JSON_KEY_DISTANCE_M);
        } catch (Exception e) {

        }
        try {
            type = json.getString(PostConstants.JSON_KEY_TYPE);
        } catch (Exception e) {

        }
        try {
            // Plain Moshi adapter for CoopStore; the JSON object is turned back into a string
            // because the adapter parses from text.
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<CoopStore> adapter = moshi.adapter(CoopStore.class);
            postStore = adapter.fromJson(json.getJSONObject(PostConstants.JSON_KEY_COOP_STORE)
                    .toString());
        } catch (Exception e) {

        }
        try {
            String dateStr = json.getString(PostConstants.JSON_KEY_LAST_EDITED_AT);
            lastEditedAt = DateUtils.isoUtcFormat.parse(dateStr);
        } catch (Exception e) {

        }
        try {
            JSONArray list = json.getJSONArray(PostConstants.JSON_KEY_IMAGES);
            // An element that fails to parse ends the loop, and images added before it are kept.
            for (int i = 0; i < list.length(); i++) {
                images.add(new Gson().fromJson(list.getJSONObject(i)
                        .toString(), Image.class));
            }
        } catch (Exception e) {

        }
        try {
            sharingURL = new SharingURL(json.getJSONObject(PostConstants.JSON_KEY_SHARING_URL));
        } catch (Exception e) {

        }
        try {
            editor = new Editor(json.getJSONObject(PostConstants.JSON_KEY_EDITOR));
        } catch (Exception e) {

        }

        try {
            objectId = json.getString("objectId");
        } catch (Exception e) {

        }

        try {
            // The RFC 3339 adapter lets the Date fields of VisibleTime be read from timestamp
            // strings.
            Moshi moshi = new Moshi.Builder().add(Date.class, new Rfc3339DateJsonAdapter()).build();
            JsonAdapter<VisibleTime> adapter = moshi.adapter(VisibleTime.class);
            visibleTime = adapter.fromJson(json.getJSONObject(PostConstants.JSON_KEY_VISIBLE_TIME).toString());
        } catch (Exception e) {
        }
    }


    protected CoopStorePost(Parcel p) {
        title = p.readString();
        content = p.readString();
        distanceM = p.readInt();
        postStore = p.readParcelable(CoopStore.class.getClassLoader());
        lastEditedAt = (Date) p.readSerializable();
        images = p.createTypedArrayList(Image.CREATOR);
        objectId = p.readString();
        type = p.readString();
        visibleTime = p.readParcelable(VisibleTime.class.getClassLoader());
        editor = p.readParcelable(Editor.class.getClassLoader());
        sharingURL = (SharingURL) p.readSerializable();
    }

    public int getDisplayRemainingHour() {
        int displayRemainingHour = 0;
        // Checking expiry first returns 0 for past posts and for a null visibleTime, so the
        // subtraction below never runs in either case.
        if (isPostExpired()) {
            return displayRemainingHour;
        }
        long millisTillVisibleEnds = visibleTime.getEnd().getTime() - Calendar.getInstance().getTimeInMillis();
        // Integer division truncates to whole hours: 5,400,000 ms left (1.5 hours) gives 1, and
        // anything under an hour gives 0.
        displayRemainingHour = (int) millisTillVisibleEnds / 3600000;
        return displayRemainingHour;
    }

    public boolean isPostExpired() {
        // Both times are cut to whole minutes, so an end of 10:30:45 counts as expired from
        // 10:30:00 on. Any exception, such as one from a null visibleTime or end, also counts as
        // expired.
        try {
            // compared at minute precision
            if (visibleTime.getEnd().getTime() / 60000L <= Calendar.getInstance().getTimeInMillis() / 60000L) {

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    public String getContent() {
        return content;
    }

    public int getDistanceM() {
        return distanceM;
    }

    public Editor getEditor() {
        return editor;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public Date getLastEditedAt() {
        return lastEditedAt;
    }

    public String getObjectId() {
        return objectId;
    }

    public CoopStore getPostStore() {
        return postStore;
    }

    public String getReadableType() {
        String str = "動態";
        // A null type is swapped for "" because switching on a null String throws; null, GENERAL
        // and unknown values all keep the label "動態".
        switch (type == null ? "" : type) {
            case GENERAL:
                break;
            case TIME_LIMITED:
                str = "限時動態";
                break;
        }
        return str;
    }

    public String getTitle() {
        return title;
    }

    @Type
    public String getType() {
        return type;
    }

    public void setType(@Type String type) {
        this.type = type;
    }

    public VisibleTime getVisibleTime() {
        return visibleTime;
    }

}
