/*
 * Shows the current household's verification code as text and as a QR code, lets the user share an
 * invite message, and offers a code scanner from the toolbar menu. At startup, loadRegisterCode
 * builds a register URL from the code and posts it to a link-shortening endpoint.
 * onShortLinkResult uses the short link when the reply supplies one and the long URL otherwise,
 * then buildShareMessage draws the QR bitmap and fills shareMsg, which both share buttons read.
 * The scanner path runs from the menu item through the camera-permission dialog and request code 7
 * before the scan screen opens with request code 21.
 */
package com.norladex.cloudCommunity.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.norladex.cloudCommunity.activities.ScanCode.ScanCodeActivity;
import com.norladex.cloudCommunity.dialog.MessageDialog;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.house.HouseHelper;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.GaTrackHelper;
import config.AppConfig;
import logging.Logger;
import app.util.ApiClient;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class OpenAccountActivity extends OpenAccountActivityBase {
    @Inject LoginUser loginUser;

    TextView registerCodeTextView;
    ImageView qrCodeImageView;
    Button shareToLineButton;
    Button shareMoreButton;
    /**
     * Stays empty until the short-link reply arrives and buildShareMessage runs, so a share tapped
     * before then sends empty text.
     */
    String shareMsg = "";
    /**
     * Filled from the shortening reply, which is looked up by the long URL. An empty value means
     * the reply gave no short link.
     */
    String shortDynamicLinkQRCodeUrl = "";

    /**
     * JSON key for the array of long URLs in the shortening request body.
     */
    private static final String URLS = "urls";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_account;
    }

    protected void initBeforeViews() {
    }

    protected void bindViews() {
        qrCodeImageView = (ImageView) findViewById(R.id.qrCodeImageView);
        registerCodeTextView = (TextView) findViewById(R.id.registerCodeTextView);
        shareToLineButton = (Button) findViewById(R.id.shareToLineButton);
        shareMoreButton = (Button) findViewById(R.id.shareMoreButton);
    }

    protected void setupToolbar() {
        getToolBarHelper().getToolbar().setTitle(getString(R.string.open_account_title));
        getToolBarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.black_text_color));
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
    }

    /**
     * Checks if user has given permission to use CAMERA, if not, shows permission dialog
     */
    private void checkCameraAndScan() {
        if (!hasCameraPermission()) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setMessage(getString(R.string.require_camera_permission_msg));
            // OK only asks the system for permission. The scanner opens later from
            // onRequestPermissionsResult, and only if permission was granted.
            builder.setOnOkClickEvent(this::requestCameraPermission);
            builder.build().showIfStarted(this);
        } else {
            openScanCodeScreen();
        }
    }

    /**
     * Returns Unit so it can be passed as the dialog's Kotlin OK callback. Request code 7 must
     * match the case in onRequestPermissionsResult.
     */
    private Unit requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 7);
        return Unit.INSTANCE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 7: {
                // Re-checks the permission instead of reading grantResults. A denial does nothing,
                // and the user stays on this screen.
                if (hasCameraPermission()) {
                    openScanCodeScreen();
                }
            }
        }
    }

    private void openScanCodeScreen(){
        Intent i = new Intent();
        i.setClass(this, ScanCodeActivity.class);
        startActivityForResultFromRight(i,21);
    }

    protected void loadRegisterCode() {
        // Assumes the logged-in user has a current house with a family, since each call is chained
        // without null checks.
        String verifiedCode = loginUser.getCurrentHouse().getFamily().getVerifiedCode();
        registerCodeTextView.setText(verifiedCode);
        AppConfig.buildRegisterUrl(verifiedCode);
        // The text view shows the code right away, while the QR image and share text wait for the
        // network reply.
        createShortLink(AppConfig.buildRegisterUrl(verifiedCode));
    }

    private void createShortLink(String longDynamicLink) {
        HashMap<String, String> header = new HashMap<>();
        // The login token goes in the Authorization header of the shortening request.
        header.put("Authorization", loginUser.getToken());
        JSONObject json = new JSONObject();
        try {
            // Builds a body of the form {"urls": [longUrl]}, with one URL per request.
            JSONArray urls = new JSONArray();
            urls.put(longDynamicLink);
            json.put(URLS, urls);
        } catch (JSONException e) {
        }
        // The long link travels into the callback because it is both the lookup key in the reply
        // and the fallback when shortening fails.
        ApiClient.postWithHeaders("https://link.neighborly.example", json, header, (error, body) -> onShortLinkResult(longDynamicLink, error, body));
    }

    /**
     * Expects a JSON object keyed by the long URL, e.g. {"<long>": "<short>"}. A null body, a
     * parse error or a missing key (getString throws and is caught) all end in sharing the long
     * URL instead.
     */
    private void onShortLinkResult(String longDynamicLink, String error, String body) {
        if (body != null) {
            Logger.d("shortDynamicLink:" + body);
            String shortDynamicLink = "";
            try {
                JSONObject json = new JSONObject(body);
                shortDynamicLinkQRCodeUrl = json.getString(longDynamicLink);
            } catch (JSONException e) {
            }
            if (!shortDynamicLinkQRCodeUrl.isEmpty()) {
                shortDynamicLink = shortDynamicLinkQRCodeUrl;
            } else {
                shortDynamicLink = longDynamicLink;
            }
            buildShareMessage(shortDynamicLink);
        } else {
            buildShareMessage(longDynamicLink);
        }
    }

  /**
   * Encodes the content as a square 250x250 QR bitmap. On a WriterException, the image view keeps
   * whatever it showed before.
   */
  public void generateQrCode(String content) {
        BarcodeEncoder encoder = new BarcodeEncoder();

        // Height and Width of QR Code is equal
        int qrCodeSize = 250;
        try {
            Bitmap bitmap = encoder.encodeBitmap(content, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize);

            qrCodeImageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
        }
    }

    private void buildShareMessage(String shortLink) {
        // The QR image and the share text are built from the same link, so the code scanned and
        // the link sent always match.
        generateQrCode(shortLink);
        Community community = loginUser.getCurrentHouse().getCommunity();
        // The format string takes three arguments in order: the community title, the house display
        // string and the link.
        shareMsg = String.format(getString(R.string.share_family_code), community.getTitle(), HouseHelper.getDisplayString(loginUser.getCurrentHouse()), shortLink);

    }

    private void setupShareListeners() {
        shareToLineButton.setOnClickListener(this::shareToLine);
        shareMoreButton.setOnClickListener(this::shareMore);
    }

    private void shareToLine(View view) {
        UserActionLog sfa_click = new UserActionLog().setFuncName("sfa_line_share_click");
        GaTrackHelper.logUserAction(this, sfa_click);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("line://msg/text/?" + Uri.encode(shareMsg)));

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String packagename = "jp.naver.line.android";
            String url = "http://play.google.com/store/apps/details?id=" + packagename;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {

            }
        }
    }

    private void shareMore(View view) {
        UserActionLog sfa_click = new UserActionLog().setFuncName("sfa_share_click");
        GaTrackHelper.logUserAction(this, sfa_click);
        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app on each
        // share.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);

        startActivity(Intent.createChooser(sendIntent, "Share Neighborly Invite code"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeViews();
        // Views must be bound before loadRegisterCode, which writes to the code text view and
        // later to the QR image view.
        bindViews();
        setupToolbar();
        loadRegisterCode();
        setupShareListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // This menu supplies the action_scan_code item handled in onOptionsItemSelected.
            getMenuInflater().inflate(R.menu.menu_scan_verified_code, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Both branches log an analytics action first. super is still called for every item.
            if (item.getItemId() == android.R.id.home) { // 點 Home 回上頁要做的事
                UserActionLog sfa_back_click = new UserActionLog().setFuncName("sfa_back_click");
                GaTrackHelper.logUserAction(this, sfa_back_click);
                hideKeyboardAndFinish();
            }else if(item.getItemId() == R.id.action_scan_code){
                UserActionLog sfa_scan_code = new UserActionLog().setFuncName("sfa_scan_click");
                GaTrackHelper.logUserAction(this, sfa_scan_code);
                checkCameraAndScan();
            }
        return super.onOptionsItemSelected(item);
    }
}
