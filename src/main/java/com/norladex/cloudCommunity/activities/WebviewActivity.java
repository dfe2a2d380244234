/*
 * Shows a web page in a WebView inside a toolbar screen, taking its URL, title, colours and
 * options from intent extras, and links that page to native features. onCreate reads the extras,
 * then sets up the toolbar and the WebView clients. It then either passes the URL to deep-link
 * handling and finishes, or loads the page. Page callbacks update the title, the swipe-refresh
 * state and the save menu item, and lifecycle events are passed to the page's script object. File
 * uploads go from onShowFileChooser through a permission request and a chooser activity back to
 * the stored callback, while downloads go through DownloadManager with a receiver that is
 * registered only between onStart and onStop.
 */
package com.norladex.cloudCommunity.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.norladex.cloudCommunity.activities.ScanCode.ScanCodeActivity;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.web.WebConstants;
import com.norladex.cloudCommunity.model.web.WebviewModel;
import com.norladex.cloudCommunity.utils.DeepLinkUtils;
import com.norladex.cloudCommunity.utils.CameraFileHelper;
import com.norladex.cloudCommunity.view.WebViewSwipeToRefresh;
import com.norladex.communityPlus.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;

import kotlin.Pair;

import logging.Logger;

import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.dialog.MessageDialog;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

public class WebviewActivity extends BaseActivity2 {
    private static final String TAG = "WebViewActivity";

    protected WebView webView;
    protected MenuItem closeItem;
    protected MenuItem saveItem;
    protected MenuItem backItem;
    private WebViewSwipeToRefresh swipeRefreshLayout;
    private ProgressWheel progressWheel;
    /**
     * Starting URL; it stays empty when no extra is given, and then loadWebPage loads nothing.
     */
    private String webviewUrl = "";
    /**
     * Loaded once after the first page finishes, then cleared so the redirect is followed only one
     * time.
     */
    private String redirectWebviewUrl = "";
    private String webviewTitle = "";
    private Boolean zoomEnable = Boolean.FALSE;
    private String webviewResourceType = "";
    /**
     * -1 means no colour; any other value is passed to getResources().getColor, so it must be a
     * colour resource id.
     */
    private int toolBarColor = -1;
    private boolean hideNavBackIcon = false;
    private boolean isSwipeRefreshEnabled = true;
    /**
     * Analytics are logged only while this is non-empty; onPageStarted clears it and the bundle on
     * every navigation.
     */
    private String eventName = "";
    private Bundle logBundle = null;
    /**
     * Holds the image URL while the request-code-39 permission prompt is pending; it is cleared
     * when the permission is denied.
     */
    private String downloadUri = "";
    /**
     * Id of the most recent image download, compared by onImageComplete; -1 means none has been
     * queued.
     */
    private long downloadImageId = -1;
    /**
     * Single-URI upload callback; handleSingleFileResult answers it once and then nulls it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-file upload callback; it is answered once, with a result, with null on denial,
     * or with null when a newer chooser replaces it, and then cleared.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * "file:" plus the absolute path of the temp camera file; it is used as the result when the
     * chooser returns no data string, as happens after a camera capture to EXTRA_OUTPUT.
     */
    private String mCameraPhotoPath;
    /**
     * Built in onShowFileChooser but launched only from the permission result for code 24.
     */
    protected Intent chooserIntent;

    private void startScanCodeActivity() {
        Intent startIntent = new Intent(this, ScanCodeActivity.class);
        startActivityFromRight(startIntent);
    }

    /**
     * Checks the provider with WebviewModel and picks a resolver; for any other provider it
     * returns null, and callers then keep the content URI.
     */
    private String resolveDocumentPath(Context context, Uri uri) {
        if (WebviewModel.isExternalStorageDocument(uri)) {
            return getExternalStoragePath(uri);
        }
        if (WebviewModel.isDownloadsDocument(uri)) {
            return getDownloadsDocumentPath(context, uri);
        }
        if (WebviewModel.isMediaDocument(uri)) {
            return getMediaDocumentPath(context, uri);
        }
        return null;
    }

    private void reloadWebView() {
        this.webView.reload();
    }

