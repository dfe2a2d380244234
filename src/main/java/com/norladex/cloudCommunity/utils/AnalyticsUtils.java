/*
 * Keeps attribution data in static fields shared by all callers: an app UUID, the advertising ID
 * and five utm campaign values, each mirrored into PrefsStore. parseUtmParams reads the utm query
 * of a link, saves a non-empty set with a six-hour deadline or else reloads the saved set, then
 * returns the JSON from buildUtmJson, which drops an expired set. getUuid creates the UUID once
 * and caches it, while fetchAaid fills the advertising ID on a background thread for later getAaid
 * calls.
 */
package com.norladex.cloudCommunity.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;

import java.util.Calendar;

import org.json.JSONObject;

import prefs.PrefKeys;
import logging.Logger;
import app.util.PrefsStore;
import app.util.UuidUtils;

public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";

    private static String uuid = "";
    private static String aaid = "";
    public static String ip = "";
    /**
     * Long.MAX_VALUE means no deadline, which isUtmExpired reads as never expired; saveUtm and
     * loadUtm replace it with epoch milliseconds.
     */
    private static long utmExpiredAt = Long.MAX_VALUE;
    private static String utmSource = "";
    private static String utmMedium = "";
    private static String utmCampaign = "";
    private static String utmContent = "";
    private static String utmTerm = "";
    private static String PREF_UTM_SOURCE = "utmSource";
    private static String PREF_UTM_MEDIUM = "utmMedium";
    private static String PREF_UTM_CAMPAIGN = "utmCampaign";
    private static String PREF_UTM_CONTENT = "utmContent";
    private static String PREF_UTM_EXPIRED = "utmExpiredTime";
    private static String PREF_UTM_TERM = "utmTerm";

    /**
     * Example: a link with ?utm_source=fb&utm_medium=ad sets source and medium, leaves the other
     * three empty, saves the set with a fresh deadline and returns {"source":"fb","medium":"ad"}.
     */
    public static JSONObject parseUtmParams(Uri uri, Context context) {
        try {
            utmSource = uri.getQueryParameter("utm_source");
            utmMedium = uri.getQueryParameter("utm_medium");
            utmCampaign = uri.getQueryParameter("utm_campaign");
            utmContent = uri.getQueryParameter("utm_content");
            utmTerm = uri.getQueryParameter("utm_term");
        } catch (NullPointerException e) {
            resetUtm();
        } finally {
            // getQueryParameter returns null for a key the link lacks; blanking it keeps every utm
            // field non-null for the later isEmpty calls.
            if (utmSource == null) utmSource = "";
            if (utmMedium == null) utmMedium = "";
            if (utmCampaign == null) utmCampaign = "";
            if (utmContent == null) utmContent = "";
            if (utmTerm == null) utmTerm = "";
        }

        // A link without utm values keeps the saved campaign; any non-empty value replaces the
        // whole saved set, blank fields included.
        if (isUtmEmpty()) {
            loadUtm(context);
        } else {
            saveUtm(context);
        }
        return buildUtmJson();
    }

    private static void resetUtm() {
        utmSource = "";
        utmMedium = "";
        utmCampaign = "";
        utmContent = "";
        utmTerm = "";
    }

    /**
     * Later calls return the cached copy without reading preferences. A new random UUID is stored
     * under REF_APP_UUID and passed to addNotClearKey; when one is already stored, UUID_INVALID is
     * written as false instead.
     */
    public static String getUuid(Context context) {
        if (!uuid.isEmpty()) return uuid;

        String attrUuid = PrefsStore.getString(context, "REF_APP_UUID");
        if (attrUuid.isEmpty()) {
            attrUuid = UuidUtils.randomUuid();
            PrefsStore.putString(context, "REF_APP_UUID", attrUuid);
            PrefsStore.addNotClearKey(context, "REF_APP_UUID");
        } else {
            PrefsStore.putBoolean(context, PrefKeys.UUID_INVALID, false);
            PrefsStore.addNotClearKey(context, PrefKeys.UUID_INVALID);
        }

        Logger.log(TAG, "UUID:" + attrUuid);
        uuid = attrUuid;
        return uuid;
    }

    /**
     * Only reads what fetchAaid has stored, so it returns an empty string until that background
     * lookup has succeeded.
     */
    public static String getAaid(Context context) {
        if (!aaid.isEmpty()) return aaid;

        String attrAaid = PrefsStore.getString(context, "REF_APP_AAID");
        if (!attrAaid.equals("")) {
            aaid = attrAaid;
            return aaid;
        }
        return "";
    }

    public static DeliveryLocation getDeliveryLocation() {
        DeliveryLocationCacheHelper deliveryLocationCacheHelper = DeliveryLocationCacheHelper.getInstance();
        DeliveryLocation deliveryLocation = deliveryLocationCacheHelper.getCurrentLocationOrHistory(true);

        return deliveryLocation;
    }

    /**
     * The lookup runs on its own thread because the advertising ID client blocks and may not be
     * called on the main thread; callers read the outcome later through getAaid.
     */
    public static void fetchAaid(final Context context) {
        if (!getAaid(context).isEmpty()) return;

        new Thread(() -> {
            String attrAaid;
            try {
                attrAaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception e) {
                // Any failure stores nothing and leaves the ID empty, so a later fetchAaid call
                // tries again.
                return;
            }
            PrefsStore.putString(context, "REF_APP_AAID", attrAaid);
            PrefsStore.addNotClearKey(context, "REF_APP_AAID");
            aaid = attrAaid;
        }).start();
    }

    public static String getUtmSource() {
        return utmSource;
    }

    public static String getUtmMedium() {
        return utmMedium;
    }

    public static String getUtmCampaign() {
        return utmCampaign;
    }

    public static String getUtmContent() {
        return utmContent;
    }

    public static String getUtmTerm() {
        return utmTerm;
    }


    /**
     * Example: a set saved at 1,000,000 ms gets the deadline 22,600,000 ms, so from 22,600,001 ms
     * on this returns true.
     */
    private static boolean isUtmExpired() {
        if (utmExpiredAt == Long.MAX_VALUE) {
            return false;
        }
        return Calendar.getInstance().getTimeInMillis() > utmExpiredAt ? true : false;
    }

    public static boolean isUtmEmpty() {
        return utmCampaign.isEmpty()
                && utmContent.isEmpty()
                && utmMedium.isEmpty()
                && utmSource.isEmpty()
                && utmTerm.isEmpty();
    }

    public static boolean hasUtm() {
        return !utmCampaign.isEmpty() || !utmContent.isEmpty() || !utmMedium.isEmpty() || !utmSource.isEmpty() || !utmTerm.isEmpty();
    }

    /**
     * Brings back the saved set with its original deadline, not a fresh one.
     */
    public static void loadUtm(Context context) {
        utmSource = PrefsStore.getString(context, PREF_UTM_SOURCE);
        utmMedium = PrefsStore.getString(context, PREF_UTM_MEDIUM);
        utmCampaign = PrefsStore.getString(context, PREF_UTM_CAMPAIGN);
        utmContent = PrefsStore.getString(context, PREF_UTM_CONTENT);
        utmTerm = PrefsStore.getString(context, PREF_UTM_TERM);
        utmExpiredAt = PrefsStore.getLong(context, PREF_UTM_EXPIRED);
    }

    /**
     * An empty set is never written. Each save restarts the expiry at 6 * 60 * 60 * 1000 =
     * 21,600,000 ms from now.
     */
    public static void saveUtm(Context context) {
        if (isUtmEmpty()) {
            return;
        }

        PrefsStore.putString(context, PREF_UTM_SOURCE, utmSource);
        PrefsStore.putString(context, PREF_UTM_MEDIUM, utmMedium);
        PrefsStore.putString(context, PREF_UTM_CAMPAIGN, utmCampaign);
        PrefsStore.putString(context, PREF_UTM_CONTENT, utmContent);
        PrefsStore.putString(context, PREF_UTM_TERM, utmTerm);
        // 6小時後過期
        utmExpiredAt = Calendar.getInstance().getTimeInMillis() + 6 * 60 * 60 * 1000;
        PrefsStore.putLong(context, PREF_UTM_EXPIRED, utmExpiredAt);
        PrefsStore.addNotClearKey(context, PREF_UTM_SOURCE);
        PrefsStore.addNotClearKey(context, PREF_UTM_MEDIUM);
        PrefsStore.addNotClearKey(context, PREF_UTM_CAMPAIGN);
        PrefsStore.addNotClearKey(context, PREF_UTM_CONTENT);
        PrefsStore.addNotClearKey(context, PREF_UTM_EXPIRED);
        PrefsStore.addNotClearKey(context, PREF_UTM_TERM);
    }

    /**
     * An expired set is cleared only in memory and an empty object returned; the saved copy stays,
     * so a later loadUtm reloads it and this check drops it again. Otherwise only non-empty values
     * go in, under keys without the utm_ prefix.
     */
    public static JSONObject buildUtmJson() {
        if (isUtmExpired()) {
            resetUtm();
            Logger.log(TAG, "utm expired.");
            return new JSONObject();
        }

        JSONObject json = new JSONObject();
        try {
            if (!utmSource.isEmpty()) {
                json.put("source", utmSource);
            }
            if (!utmMedium.isEmpty()) {
                json.put("medium", utmMedium);
            }
            if (!utmCampaign.isEmpty()) {
                json.put("campaign", utmCampaign);
            }
            if (!utmContent.isEmpty()) {
                json.put("content", utmContent);
            }
            if (!utmTerm.isEmpty()) {
                json.put("term", utmTerm);
            }
            Logger.log(TAG, "utm:" + json.toString());
            return json;
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Leaves the cached fields and deadline alone and has no term key. A null argument throws
     * inside the try and is swallowed, leaving only the keys added before it.
     */
    public static JSONObject buildUtmJsonFromValues(String utmSource, String utmMedium, String utmCampaign, String utmContent) {
        JSONObject json = new JSONObject();
        try {
            if (!utmSource.isEmpty()) {
                json.put("source", utmSource);
            }
            if (!utmMedium.isEmpty()) {
                json.put("medium", utmMedium);
            }
            if (!utmCampaign.isEmpty()) {
                json.put("campaign", utmCampaign);
            }
            if (!utmContent.isEmpty()) {
                json.put("content", utmContent);
            }
        } catch (Exception ignored) {
        }
        return json;
    }

}
