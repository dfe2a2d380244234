/*
 * Shows a CODE_128 barcode for a code string in a titleless dialog, with the code also printed as
 * text under a title. The constructor stores the title and code, turning null into empty, and sets
 * the layout. onCreate binds the views and renders the barcode sized from the DeviceInfo screen
 * width. It then sets window brightness to full and registers a dismiss listener that calls
 * restoreBrightness with the earlier value. If encoding throws, the code text is replaced by an
 * error message and no image is set.
 */
package com.norladex.cloudCommunity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.norladex.cloudCommunity.utils.BarcodeBitmapUtils;
import com.norladex.communityPlus.R;

import app.util.DeviceInfo;

public class BarcodeDialog extends Dialog {
    private View rootView;
    private TextView titleTextView;
    private ImageView codeImageView;
    private TextView codeTextView;
    private TextView closeTextView;

    /**
     * Empty defaults replace null arguments, so setText never gets null. An empty code still
     * reaches the encoder, and any exception it throws is caught in renderBarcode.
     */
    private String title = "";
    private String code = "";

    public BarcodeDialog(Context context, String title, String code) {
        super(context);
        if (null != title) {
            this.title = title;
        }
        if (null != code) {
            this.code = code;
        }

        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_barcode);
    }

    private void maximizeBrightness() {
        // set brightness to MAX
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // Saved before it is overwritten so the dismiss listener can pass it back. The default is
        // BRIGHTNESS_OVERRIDE_NONE (-1), which means the system setting applies.
        final float oldScreenBrightness = windowParams.screenBrightness;
        // 1.0f is the top of the 0 to 1 window brightness range, which keeps the barcode easy to
        // scan.
        windowParams.screenBrightness = 1.0f;
        getWindow().setAttributes(windowParams);
        // restore back to previous brightness after Dialog is dismissed
        setOnDismissListener(dialogInterface -> restoreBrightness(windowParams, oldScreenBrightness, dialogInterface));

    }

    private void bindViews() {
        rootView = findViewById(R.id.rootView);
        titleTextView = (TextView)findViewById(R.id.titleTextView);
        codeImageView = (ImageView)findViewById(R.id.codeImageView);
        codeTextView = (TextView)findViewById(R.id.codeTextView);
        closeTextView = (TextView)findViewById(R.id.closeTextView);
    }

    private void restoreBrightness(WindowManager.LayoutParams windowParams, float oldScreenBrightness, DialogInterface dialogInterface) {
        WindowManager.LayoutParams updatedWindowParams = getWindow().getAttributes();
        windowParams.screenBrightness = oldScreenBrightness;
        getWindow().setAttributes(updatedWindowParams);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void renderBarcode() {
        titleTextView.setText(title);
        codeTextView.setText(code);

        DeviceInfo deviceInfo = DeviceInfo.getInstance(getContext());
        try {
            // Encoding is inside try because encodeBitmap can throw, for example on content that
            // CODE_128 cannot represent. The catch then shows an error text in place of the code
            // and leaves the image empty.
            Bitmap bitmap = BarcodeBitmapUtils.encodeBitmap(code, BarcodeFormat.CODE_128, deviceInfo.screenWidth - deviceInfo.intDpToPx(100), deviceInfo.intDpToPx(80));
            codeImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            codeTextView.setText("編碼有誤，請洽系統服務");
        }
        // Closing goes through dismiss, so the brightness dismiss listener runs on this path too.
        closeTextView.setOnClickListener(this::onCloseClick);

        // set width as 80%
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 * 8 /
        // 10 = 864 px, whereas 8 / 10 alone would truncate to 0.
        layoutParams.width = deviceInfo.screenWidth * 8 / 10;
        rootView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before renderBarcode, which dereferences every bound view field.
        bindViews();
        renderBarcode();
        maximizeBrightness();
    }

}
