/*
 * Holds the request path and the JSON keys used to turn a scanned code string into an action.
 * getParseQRCodeUrl joins the shared base URL with qrCodes and /parseStr.
 */
package com.norladex.cloudCommunity.model.scanCode;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class ScanCodeConstants {
    public static final String PARSE_STR           = "/parseStr";
    public static final String QR_CODES            = "qrCodes";


    public static final String JSON_KEY_STR        = "str";

    public static final String JSON_KEY_RESULT_MSG = "resultMsg";
    public static final String JSON_KEY_BTN_TITLE  = "btnTitle";
    public static final String JSON_KEY_URL        = "url";
    public static final String JSON_KEY_ERR_MSG    = "errMsg";
    public static final String JSON_KEY_TYPE       = "type";
    public static final String JSON_KEY_METHOD     = "method";
    public static final String JSON_KEY_USE_WEBVIEW= "useWebview";
    public static final String JSON_KEY_LINK       = "link";

    /**
     * Joins the strings as they are. QR_CODES has no leading slash, so any separator before it
     * must come from the base URL.
     */
    public static String getParseQRCodeUrl() {
        return ServiceConstants.getBaseUrl() + QR_CODES + PARSE_STR;
    }
}
