/*
 * Collects the strings shared by the phone verification flow: Bundle extra keys, backend paths,
 * JSON body keys, action values and an error message string, plus a Gson for date fields. Each URL
 * getter simply appends one path to ServiceConstants.getBaseUrl(), so changing a path here changes
 * where that request goes.
 */
package com.norladex.cloudCommunity.model.verify;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norladex.cloudCommunity.model.ServiceConstants;

import app.util.DateUtils;

/**
 * Constants —— 存放常量，例如 URL
 */
public class VerifyPhoneConstants {

    // key for Bundle
    public static final String VERIFY_PHONE_PHONE = "VERIFY_PHONE_PHONE";
    public static final String VERIFY_PHONE_TYPE = "VERIFY_PHONE_TYPE";
    public static final String VERIFY_PHONE_TIME = "VERIFY_PHONE_TIME";
    public static final String VERIFY_PHONE_RESULT_DATA = "VERIFY_PHONE_RESULT_DATA";
    public static final String VERIFY_PHONE_TYPE_VERIFIED = "VERIFY_PHONE_TYPE_VERIFIED";
    public static final String VERIFY_PHONE_TYPE_SMS_LOGIN = "VERIFY_PHONE_TYPE_SMS_LOGIN";
    public static final String VERIFY_PHONE_BUTTON = "VERIFY_PHONE_BUTTON";
    public static final String VERIFY_PHONE_PROMPT_MSG = "VERIFY_PHONE_PROMPT_MSG";

    // cloud code
    public static final String CLOUD_CODE_GET_VERIFY_CODE = "verifiedCode/sendVerifiedCode";
    public static final String CLOUD_CODE_GET_VERIFY_CODE_WITHOUT_TOKEN = "verifiedCode/sendSMSForLogin";
    public static final String CLOUD_CODE_SEND_VERIFY_CODE = "verifiedCode";
    public static final String CLOUD_CODE_SEND_VERIFY_CODE_LOGIN = "users/smsLogin";

    // attr key for URL
    public static final String JSON_KEY_PHONE = "phone";
    public static final String JSON_KEY_CODE = "code";
    public static final String JSON_KEY_MESSAGE = "message";

    public static final String JSON_KEY_USER_PHONE = "userPhone";
    public static final String JSON_KEY_LOGIN_TARGET = "loginTarget";

    public static final String ACTION_VERIFY = "verify";
    public static final String ACTION_LOGIN = "login";

    // ErrorMessage
    public static final String ERROR_MESSAGE_PHONE_NOT_REGISTER = "PhoneNotRegister";

    /**
     * Builds a new Gson on each call that reads and writes Dates with DateUtils.ISO_PATTERN, so a
     * Date field such as VerifyPhone.smsExpiredAt can be parsed from text in that form.
     */
    public static Gson getGson() {
        Gson gson = new GsonBuilder()
                .setDateFormat(DateUtils.ISO_PATTERN)
                .create();
        return gson;
    }

    // ===== Url =====

    // 取得手機認證碼
    public static String getVerifyCodeUrl() {
        // getBaseUrl is read on every call rather than stored, so each URL reflects the base URL
        // at the moment of the call.
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_VERIFY_CODE;
    }

    // 取得手機認證碼(不需id token)
    public static String getVerifyCodeWithoutTokenUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_VERIFY_CODE_WITHOUT_TOKEN;
    }

    // 手機認證碼送出
    public static String getSendVerifyCodeUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_SEND_VERIFY_CODE;
    }

    // 手機認證碼登入
    public static String getSendVerifyCodeForLoginUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_SEND_VERIFY_CODE_LOGIN;
    }

}
