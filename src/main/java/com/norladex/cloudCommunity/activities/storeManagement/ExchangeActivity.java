/*
 * Shows a store's name next to a QR code of its app-admin redeeming URL, and lets the user share
 * that URL as plain text. onCreate reads the Store extra first, then binds views, sets up the
 * toolbar, fills the views and attaches listeners. populateViews needs both store and the bound
 * views, so it has to run after the first two steps. Both the QR code and the share text are built
 * from getSharingURL().getRedeemingByAppAdmin().
 */
package com.norladex.cloudCommunity.activities.storeManagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.model.cooperativeStore.Store;
import com.norladex.communityPlus.R;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class ExchangeActivity extends BaseActivity2 {

   /**
    * Taken from the "store" intent extra; populateViews and onShareClick both dereference it, so
    * that extra must be present.
    */
   private Store store;
   private ImageView qrCodeImageView;
   private TextView storeNameTextView;
   private Button shareButton;

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_service_exchange;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      readStoreExtra();
      bindViews();
      setupToolbar();
      populateViews();
      setupListeners();
   }

   protected void bindViews() {
      qrCodeImageView = (ImageView) findViewById(R.id.qrCodeImageView);
      storeNameTextView = (TextView) findViewById(R.id.storeNameTextView);
      shareButton = (Button) findViewById(R.id.shareButton);
   }

   protected void setupToolbar() {
      getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
      getToolBarHelper().getToolbar().setNavigationOnClickListener(view -> {
         onBackClick(view);
      });
      getToolBarHelper().setTitle(getString(R.string.store_management_service_exchange));
   }

   protected void readStoreExtra() {
      // A missing extra leaves store null.
      store = (Store) getIntent().getSerializableExtra("store");
   }

   protected void populateViews() {
      storeNameTextView.setText(store.getName());
      generateQrCode();
   }

   protected void setupListeners() {
      shareButton.setOnClickListener(this::onShareClick);
   }

   private void generateQrCode()
   {
      QRCodeWriter qrCodeGenerator = new QRCodeWriter();
      try
      {
         // Asks for a 512 by 512 QR matrix; the real size is read back from the matrix below
         // rather than assumed.
         BitMatrix bitMatrix =  qrCodeGenerator.encode(store.getSharingURL().getRedeemingByAppAdmin(), BarcodeFormat.QR_CODE, 512, 512);
         int width = bitMatrix.getWidth();
         int height = bitMatrix.getHeight();
         // RGB_565 stores two bytes per pixel and has no alpha channel, which is enough for black
         // and white.
         Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

         for (int x = 0; x < width; x++)
         {
            for (int y = 0; y < height; y++)
            {
               // A set module becomes black and an unset one white; at 512 by 512 that is 262,144
               // setPixel calls.
               bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
         }

         // Glide displays the in-memory bitmap in the image view.
         Glide.with(this).load(bitmap).into(qrCodeImageView);
      }
      catch (WriterException x) {
         // ignore
      }
   }

   private void onBackClick(View view) {
      finishWithSlideOut();
   }

   private void onShareClick(View view) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      // The share text is a formatted string resource that takes the store name and the same URL
      // encoded in the QR code.
      intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.store_service_info_share, store.getName(), store
               .getSharingURL().getRedeemingByAppAdmin()));
      intent.setType("text/plain");
      // A chooser with a null title lists the apps that accept a plain-text ACTION_SEND.
      startActivity(Intent.createChooser(intent, null));
   }
}
