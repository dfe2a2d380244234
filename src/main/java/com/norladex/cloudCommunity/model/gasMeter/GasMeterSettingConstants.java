/*
 * Key names GasMeterSetting looks up in its JSON input; they are not final, so code can reassign
 * them at run time.
 */
package com.norladex.cloudCommunity.model.gasMeter;

import com.norladex.cloudCommunity.model.ModelConstants;

public class GasMeterSettingConstants extends ModelConstants {
    public static String JSON_KEY_ALWAYS_OPEN = "alwaysOpen";
    public static String JSON_KEY_END_DATE = "endDate";
    public static String JSON_KEY_START_DATE = "startDate";
    public static String JSON_KEY_TITLE = "title";
}
