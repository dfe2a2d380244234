/*
 * Shows a screen with a QR code that invites someone to install the app, plus a close button.
 * onCreate finds the views, then sets up the toolbar, draws the code and binds the button, so the
 * views exist before anything uses them. The toolbar arrow and the system back key log the same
 * back action and slide out, while the close button logs its own action and hides the keyboard
 * before finishing.
 */
package com.norladex.cloudCommunity.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import analytics.GaTrackHelper;

import app.util.DeviceInfo;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

import com.journeyapps.barcodescanner.BarcodeEncoder;

public class InstallAppActivity extends BaseActivity2 {
    private Button closeButton;
    private ImageView qrCodeImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        findViews();
        setupToolbarTitle();
        loadQrCode();
        setupListeners();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_install_app;
    }

    protected void findViews() {
        closeButton = findViewById(R.id.closeButton);
        qrCodeImageView = findViewById(R.id.qrCodeImageView);
    }

    protected void setupToolbarTitle() {
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ico_toolbar_back);
        getToolBarHelper().getToolbar().setNavigationOnClickListener(this::onBackClick);
        getToolBarHelper().setTitle(getString(R.string.install_app_toolbar_title));
    }

    @Override
    public void onBackPressed() {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sqia_back_click"));
        finishWithSlideOut();
    }

    public void generateQrCode(){
        BarcodeEncoder encoder = new BarcodeEncoder();
        try {
            // The code is drawn as a square 250 dp wide, converted to pixels for this device.
            int width = DeviceInfo.getInstance(this).intDpToPx(250);
            // The encoded text comes from CoopStoreConstants; if encoding throws a
            // WriterException, the image view is left empty.
            Bitmap qrCodeBitmap = encoder.encodeBitmap(CoopStoreConstants.getInviteInstallQrCode(), BarcodeFormat.QR_CODE, width, width);
            Glide.with(this)
                    .load(qrCodeBitmap)
                    .into(qrCodeImageView);

        } catch (WriterException ignored) {

        }
    }

    protected void loadQrCode() {
        generateQrCode();
    }

    private void setupListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Uses a different tracking name and exit path from the back actions, so close clicks can be
     * counted apart from back clicks.
     */
    private void onCloseClick(View view) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sqia_close_click"));
        hideKeyboardAndFinish();
    }

    private void onBackClick(View view) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sqia_back_click"));
        finishWithSlideOut();
    }
}
