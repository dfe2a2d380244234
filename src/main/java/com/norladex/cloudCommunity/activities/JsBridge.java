/*
 * Exposes native actions to the page's JavaScript: WebviewActivity registers an instance under the
 * name "callback", and the page calls the annotated methods. Those methods run off the UI thread,
 * so anything that touches views is posted with runOnUiThread. Results go back by loading a
 * "javascript:" URL that calls a page function. Several methods share state with the activity
 * through its static accessors: the cached analytics event, the pending download URI and the swipe
 * layout. Permission requests made here use codes 7 and 39, which the activity's
 * onRequestPermissionsResult answers by starting the scanner or the download.
 */
package com.norladex.cloudCommunity.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.dialog.MessageDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce;
import com.norladex.cloudCommunity.model.payment.PaymentConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.web.JavaScriptInterface;
import com.norladex.cloudCommunity.model.web.WebConstants;
import com.norladex.communityPlus.R;

import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;

import org.json.JSONObject;

import logging.Logger;

import app.util.ApiClient;

import app.util.DateUtils;

class JsBridge extends JavaScriptInterface {
    /**
     * The owning activity; every view change, intent and result from the bridge goes through it.
     */
    final WebviewActivity activity;

    JsBridge(WebviewActivity activity, Context c) {
        super(c);
        this.activity = activity;
    }

    private void setSwipeEnabled(boolean enabled) {
        WebviewActivity.getSwipeRefreshLayout(this.activity).setEnabled(enabled);
    }

    /**
     * Takes "encryptedString" from the checked response body and passes it to the named page
     * function as one single-quoted argument. isSuccess and errorHandler are not consulted. If the
     * key is missing, the exception is swallowed and the page gets no callback at all.
     */
    private void callbackWithEncryptedString(String callbackFunction, Boolean isSuccess, JSONObject body, ServiceConstants.ErrorHandler errorHandler) {
        try {
            String encryptedString = body.getString("encryptedString");
            Logger.debug("encryptedString:" + encryptedString);
            this.activity.webView.loadUrl("javascript:" + callbackFunction + "('" + encryptedString + "')");
        } catch (Exception e) {
        }
    }

    /**
     * Runs when the ApiClient post completes; ServiceConstants.checkAndGetData parses the raw body
     * and hands the result to callbackWithEncryptedString. The url argument is not used.
     */
    private void handleEncryptedResponse(String callbackFunction, String url, String jsonBody) {
        Logger.debug(jsonBody);
        ServiceConstants.checkAndGetData(jsonBody, (check, body, error) -> callbackWithEncryptedString(callbackFunction, check, body, error));
    }

    /**
     * Sends the coordinates as a JSON string to the page's getLatlngFromAddressCallback, for
     * example lat 25.03 and lng 121.56 give
     * getLatlngFromAddressCallback('{"lat":25.03,"lng":121.56}'). isSuccess is not checked. A null
     * address throws inside the try, so the page then receives an empty string instead. The page
     * therefore always gets a reply while the WebView exists.
     */
    private void sendLatLngCallback(boolean isSuccess, Address address, ServiceConstants.ErrorHandler errorHandler) {
        if (this.activity.webView == null) {
            return;
        }
        try {
            double lat = address.getLatitude();
            double lng = address.getLongitude();

            JSONObject resultJSONObj = new JSONObject();
            resultJSONObj.put("lat", lat);
            resultJSONObj.put("lng", lng);
            this.activity.webView.loadUrl("javascript:getLatlngFromAddressCallback('" + resultJSONObj.toString() + "')");
        } catch (Exception e) {
            this.activity.webView.loadUrl("javascript:getLatlngFromAddressCallback('')");
        }
    }

    private void openStorePostList() {
        Intent intent = new Intent(this.activity, CoopStorePostListActivity.class);
        this.activity.startActivityFromRight(intent);
    }