    /**
     * Refresh is offered only when the page is scrolled to the top (scrollY 0); the parameters are
     * ignored and only the WebView is checked.
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        if (this.webView == null) {
            return false;
        }
        return this.webView.getScrollY() > 0;
    }

    /**
     * Reuses the shared bundle and overwrites only func_name, so any other keys put in through
     * setLogBundle are sent with each event.
     */
    private void logAnalyticsEvent(String eventName, String action) {
        if (this.logBundle == null) {
            this.logBundle = new Bundle();
        }
        this.logBundle.putString("func_name", action);
        FirebaseAnalytics.getInstance(this).logEvent(eventName, this.logBundle);
    }

    /**
     * A document id such as "image:42" splits into type "image" and row "42", which is queried by
     * _id in the images table; a type other than image, video or audio leaves contentUri null.
     */
    private String getMediaDocumentPath(Context context, Uri uri) {
        String wholeID = DocumentsContract.getDocumentId(uri);
        String[] split = wholeID.split(":");
        String type = split[0];
        Uri contentUri = null;
        if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return WebviewModel.getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
    }

    /**
     * The refresh starts enabled and each rule can only turn it off: a PDF resource, a coupon
     * start URL, a living-page current URL or the extra flag. Because of this the order of the
     * checks does not change the result.
     */
    private void updateRefreshEnabled(String loadingUrl) {
        swipeRefreshLayout.setEnabled(true);
        if (webviewResourceType.equals("PDF")) {
            swipeRefreshLayout.setEnabled(false);
        } else if (WebConstants.isPocCouponWeb(webviewUrl) || WebConstants.isLivingWeb(loadingUrl)) {
            swipeRefreshLayout.setEnabled(false);
        } else if (!isSwipeRefreshEnabled) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Titles that are null, empty or contain "htmlTitle" are ignored, so the earlier title stays.
     */
    private void updateTitle(String title) {
        Logger.debug("WebView Title = " + title);
        if (title != null && !title.isEmpty() && !title.contains("htmlTitle")) {
            webviewTitle = title;
            getToolBarHelper().setTitle(webviewTitle);
            getToolBarHelper().getToolbar().setTitleTextColor(ContextCompat.getColor(this, R.color.black_text_color));
        }
    }

    /**
     * Names the file "localbond_" plus a yyyyMMddHHmmss timestamp plus the extension from
     * CameraFileHelper, with "png" as the fallback. The returned id is kept so the receiver can
     * match the completion broadcast.
     */
    private void enqueueImageDownload(String imageUri) {
        //Create a DownloadManager.Request with all the information necessary to start the download
        Uri uri = Uri.parse(imageUri);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        "localbond_" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + CameraFileHelper.getFileExtension(uri, "png"));

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadImageId = manager.enqueue(request);
    }

    /**
     * Unlike the image download, the id is not kept, so no completion toast is shown; the file
     * name comes from the path of the target URL.
     */
    private void enqueueFileDownload(String url) {
        showToastResId(R.string.start_download);

        //Create a DownloadManager.Request with all the information necessary to start the download
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getDownloadPath());

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /**
     * Package-level static accessors let other classes read and change this activity's private
     * state and start an image download or the scanner.
     */
    static WebViewSwipeToRefresh getSwipeRefreshLayout(WebviewActivity activity) {
        return activity.swipeRefreshLayout;
    }

    static String getEventName(WebviewActivity activity) {
        return activity.eventName;
    }

    static void setEventName(WebviewActivity activity, String eventName) {
        activity.eventName = eventName;
    }

    static Bundle getLogBundle(WebviewActivity activity) {
        return activity.logBundle;
    }

    static void setLogBundle(WebviewActivity activity, Bundle logBundle) {
        activity.logBundle = logBundle;
    }

    static void setDownloadUri(WebviewActivity activity, String downloadUri) {
        activity.downloadUri = downloadUri;
    }

    static void enqueueImageDownloadFor(WebviewActivity activity, String imageUri) {
        activity.enqueueImageDownload(imageUri);
    }

    static void startScanner(WebviewActivity activity) {
        activity.startScanCodeActivity();
    }

