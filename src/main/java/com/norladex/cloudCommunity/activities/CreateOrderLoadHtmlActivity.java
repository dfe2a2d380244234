/*
 * Shows an HTML string passed in the launching intent inside a WebView with JavaScript on, and
 * lets the page's script call back into the app through a bridge object. onCreate reads the extras
 * first, then sets the toolbar, builds the WebView and finally loads the HTML, so the title, zoom
 * flag and markup are all set before anything uses them. When the page reports a result, the
 * bridge posts a sticky BillCallback event on EventBus if none is pending, or shows a success
 * toast if one already is, and then closes the screen.
 */
package com.norladex.cloudCommunity.activities;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.norladex.cloudCommunity.model.bill.BillCallback;
import com.norladex.communityPlus.R;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

import java.util.Timer;

public class CreateOrderLoadHtmlActivity extends BaseActivity2 {

    private WebView webView;
    /**
     * Empty defaults let setupToolbarTitle call equals safely when the activity starts with no
     * extras.
     */
    private String webviewData = "";
    private String webviewTitle = "";
    private Boolean zoomEnable = false;

    protected void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // Page script reaches this object as window.callback, and only the methods marked
        // @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new JsBridge(this), "callback");

         webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    protected void setupToolbarTitle() {

        // A title is only set when a non-empty one was passed, so a missing extra leaves the
        // toolbar's existing title in place.
        if (!webviewTitle.equals("")) {
            getToolBarHelper().setTitle(webviewTitle);
        }
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ico_toolbar_back);
    }

    protected void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            BaseBundle bundle = getIntent().getExtras();
            webviewTitle = bundle.getString("EXTRA_WEBVIEW_TITLE", "");
            zoomEnable = bundle.getBoolean("EXTRA_WEBVIEW_ZOOM_ENABLE", false);
            // Unlike the title, the HTML has no default, so a missing key leaves webviewData null.
            webviewData = bundle.getString("EXTRA_WEBVIEW_HTML");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    protected void loadHtmlData() {
        try {
            // Zoom is switched on only when asked for, and it must happen before loading so the
            // page opens with zoom support.
            if (zoomEnable) {
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
            }
            // An empty base URL and an empty history URL are passed, and the markup is read as
            // UTF-8 text/html; any exception here is swallowed and the view stays blank.
            webView.loadDataWithBaseURL("", webviewData, "text/html", "utf-8", "");
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
        setupToolbarTitle();
        initWebView();
        loadHtmlData();
    }

    /**
     * WebView JavaScript接受回調
     */
    public class JsBridge {
        Context mContext;

        JsBridge(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void onResult(String result) {
            Logger.d("payment:" + result);
            // The sticky event decides which branch runs: the first result posts a new
            // BillCallback that later subscribers still receive, and any result after that only
            // shows the delivery-order success message.
            BillCallback billCallback = EventBus.getDefault().getStickyEvent(BillCallback.class);
            if(billCallback == null) {
                EventBus.getDefault().postSticky(new BillCallback());
            } else {
                showToastResId(R.string.remind_delivery_order_success);
            }
            // The screen closes in both branches, so the page can report a result only once per
            // launch.
            finish();
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The shared main menu is reused, and only its close item is made visible here.
        menu.findItem(R.id.close_item).setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideKeyboardAndFinish();
        }

        if (item.getItemId() == R.id.close_item) {
            hideKeyboardAndFinish();
        }

        return super.onOptionsItemSelected(item);
    }

    Timer timer = new Timer(true);

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause");
        timer.cancel();
    }
}
