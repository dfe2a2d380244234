/*
 * Turns raw server response strings into typed callback results and holds the app's process-wide
 * base URLs. Each checkAndGet method parses the text as a JSON object and looks for a nested
 * result object whose isSuccess flag picks the branch. It then calls its callback once with a
 * success flag, a typed value and an ErrorHandler. A failure the server reports becomes an
 * ErrorHandler built from that nested object, and after the callback an InvalidToken error type
 * posts a SessionEvent on the default EventBus. The URL getters and setters share static fields,
 * so a setter call changes what every later caller reads.
 */
package com.norladex.cloudCommunity.model;

import com.google.gson.Gson;

import events.SessionEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class ServiceConstants {
    /**
     * Empty by default; the setter stores and the getter returns the value as is, with no check on
     * it.
     */
    private static String ENV_WORD_IN_URL = "";

    public static final int ERROR_CODE_400 = 400;
    public static final int ERROR_CODE_403 = 403;
    public static final int ERROR_CODE_404 = 404;

    public static final String ERROR_DATA_SESSION_FAIL = "SESSION_FAIL";

    /**
     * Field names in the server's error object: ErrorHandler(JSONObject) reads errorCode,
     * errorMessage, errorData, errorHandleType, extraData and error through these, while the check
     * methods spell result and isSuccess as literals.
     */
    public static final String JSON_KEY_RESULT = "result";
    public static final String JSON_KEY_IS_SUCCESS = "isSuccess";
    public static final String JSON_KEY_ERROR = "error";
    public static final String JSON_KEY_ERROR_CODE = "errorCode";
    public static final String JSON_KEY_ERROR_MEESAGE = "errorMessage";
    public static final String JSON_KEY_ERROR_DATA = "errorData";
    public static final String JSON_KEY_ERROR_HANDLE_TYPE = "errorHandleType";
    public static final String JSON_KEY_ERROR_EXTRA_DATA = "extraData";

    /**
     * Passed as errorMessage when the response is not usable JSON, but only by checkAndGetArray
     * and checkAndGetData; the other check methods pass an empty message on that path.
     */
    private static final String NET_ERROR_MESSAGE = "網路狀態不穩，請確認您的網路狀態";
    /**
     * Used only for the literal response text server error, which only checkAndGetArray and
     * checkAndGetData test for; the other check methods send that text down the not-JSON path.
     */
    private static final String NET_SERVER_ERROR = "系統有點忙，請稍後再試。";

    public static final String PREFERENCE_ENV_WORD_IN_URL = "PREFERENCE_ENV_WORD_IN_URL";

    public static final String PREFERENCE_BASE_URL_NAME_CACHE = "PREFERENCE_BASE_URL_NAME_CACHE";
    public static final String PREFERENCE_BASE_URL_CACHE = "PREFERENCE_BASE_URL_CACHE";
    public static final String PREFERENCE_BASE_HOST_URL_CACHE = "PREFERENCE_BASE_HOST_URL_CACHE";
    public static final String PREFERENCE_BASE_WEB_URL_CACHE = "PREFERENCE_BASE_WEB_URL_CACHE";
    public static final String PREFERENCE_APP_ICON_BADGE = "PREFERENCE_APP_ICON_BADGE";
    public static final String PREFERENCE_NOTIFICATION_ICON_BADGE = "PREFERENCE_NOTIFICATION_ICON_BADGE";

    /**
     * Shared shape of every result callback: the check methods here always pass a non-null
     * ErrorHandler, holding only defaults on success.
     */
    public interface JSONArrayCallback{
        void onResult(Boolean isSuccess, JSONArray data, ErrorHandler errorHandler);
    }

    public interface JSONObjectCallback {
        void onResult(Boolean isSuccess, JSONObject data, ErrorHandler errorHandler);
    }

    public interface StringCallback {
        void onResult(Boolean isSuccess, String data, ErrorHandler errorHandler);
    }

    public interface IntCallback {
        void onResult(Boolean isSuccess, int data, ErrorHandler errorHandler);
    }

    public interface BoolCallback{
        void onResult(Boolean isSuccess, boolean data, ErrorHandler errorHandler);
    }


    /**
     * Defaults until a setter replaces them; values are stored with no validation, so a URL
     * without a trailing slash is kept as given.
     */
    private static String BASE_URL = "https://api.community.example/api/v2/";
    private static String BASE_HOST = "https://app.community.example/";
    private static String BASE_WEB_URL = "https://app.community.example/";
    private static String BASE_SHARE_URL = "https://news.community.example/post/";

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    public static String getBaseHostUrl() {
        return BASE_HOST;
    }

    public static void setBaseHostUrl(String baseHostUrl) {
        BASE_HOST = baseHostUrl;
    }

    public static String getBaseWebUrl() {
        return BASE_WEB_URL;
    }

    public static void setBaseWebUrl(String baseUrl) {
        BASE_WEB_URL = baseUrl;
    }

    public static String getBaseShareUrl() {
        return BASE_SHARE_URL;
    }

    public static void setBaseShareUrl(String baseUrl) {
        BASE_SHARE_URL = baseUrl;
    }

    public static String getEnvWordInUrl() {
        return ENV_WORD_IN_URL;
    }

    public static void setEnvWordInUrl(String envWordInUrl) {
        ENV_WORD_IN_URL = envWordInUrl;
    }

    /**
     * Success needs result.isSuccess true and result.result to be an array, e.g.
     * {"result":{"isSuccess":true,"result":[1,2]}} yields TRUE with [1,2]; an object there makes
     * getJSONArray throw and the callback gets FALSE.
     */
    static public void checkAndGetArray(String response, final JSONArrayCallback jsonArrayCallback) {
        // Tested before parsing because this text is not JSON and would otherwise be reported with
        // the network message instead of the server-busy one.
        if ("server error".equals(response)) {
            jsonArrayCallback.onResult(Boolean.FALSE, null, new ErrorHandler(0, NET_SERVER_ERROR, ""));
        } else {
            JSONObject inputJob;
            try {
                // Any parse failure, including a null or non-JSON string, is caught so it reaches
                // the not-JSON branch below instead of propagating.
                inputJob = new JSONObject(response);
            } catch (Exception ex) {
                inputJob = null;
            }
            // The outer object only needs a result key; a missing isSuccess inside it throws
            // JSONException and lands in the catch.
            if (response != null && inputJob != null && inputJob.has("result")) {
                try {
                    JSONObject resultJob = inputJob.getJSONObject("result");
                    if (!resultJob.getBoolean("isSuccess")) {
                        // Worked case:
                        // {"result":{"isSuccess":false,"errorCode":403,"error":{"type":"InvalidToken"}}}
                        // gives errorCode 403 and v3Error.type InvalidToken, so the callback sees
                        // FALSE and checkLoginToken then posts TOKEN_INVALID.
                        ErrorHandler errorHandler = new ErrorHandler(resultJob);
                        jsonArrayCallback.onResult(Boolean.FALSE, null, errorHandler);
                        // The callback runs before the token check, so callers see the failure
                        // before SessionEvent is posted. If the callback throws, the event is
                        // never posted.
                        checkLoginToken(errorHandler);

                    } else {
                        JSONArray jsonArray = resultJob.getJSONArray("result");
                        jsonArrayCallback.onResult(Boolean.TRUE, jsonArray, new ErrorHandler());
                    }
                } catch (JSONException ex) {
                    // A malformed envelope that did have a result key is reported with code 0 and
                    // an empty message, unlike the network message used below.
                    jsonArrayCallback.onResult(Boolean.FALSE, null, new ErrorHandler(0, "", ""));
                }
            } else {
                Logger.d("error occured input data is not a jsonobject");
                jsonArrayCallback.onResult(Boolean.FALSE, null, new ErrorHandler(0, NET_ERROR_MESSAGE, ""));
            }
        }
    }

    /**
     * No server error check here, so that text fails parsing and gets FALSE with an empty message.
     */
    static public void checkAndGetBoolean(String response, final BoolCallback stringCallback) {
        JSONObject inputJob;
        try {
            inputJob = new JSONObject(response);
        } catch (Exception ex) {
            inputJob = null;
        }
        if (response != null && inputJob != null && inputJob.has("result")) {
            try {
                JSONObject resultJob = inputJob.getJSONObject("result");
                if (!resultJob.getBoolean("isSuccess")) {
                    ErrorHandler errorHandler = new ErrorHandler(resultJob);
                    stringCallback.onResult(Boolean.FALSE, false, errorHandler);
                    checkLoginToken(errorHandler);
                } else {
                    String result = resultJob.getString("result");
                    // Success flag and value are separate: result text ok or true gives (TRUE,
                    // true), while any other text such as no gives (TRUE, false), so callers must
                    // read the data and not just isSuccess.
                    if (result.equals("ok") || result.equals("true"))
                        stringCallback.onResult(Boolean.TRUE, true, new ErrorHandler());
                    else
                        stringCallback.onResult(Boolean.TRUE, false, new ErrorHandler());
                }
            } catch (JSONException ex) {
                stringCallback.onResult(Boolean.FALSE, false, new ErrorHandler(0, "", ""));
            }
        } else {
            Logger.d("error occured input data is not a jsonobject");
            stringCallback.onResult(Boolean.FALSE, false, new ErrorHandler(0, "", ""));
        }
    }

    /**
     * Same flow as checkAndGetArray, except the inner result must be a JSON object.
     */
    static public void checkAndGetData(String response, final JSONObjectCallback jsonObjectCallback) {
        if ("server error".equals(response)) {
            jsonObjectCallback.onResult(Boolean.FALSE, null, new ErrorHandler(0, NET_SERVER_ERROR, ""));
        } else {
            JSONObject inputJob;
            try {
                inputJob = new JSONObject(response);
            } catch (Exception ex) {
                inputJob = null;
            }
            if (response != null && inputJob != null && inputJob.has("result")) {
                try {
                    JSONObject resultJob = inputJob.getJSONObject("result");
                    if (!resultJob.getBoolean("isSuccess")) {
                        ErrorHandler errorHandler = new ErrorHandler(resultJob);
                        jsonObjectCallback.onResult(Boolean.FALSE, null, errorHandler);
                        checkLoginToken(errorHandler);
                    } else {
                        JSONObject job = resultJob.getJSONObject("result");
                        jsonObjectCallback.onResult(Boolean.TRUE, job, new ErrorHandler());
                    }
                } catch (JSONException ex) {
                    jsonObjectCallback.onResult(Boolean.FALSE, null, new ErrorHandler(0, "", ""));
                }
            } else {
                Logger.d("error occured input data is not a jsonobject");
                // Only this method also logs the raw response text on the not-JSON path.
                Logger.d(response);
                jsonObjectCallback.onResult(Boolean.FALSE, null, new ErrorHandler(0, NET_ERROR_MESSAGE, ""));
            }
        }
    }

    /**
     * Every failure path passes 0 as data, so a 0 only means a real value when isSuccess is TRUE.
     */
    static public void checkAndGetInt(String response, final IntCallback intCallback) {
        JSONObject inputJob;
        try {
            inputJob = new JSONObject(response);
        } catch (Exception ex) {
            inputJob = null;
        }
        if (response != null && inputJob != null && inputJob.has("result")) {
            try {
                JSONObject resultJob = inputJob.getJSONObject("result");
                if (!resultJob.getBoolean("isSuccess")) {
                    ErrorHandler errorHandler = new ErrorHandler(resultJob);
                    intCallback.onResult(Boolean.FALSE, 0, errorHandler);
                    checkLoginToken(errorHandler);
                } else {
                    // getInt throws if result is missing or cannot be read as an int, sending the
                    // call to the catch with FALSE and 0.
                    int result = resultJob.getInt("result");
                    intCallback.onResult(Boolean.TRUE, result, new ErrorHandler());
                }
            } catch (JSONException ex) {
                intCallback.onResult(Boolean.FALSE, 0, new ErrorHandler(0, "", ""));
            }
        } else {
            Logger.d("error occured input data is not a jsonobject");
            intCallback.onResult(Boolean.FALSE, 0, new ErrorHandler(0, "", ""));
        }
    }

    static public void checkAndGetString(String response, final StringCallback stringCallback) {
        JSONObject inputJob;
        try {
            inputJob = new JSONObject(response);
        } catch (Exception ex) {
            inputJob = null;
        }
        if (response != null && inputJob != null && inputJob.has("result")) {
            try {
                JSONObject resultJob = inputJob.getJSONObject("result");
                if (!resultJob.getBoolean("isSuccess")) {
                    ErrorHandler errorHandler = new ErrorHandler(resultJob);
                    stringCallback.onResult(Boolean.FALSE, "", errorHandler);
                    checkLoginToken(errorHandler);
                } else {
                    String result = resultJob.getString("result");
                    stringCallback.onResult(Boolean.TRUE, result, new ErrorHandler());
                }
            } catch (JSONException ex) {
                stringCallback.onResult(Boolean.FALSE, "", new ErrorHandler(0, "", ""));
            }
        } else {
            Logger.d("error occured input data is not a jsonobject");
            // Unlike the other failure paths, the unparsed response text itself is handed back as
            // data, so callers can receive the raw body, or null, together with FALSE.
            stringCallback.onResult(Boolean.FALSE, response, new ErrorHandler(0, "", ""));
        }
    }

    /**
     * Runs after the callback in all five check methods; only the type string from the nested
     * error object counts, so an errorCode of 403 alone posts nothing.
     */
    static private void checkLoginToken(ErrorHandler errorHandler) {
        if ("InvalidToken".equals(errorHandler.v3Error.type)) {
            EventBus.getDefault().post(new SessionEvent("TOKEN_INVALID"));
        }
    }

    /**
     * A v3 envelope that came back with ok false, as an ErrorHandler carrying its msg.
     */
    public static ErrorHandler v3ErrorToErrorHandler(BaseResponseV3<?> response) {
        // Only the message is carried over: errorCode is 0, errorData is empty and v3Error keeps
        // its empty default type, so checkLoginToken would never match it.
        return new ErrorHandler(0, response.getMsg(), "");
    }

    /**
     * The field defaults (code 0, empty message and data, toast handling, empty v3 type) are what
     * a success result carries and what stays for any field the server leaves out.
     */
    static public class ErrorHandler {
        public static final String TOAST = "toast";
        public static final String DIALOG = "dialog";

        /**
         * Source retention drops this marker at compile time, so setErrorHandleType stores any
         * string and nothing at runtime limits it to TOAST or DIALOG.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ErrorHandleType {
        }

        public static final int CODE_UNKNOWN = 0;

        public ErrorHandler() {
        }


        public class ExtraData {
            public String iconTxt = "確定";
        }

        /**
         * Filled from the response's error object; type defaults to empty so the InvalidToken
         * comparison in checkLoginToken has a non-null value on the default instance.
         */
        public class V3Error {
            public String type = "";
            public int code;
            public JSONObject debugInfo;
        }

        public int errorCode = 0;
        public String errorMessage = "";
        public String errorData = "";
        public String errorHandleType = TOAST;
        public ExtraData extraData = new ExtraData();
        public V3Error v3Error = new V3Error();

        public ErrorHandler(int errorCode, String errorMessage, String errorData) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorData = errorData;
        }

        /**
         * Each field is read in its own try, so a missing or mistyped key leaves just that field
         * at its default; e.g. an object with only errorMessage keeps errorCode 0 and handling
         * type toast.
         */
        public ErrorHandler(JSONObject jsonObject) {
            try {
                this.errorCode = jsonObject.getInt(JSON_KEY_ERROR_CODE);
            } catch (Exception ex) {
            }
            try {
                this.errorMessage = jsonObject.getString(JSON_KEY_ERROR_MEESAGE);
            } catch (Exception ex) {
            }
            try {
                this.errorData = jsonObject.getString(JSON_KEY_ERROR_DATA);
            }
            catch (Exception ex){
            }
            try {
                this.setErrorHandleType(jsonObject.getString(JSON_KEY_ERROR_HANDLE_TYPE));
            } catch (Exception ex) {
            }
            try {
                Gson gson = new Gson();
                // extraData is replaced only when the key exists; otherwise the instance created
                // with the field stays.
                if (jsonObject.has(JSON_KEY_ERROR_EXTRA_DATA)) {
                    this.extraData = gson.fromJson(jsonObject.getJSONObject(JSON_KEY_ERROR_EXTRA_DATA).toString(), ExtraData.class);
                }
            } catch (Exception ex) {
            }
            try {
                Gson gson = new Gson();
                // If the error key is missing, getJSONObject throws before Gson runs and v3Error
                // keeps its default.
                this.v3Error = gson.fromJson(jsonObject.getJSONObject(JSON_KEY_ERROR).toString(), V3Error.class);
            } catch (Exception ex) {
            }


        }

        public String getErrorHandleType() {
            return errorHandleType;
        }

        public void setErrorHandleType(@ErrorHandleType String errorHandleType) {
            this.errorHandleType = errorHandleType;
        }
    }

}