    /**
     * Adds the logged-in user's object id only for living-web URLs of the same environment and
     * only when that id is non-empty; otherwise the URL comes back unchanged.
     * shouldOverrideUrlLoading depends on this equality to tell whether a rewrite happened.
     */
    private String appendUserParam(String url) {
        if (WebConstants.isLivingWebWithSameEnv(url) && !LoginUser.getInstance().getObjectId().isEmpty()) {
            url = WebConstants.appendParam(url, new Pair<>("localbondUser", LoginUser.getInstance().getObjectId()));
        }
        return url;
    }

    private void callJsFunction(String functionName) {
        // The script first checks that a global localbond object exists and has the named
        // function, so pages without it do not throw; the evaluation result is ignored.
        String script = "if ((typeof localbond === 'object') && (localbond != null) && (typeof localbond." + functionName + " === 'function')) {localbond." + functionName + "(); } ";
        webView.evaluateJavascript(script, result -> {
        });
    }

    private String getDownloadsDocumentPath(Context context, Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        // Long.valueOf needs a numeric document id, which is appended to the public downloads
        // content URI before the data column is queried.
        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
        return WebviewModel.getDataColumn(context, contentUri, null, null);
    }

    /**
     * Only the primary volume is mapped; "primary:Download/a.pdf" becomes the external storage
     * directory plus "/Download/a.pdf", and any other volume gives null.
     */
    private String getExternalStoragePath(Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String[] split = docId.split(":");
        String type = split[0];
        if ("primary".equalsIgnoreCase(type)) {
            return Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        return null;
    }

    private String getDownloadPath() {
        String url = getTargetUrl();
        Uri uri = Uri.parse(url);
        return uri.getPath();
    }

    private String getTargetUrl() {
        String url = webviewUrl.substring(webviewUrl.indexOf("=https") + 1);
        return url;
    }

    public void handleSingleFileResult(int resultCode, Intent data) {
        if (mUploadMessage == null) return;
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        if (result != null) {
            String path = getFilePathFromUri(this, result);
            if (!TextUtils.isEmpty(path)) {
                result = Uri.parse("file:///" + path);
            }
        }
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    /**
     * A gallery pick arrives as the intent's data string, and a camera capture leaves no data, so
     * the temp photo path is used. Callers must make sure mFilePathCallback is non-null, as
     * onActivityResult does.
     */
    public void handleMultiFileResult(int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.getDataString() != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            }
        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    /**
     * Tries the maps app package first; if no such activity exists, the same URI is sent to any
     * ACTION_VIEW handler.
     */
    protected void openMap(String url) {
        try {
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            Uri gmmIntentUri2 = Uri.parse(url);
            Intent mapIntent2 = new Intent(Intent.ACTION_VIEW, gmmIntentUri2);
            startActivity(mapIntent2);
        }
    }

    /**
     * Each extra falls back to a default, and the user parameter is appended last so it applies to
     * the final start URL. An exception leaves the remaining fields at their earlier values.
     */
    protected void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                zoomEnable = b.getBoolean("EXTRA_WEBVIEW_ZOOM_ENABLE", false);
                zoomEnable = b.getBoolean("EXTRA_WEBVIEW_ZOOM_ENABLE", false);
                webviewUrl = b.getString("EXTRA_WEBVIEW_URL", "");
                redirectWebviewUrl = b.getString("EXTRA_WEBVIEW_REDIRECT_URL", "");
                webviewTitle = b.getString("EXTRA_WEBVIEW_TITLE", getString(R.string.app_name));
                webviewResourceType = b.getString("EXTRA_WEBVIEW_RESOURCE_TYPE", "");
                toolBarColor = b.getInt("EXTRA_WEBVIEW_TOOLBAR_COLOR", -1);
                hideNavBackIcon = b.getBoolean("EXTRA_WEBVIEW_HIDE_NAV_BACK_ICON", false);
                isSwipeRefreshEnabled = b.getBoolean("EXTRA_WEBVIEW_SWIPE_REFRESH_ENABLE", true);
                webviewUrl = appendUserParam(webviewUrl);
            } catch (Exception e) {
            }
        }
    }

    protected void loadWebPage() {
        try {
            progressWheel.setVisibility(View.VISIBLE);
            if (zoomEnable) {
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
            }
            if (toolBarColor != -1) {
                getToolBarHelper().getToolbar().setBackgroundColor(getResources().getColor(toolBarColor));
            }
            webView.addJavascriptInterface(new JsBridge(this, this), "callback");
            FirebaseCrashlytics.getInstance().log("web view load url : " + webviewUrl);
            if (!webviewUrl.equals("") && !webviewUrl.startsWith("file://")) {
                webView.loadUrl(webviewUrl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 25 goes to the single-file handler, and code 24 goes to the multi-file handler only
        // while a callback is pending; all other codes go to the superclass.
        if (requestCode == 25) {
            handleSingleFileResult(resultCode, intent);
        }
        else if (requestCode == 24 && mFilePathCallback != null) {
            handleMultiFileResult(resultCode, intent);
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back in the page history first and closes only when there is none left.
        goBackOrClose();
        if (!eventName.isEmpty()) {
            logAnalyticsEvent(eventName, "返回鍵");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initToolbar();
        initWebView();
        if (DeepLinkUtils.handleAppLink(this, webviewUrl)) {
            finish();
        } else {
            loadWebPage();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);// Inflate the menu; this adds items to the action bar if it is present.
        // The menu items stay null until this runs, which is why onPageFinished null-checks
        // saveItem.
        closeItem = menu.findItem(R.id.close_item);
        saveItem = menu.findItem(R.id.save_item);
        backItem = menu.findItem(android.R.id.home);
        closeItem.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callJsFunction("onFinish");
        webView.stopLoading();
        webView.destroy();
        webView = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String actionLabel = "";
        if (item.getItemId() == android.R.id.home) {
            FirebaseCrashlytics.getInstance().log("toolbar , back");
            goBackOrClose();
            actionLabel = "返回鍵";
        }
        if (item.getItemId() == R.id.close_item) {
            FirebaseCrashlytics.getInstance().log("toolbar , close");
            hideKeyboardAndFinish();
            actionLabel = "關閉";
        }
        if (item.getItemId() == R.id.save_item) {
            FirebaseCrashlytics.getInstance().log("toolbar , save");
            String url = getTargetUrl();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //  No need permission to access DIRECTORY_DOWNLOADS
                enqueueFileDownload(url);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    enqueueFileDownload(url);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
                }
            }
        }
        if (!eventName.isEmpty()) {
            logAnalyticsEvent(eventName, actionLabel);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            callJsFunction("onPause");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7) {
            if (hasCameraPermission()) {
                startScanCodeActivity();
            }
        } else if (requestCode == 24) {
            //Upload Image From Web Request
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showToastResId(R.string.need_permission_to_upload_image);
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback = null;
                    }
                    return;
                }
            }
            startActivityForResult(chooserIntent, 24);
        } else if (requestCode == 39) {
            //Download Image Request
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    downloadUri = "";
                    return;
                }
            }
            enqueueImageDownload(downloadUri);
        } else if (requestCode == 44) {
            //Download pdf Request
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            enqueueFileDownload(getTargetUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            callJsFunction("onResume");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ContextCompat.registerReceiver(this, onImageComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), 2);
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterReceiver(onImageComplete);
    }

    public void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            hideKeyboardAndFinish();
        }
    }

    /**
     * Uses request code 24, the same code as the upload chooser, so the permission result can
     * launch the chooser; on Q and later only CAMERA is requested.
     */
    public void requestCameraPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //  No need permission to access DIRECTORY_DOWNLOADS
            permissions = new String[]{Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        ActivityCompat.requestPermissions(this, permissions, 24);
    }

    protected void initWebView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        //Allow HTML5 LocalStorage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //Allow geoLocation
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation data is stored under the app's private files directory.
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
                progressWheel.setVisibility(View.GONE);
                updateTitle(view.getTitle());
                if (!TextUtils.isEmpty(redirectWebviewUrl)) {
                    progressWheel.setVisibility(View.VISIBLE);
                    view.loadUrl(redirectWebviewUrl);
                    redirectWebviewUrl = "";
                }
                if (webviewResourceType.equals("PDF")) {
                    if (view.getTitle().equals("")) {
                        view.loadUrl(webviewUrl);
                        progressWheel.setVisibility(View.VISIBLE);
                    }
                    if (saveItem != null) {
                        saveItem.setVisible(true);
                    }
                } else {
                    if (saveItem != null) {
                        saveItem.setVisible(false);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //Reset Event
                eventName = "";
                logBundle = null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressWheel.setVisibility(View.VISIBLE);
                try {
                    String newUrl = appendUserParam(url);
                    if (!newUrl.equals(url)) {
                        view.loadUrl(newUrl);
                        return true;
                    } else if (url.startsWith(WebConstants.LINK_TEL)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                        progressWheel.setVisibility(View.GONE);
                        return true;
                    } else if (url.startsWith(WebConstants.LINK_MAP)) {
                        openMap(url);
                        progressWheel.setVisibility(View.GONE);
                        return true;
                    } else if (DeepLinkUtils.handleUrl(getApplicationContext(), url, view)) {
                        progressWheel.setVisibility(View.GONE);
                        return true;
                    }
                } catch (Exception e2) {
                }
                return false;
            }
        });
        //For web debug
        if (((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) && !config.AppConfig.isReleaseBuild()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new MessageDialog.Builder(WebviewActivity.this)
                        .setMessage(message)
                        .setOnOkClickEvent(() -> {
                            result.confirm();
                            return Unit.INSTANCE;
                        })
                        .build()
                        .showIfStarted(WebviewActivity.this);
                return true;
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants double the estimate, so an estimated 5 MB request receives a 10 MB quota.
                quotaUpdater.updateQuota(2 * estimatedSize);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                new ConfirmDialog.Builder(WebviewActivity.this)
                        .setTitle(origin)
                        .setMessage(getString(R.string.location_permission_rationale))
                        .setOkClickEvent(() -> {
                            callback.invoke(origin, true, false);
                            return Unit.INSTANCE;
                        })
                        .setCancelClickEvent(() -> {
                            callback.invoke(origin, false, false);
                            return Unit.INSTANCE;
                        })
                        .build()
                        .showIfStarted(WebviewActivity.this);
            }

            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the refresh state is worked out again for the URL that actually
                // loaded, which may differ from the start URL after redirects.
                if (newProgress == 100) {
                    String url = view.getUrl();
                    updateRefreshEnabled(view.getUrl());
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
                    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WebviewActivity.this, getPackageName() + ".fileProvider", photoFile));
                } catch (Exception e) {
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray = {takePictureIntent};

                chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                requestCameraPermission();

                return true;
            }
        };

        webView.setWebChromeClient(webChromeClient);
        // Pull-to-refresh reloads the current page, and the refresh state is first set from the
        // start URL before any page has loaded.
        swipeRefreshLayout.setOnRefreshListener(() -> this.reloadWebView());
        updateRefreshEnabled(webviewUrl);
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> this.canChildScrollUp(parent, child));
    }

    protected void initToolbar() {
        // Shows the title from the extras, or the app name by default, and swaps the nav icon for
        // a close icon unless it is to be hidden.
        updateTitle(webviewTitle);
        if (!hideNavBackIcon) {
            getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_close);
        }
    }

    /**
     * Document URIs are resolved by provider, while plain content URIs either return their last
     * path segment when WebviewModel flags them with isGooglePhotosUri or query the data column.
     * File URIs give their path, and any other scheme gives null.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        String target = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            target = resolveDocumentPath(context, uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (WebviewModel.isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return WebviewModel.getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return target;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    /**
     * Shows the saved toast only for the broadcast whose download id matches downloadImageId; an
     * id of -1 means the extra was missing.
     */
    private BroadcastReceiver onImageComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (!action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                return;
            }
            //check if the broadcast message is for our Enqueued download
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (referenceId == -1 || referenceId != downloadImageId) {
                return;
            }
            Toast.makeText(context, R.string.image_saved, Toast.LENGTH_SHORT).show();
        }
    };
}
