/*
 * Builds the system-settings URL for one key and names the JSON field that holds a setting's
 * value.
 */
package com.norladex.cloudCommunity.model.systemsetting;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class SystemSettingConstants  extends ModelConstants {
    public static final String NAME="systemSettings";
    /**
     * 使用GET /systemSettings/SERVICE_PHONENUMBER 取得
     */
    public static final String KEY_SERVICE_PHONENUMBER="SERVICE_PHONENUMBER";
    public static final String PREF_SERVICE_PHONENUMBER="PREF_SERVICE_PHONENUMBER";

    public static final String PRARM_KEY=":key";

    public static final String PRARM_SYSTEMSETTING_ID = ":systemSettingId";
    public static final String JSON_KEY_VALUE = "value";


    /**
     * The path template is "systemSettings/:key", and getSystemSettingsByKey replaces ":key" with
     * the key as given. For example, KEY_SERVICE_PHONENUMBER yields the base URL followed by
     * "systemSettings/SERVICE_PHONENUMBER".
     */
    private static final String CLOUD_CODE_SYSTEM_SETTINGS_GET_BY_KEY = NAME + "/"+PRARM_KEY;
    public static String getSystemSettingsByKey(String key) { return ServiceConstants.getBaseUrl() + CLOUD_CODE_SYSTEM_SETTINGS_GET_BY_KEY.replace(PRARM_KEY, key);}

}