    /**
     * Hiding removes the toolbar navigation icon. Showing restores the same close drawable that
     * initToolbar sets.
     */
    private void setNavBackIconHidden(boolean isHidden) {
        if (isHidden) {
            this.activity.getToolBarHelper().getToolbar().setNavigationIcon(null);
        } else {
            this.activity.getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_close);
        }
    }

    /**
     * The argument means "hidden", so the item is shown when it is false. closeItem is null until
     * onCreateOptionsMenu runs, and a call made before then does nothing.
     */
    private void setCloseButtonVisible(boolean isHidden) {
        if (this.activity.closeItem != null) {
            this.activity.closeItem.setVisible(!isHidden);
        }
    }

    /**
     * Request code 7 is matched in WebviewActivity.onRequestPermissionsResult, which opens the
     * scanner once the permission is granted. It returns Unit because the dialog's OK handler is a
     * Kotlin function type.
     */
    private Unit requestCameraPermission() {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.CAMERA}, 7);
        return Unit.INSTANCE;
    }

    /**
     * Opens the system calendar editor filled from a JSON event. Invalid JSON shows a toast and
     * opens nothing. Each field is read in its own try, so a missing or malformed field is simply
     * left out of the intent. beginTime and endTime are parsed with DateUtils.isoUtcFormat and
     * passed as epoch milliseconds.
     */
    @JavascriptInterface
    public void addEventToCalendar(String strEvent) {
        JSONObject eventObj;
        try {
            eventObj = new JSONObject(strEvent);
        } catch (Exception e) {
            Toast.makeText(this.activity, R.string.web_json_format_error, Toast.LENGTH_SHORT).show();
            Logger.log("WebViewActivity", "event:" + strEvent);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        try {
            intent.putExtra("title", eventObj.getString("title"));
        } catch (Exception e) {
        }
        try {
            intent.putExtra("description", eventObj.getString("description"));
        } catch (Exception e) {
        }
        try {
            Date beginTime = DateUtils.isoUtcFormat.parse(eventObj.getString("beginTime"));
            intent.putExtra("beginTime", beginTime.getTime());
        } catch (Exception e) {
        }
        try {
            Date endTime = DateUtils.isoUtcFormat.parse(eventObj.getString("endTime"));
            intent.putExtra("endTime", endTime.getTime());
        } catch (Exception e) {
        }
        try {
            intent.putExtra("allDay", eventObj.getBoolean("allDay"));
        } catch (Exception e) {
        }
        this.activity.startActivity(intent);
    }

    /**
     * The change lasts only until the next updateRefreshEnabled call, which runs whenever a page
     * reaches 100% progress and recomputes the state from the activity's own fields.
     */
    @JavascriptInterface
    public void allowReload(boolean isAllow) {
        this.activity.runOnUiThread(() -> setSwipeEnabled(isAllow));
    }

    /**
     * Stores the event so the activity can log it later, when the user presses back or uses a
     * toolbar item. The bundle is replaced before it is filled, so keys from an earlier event do
     * not carry over. All values are stored as strings. onPageStarted clears this cache on every
     * navigation.
     */
    @JavascriptInterface
    public void cacheFirebaseEvent(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            WebviewActivity.setEventName(this.activity, json.getString("event_name"));
            JSONObject params = json.getJSONObject("parameters");
            Iterator<String> it = params.keys();
            WebviewActivity.setLogBundle(this.activity, new Bundle());
            while (it.hasNext()) {
                String key = it.next();
                WebviewActivity.getLogBundle(this.activity).putString(key, params.getString(key));
            }
            WebviewActivity.getEventName(this.activity);
            params.toString();
        } catch (Exception e) {
        }
    }

    @Override
    @JavascriptInterface
    public void closeWebView(String stringParamsResult) {
        Logger.log("WebViewActivity", "closeWebView string params:" + stringParamsResult);
        int result = Activity.RESULT_CANCELED;
        try {
            JSONObject jsonParamsResult = new JSONObject(stringParamsResult);
            if (jsonParamsResult.getBoolean(WebConstants.RESULT_KEY_IS_SUCCESS)) {
                result = Activity.RESULT_OK;
            }
            Intent data = this.activity.getIntent();
            data.putExtra(WebConstants.INTENT_KEY_RESULT_DATA, stringParamsResult);
            this.activity.setResult(result, data);
        } catch (Exception e) {
            this.activity.setResult(Activity.RESULT_CANCELED);
        }
        this.activity.hideKeyboardAndFinish();
    }

    @JavascriptInterface
    public void downloadImage(String imageUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //  No need permission to access DIRECTORY_DOWNLOADS
            WebviewActivity.enqueueImageDownloadFor(this.activity, imageUri);
        } else {
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                WebviewActivity.enqueueImageDownloadFor(this.activity, imageUri);
            } else {
                WebviewActivity.setDownloadUri(this.activity, imageUri);
                ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 39);
            }
        }
    }

    @JavascriptInterface
    public void getCodedData00(String callback) {
        if (this.activity.webView == null) {
            return;
        }
        if (!LoginUser.getInstance().isValidUser()) {
            this.activity.runOnUiThread(() -> this.activity.webView.loadUrl("javascript:" + callback + "('')"));
            return;
        }
        HashMap headerValuesMap = new HashMap<>();
        headerValuesMap.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject postItem = new JSONObject();
        try {
            postItem.put("type", "syLiving");
            postItem.put("str", LoginUser.getInstance().getUserLivingJSONObject().toString());
        } catch (Exception e) {
        }

        ApiClient.postWithHeaders(PaymentConstants.getEncryptUrl(), postItem, headerValuesMap, (url, response) -> this.handleEncryptedResponse(callback, url, response));
    }

    @JavascriptInterface
    public void getLatlngFromAddress(String address) {
        GoogleLocationSerivce.getAddressFromGpsForFree(this.activity, address, (isOk, address2, error) -> sendLatLngCallback(isOk, address2, error));
    }

    @JavascriptInterface
    public void gotoStorePostList(boolean isSafe) {
        this.activity.runOnUiThread(() -> openStorePostList());
    }

    @JavascriptInterface
    public void hideBackButton(boolean isHidden) {
        this.activity.runOnUiThread(() -> setNavBackIconHidden(isHidden));
    }

    @JavascriptInterface
    public void hideCloseButton(boolean isHidden) {
        this.activity.runOnUiThread(() -> setCloseButtonVisible(isHidden));
    }

    @JavascriptInterface
    public void logFirebaseEvent(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            String eventName = json.getString("event_name");
            JSONObject params = json.getJSONObject("parameters");
            Iterator<String> it = params.keys();
            Bundle logBundle = new Bundle();
            while (it.hasNext()) {
                String key = it.next();
                logBundle.putString(key, params.getString(key));
            }
            FirebaseAnalytics logger = FirebaseAnalytics.getInstance(this.activity);
            logger.logEvent(eventName, logBundle);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void openQRCodeScanner(boolean isContinusly) {
        if (this.activity.hasCameraPermission()) {
            WebviewActivity.startScanner(this.activity);
        } else {
            new MessageDialog.Builder(this.activity)
                    .setMessage(this.activity.getString(R.string.require_camera_permission_msg))
                    .setOnOkClickEvent(() -> {
                        return this.requestCameraPermission();
                    })
                    .build()
                    .showIfStarted(this.activity);
        }
    }
}
