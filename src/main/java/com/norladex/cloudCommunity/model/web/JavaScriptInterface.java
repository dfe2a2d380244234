/*
 * Exposes Java methods to JavaScript in a WebView. Only methods marked @JavascriptInterface are
 * callable from the page, and Android runs them off the UI thread. The page can read analytics
 * JSON, environment info and the login token, and can ask the app to navigate, open a link or
 * share text. Subclasses define closeWebView, and handleNavData needs the constructor's Context to
 * be an Activity.
 */
package com.norladex.cloudCommunity.model.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.norladex.cloudCommunity.activities.MainActivity;
import com.norladex.cloudCommunity.model.EnvironmentInfo;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;

import org.json.JSONObject;

public abstract class JavaScriptInterface {
    Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public abstract void closeWebView(String activityId);

    @JavascriptInterface
    public String getAnalyticsData() {
        // A fresh log is built on every call, so the function, page and community fields are empty
        // and only the addBasicInfo data is filled.
        UserActionLog userActionLog = new UserActionLog();
        userActionLog.addBasicInfo(context);
        return new Gson().toJson(userActionLog);
    }

    @JavascriptInterface
    public String getEnvInfo() {
        return EnvironmentInfo.getEnvInfo().toString();
    }

    @JavascriptInterface
    public String getToken() {
        return LoginUser.getInstance().getNoPrefixToken();
    }

    @JavascriptInterface
    public void handleNavData(String payload) {
        try {
            // Any failure, whether bad JSON or a Context that is not an Activity, is swallowed;
            // the cast happens after startActivity, so MainActivity may already be launched when
            // it fails.
            JSONObject jsonObject = new JSONObject(payload);
            NotificationData pushNotificationData = new NotificationData(jsonObject);
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("NOTIFICATION_DATA", pushNotificationData);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).finish();
        } catch (Exception ignore) {
        }
    }

    @JavascriptInterface
    public void openNewWindow(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only http and https links leave the app; other schemes, or a URL with no scheme, are
        // dropped silently, and a device with no handler is ignored.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    @JavascriptInterface
    public void shareUrl(String payload) {
        String url = "";
        String content = "";
        try {
            // Missing keys or bad JSON leave the parts empty, yet the chooser still opens:
            // {"url":"u","content":"c"} shares "c\nu", and an invalid payload shares only a
            // newline.
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject.has(WebConstants.JSON_KEY_URL)) {
                url = jsonObject.getString(WebConstants.JSON_KEY_URL);
            }
            if (jsonObject.has(WebConstants.JSON_KEY_CONTENT)) {
                content = jsonObject.getString(WebConstants.JSON_KEY_CONTENT);
            }
        } catch (Exception ignore) {
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, new StringBuilder(content).append("\n").append(url).toString());
        share.setType("text/plain");
        Intent shareIntent = Intent.createChooser(share, null);
        context.startActivity(shareIntent);
    }
}
