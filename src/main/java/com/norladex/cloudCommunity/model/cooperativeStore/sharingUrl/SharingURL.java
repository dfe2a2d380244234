/*
 * Carries five link strings for a cooperative store, read from a JSON object with this package's
 * Constants keys and exposed only through getters, so the values cannot change after construction.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.sharingUrl;

import java.io.Serializable;

import org.json.JSONObject;

public class SharingURL implements Serializable {

    /**
     * Every field starts as an empty string, which is what the no-argument constructor leaves and
     * what any key absent from the JSON falls back to.
     */
    private String byApp = "";
    private String byWebApp = "";
    private String redeemingByAppAdmin = "";
    private String redeemingByStoreSign = "";
    private String storeInfoByAppAdmin = "";

    public SharingURL() {
    }

    public String getByApp() {
        return byApp;
    }

    public String getByWebApp() {
        return byWebApp;
    }

    public String getRedeemingByAppAdmin() {
        return redeemingByAppAdmin;
    }

    public String getRedeemingByStoreSign() {
        return redeemingByStoreSign;
    }

    public String getStoreInfoByAppAdmin() {
        return storeInfoByAppAdmin;
    }

    /**
     * Keys are read one at a time in separate try blocks, so a failure on one key, such as a
     * missing redeemingByStoreSign, skips only that field while the rest still load.
     */
    public SharingURL(JSONObject jsonData) {
        try {
            byApp = jsonData.getString(Constants.JSON_KEY_BY_APP);
        } catch (Exception e) {
        }

        try {
            byWebApp = jsonData.getString(Constants.JSON_KEY_BY_WEB_APP);
        } catch (Exception e) {
        }

        try {
            redeemingByAppAdmin = jsonData.getString(Constants.JSON_KEY_REDEEMING_BY_APP);
        } catch (Exception e) {
        }

        try {
            redeemingByStoreSign = jsonData.getString(Constants.JSON_KEY_REDEEMING_BY_STORE);
        } catch (Exception e) {
        }

        try {
            storeInfoByAppAdmin = jsonData.getString(Constants.JSON_KEY_STORE_INFO);
        } catch (Exception e) {
        }
    }
}
