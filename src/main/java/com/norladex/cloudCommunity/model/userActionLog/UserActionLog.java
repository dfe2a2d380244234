/*
 * Builds one analytics event and turns it into a Bundle. Callers chain the setters for page,
 * function, community and campaign fields. They then call addBasicInfo to fill device, login,
 * time, location and campaign data, and finally toBundle, which serializes the object with Gson
 * under the @SerializedName keys. Order matters: addBasicInfo overwrites the four UTM fields from
 * AnalyticsUtils, so setUtm* calls only stick when made after it, and it logs funcName, so
 * setFuncName has to come first for that log to carry a value.
 */
package com.norladex.cloudCommunity.model.userActionLog;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.AnalyticsUtils;
import com.norladex.cloudCommunity.utils.JsonBundles;
import com.norladex.cloudCommunity.utils.LocationHelper;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActionLog {

    // attr key for URL & bundle
    @SerializedName("ts")
    private String timeStamp = "";
    @SerializedName("suid")
    private String uuid = "";
    private String ip = "";
    @SerializedName("member_id")
    private String memberId = "";
    @SerializedName("func_name")
    private String funcName = "";
    @SerializedName("page_name")
    private String pageName = "";
    @SerializedName("m_gaid")
    private String aaid = "";
    @SerializedName("m_android_id")
    private String androidId = "";
    @SerializedName("m_imei")
    private String imei = "";
    @SerializedName("m_macaddress")
    private String macAddress = "";
    /**
     * lat and lng stay 0.0 until updateLocation gets a last known location.
     */
    @SerializedName("geo_lat")
    private double lat = 0.0;
    @SerializedName("geo_lon")
    private double lng = 0.0;
    @SerializedName("device_id")
    private String deviceId = "";
    @SerializedName("browser")
    private int browser = 0;
    @SerializedName("utm_source")
    private String utmSource = "";
    @SerializedName("utm_medium")
    private String utmMedium = "";
    @SerializedName("utm_campaign")
    private String utmCampaign = "";
    @SerializedName("utm_content")
    private String utmContent = "";
    @SerializedName("utm_term")
    private String utmTerm = "";
    @SerializedName("kw_inside")
    private String kwInside = "";
    private String communityName = "";
    private String communityId = "";
    @SerializedName("post_id")
    private String postId = "";
    @SerializedName("id")
    private String id = "";

    private static final String TAG = "UserActionLog";

    /**
     * Copies four campaign values from AnalyticsUtils; utmTerm is never assigned here and keeps
     * whatever it had, an empty string by default.
     */
    private void addUtm() {
        utmSource = AnalyticsUtils.getUtmSource();
        utmCampaign = AnalyticsUtils.getUtmCampaign();
        utmContent = AnalyticsUtils.getUtmContent();
        utmMedium = AnalyticsUtils.getUtmMedium();
    }

    private void updateTimerStamp() {// add . to timeStamp
        Calendar calendar = Calendar.getInstance();
        // Current epoch milliseconds as text with a dot after the tenth digit, giving
        // seconds.millis: 1700000000123 becomes "1700000000.123". The insert needs at least ten
        // digits or it throws StringIndexOutOfBoundsException.
        timeStamp = new StringBuilder(String.valueOf(calendar.getTimeInMillis())).insert(10, ".").toString();
    }

    /**
     * Every step shares one try block, so an exception skips the remaining steps, leaves their
     * fields at earlier values, and is only recorded to Crashlytics; the object is returned either
     * way so chaining continues.
     */
    public UserActionLog addBasicInfo(Context context) {
        try {
            this.uuid = AnalyticsUtils.getUuid(context);
            this.memberId = LoginUser.getInstance().getObjectId();
            // deviceId and aaid always receive the same value.
            this.deviceId = this.aaid = AnalyticsUtils.getAaid(context);
            this.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            this.ip = AnalyticsUtils.ip;
            updateTimerStamp();
            updateLocation(context);
            addUtm();
            // Logs funcName as it is at this moment, so it is empty unless setFuncName ran before
            // this call.
            FirebaseCrashlytics.getInstance().log("funcName: " + funcName);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return this;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getIp() {
        return ip;
    }

    public UserActionLog setCommunityId(String str) {
        communityId = str;
        return this;
    }

    public UserActionLog setCommunityName(String str) {
        communityName = str;
        return this;
    }

    public UserActionLog setFuncName(String str) {
        funcName = str;
        return this;
    }

    public UserActionLog setId(String str) {
        id = str;
        return this;
    }

    public UserActionLog setIp(String str) {
        ip = str;
        return this;
    }

    public UserActionLog setKwInside(String str) {
        kwInside = str;
        return this;
    }

    public UserActionLog setPageName(String str) {
        pageName = str;
        return this;
    }

    public UserActionLog setPostId(String str) {
        postId = str;
        return this;
    }

    public UserActionLog setUtmCampaign(String str) {
        utmCampaign = str;
        return this;
    }

    public UserActionLog setUtmContent(String str) {
        utmContent = str;
        return this;
    }

    public UserActionLog setUtmMedium(String str) {
        utmMedium = str;
        return this;
    }

    public UserActionLog setUtmSource(String str) {
        utmSource = str;
        return this;
    }

    public Bundle toBundle() throws JSONException {
        toString();
        // Gson includes every non-static field, annotated or not, so the Bundle also carries
        // communityName, communityId, postId and id; the detour through JSON lets JsonBundles do
        // the conversion and is where JSONException can arise.
        return JsonBundles.toBundle(new JSONObject(new Gson().toJson(this)));
    }

    @Override
    public String toString() {
        // Lists most fields for debugging but leaves out communityName, communityId, postId and
        // id.
        return "UserActionLog{timeStamp='" + this.timeStamp + "', uuid='" + this.uuid + "', ip='" + this.ip + "', memberId='" + this.memberId + "', funcName='" + this.funcName + "', aaid='" + this.aaid + "', androidId='" + this.androidId + "', imei='" + this.imei + "', macAddress='" + this.macAddress + "', lat=" + this.lat + ", lng=" + this.lng + ", deviceId='" + this.deviceId + "', browser=" + this.browser + ", utmSource='" + this.utmSource + "', utmMedium='" + this.utmMedium + "', utmCampaign='" + this.utmCampaign + "', utmContent='" + this.utmContent + "', utmTerm='" + this.utmTerm + "', kwInside='" + this.kwInside + "', pageName='" + this.pageName + "'}";
    }

    /**
     * Overwrites lat and lng only when LocationHelper returns a location; otherwise they keep
     * their prior values, 0.0 on a fresh object.
     */
    public void updateLocation(Context context) {
        Location location = LocationHelper.getInstance().getBestLastKnownLocation(context);
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }
}
