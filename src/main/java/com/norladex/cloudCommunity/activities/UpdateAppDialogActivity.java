/*
 * Shows an update prompt dialog using the message, force flag and origin page passed in the
 * extras. The update button opens the app's store listing through a market URI, falling back to
 * the web URL when no activity handles it. The later button, hidden when the update is forced,
 * dismisses the dialog, closes this page and posts a PageEvent naming the origin page on EventBus.
 * Because the dialog is not cancelable, a forced update leaves the update button as the only way
 * out.
 */
package com.norladex.cloudCommunity.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norladex.communityPlus.R;

import org.greenrobot.eventbus.EventBus;

import event.PageEvent;

public class UpdateAppDialogActivity extends BaseActivity {
    private String msg;
    private boolean forceFlag;
    private String fromPage;
    final String GOOGLE_PLAY_URI = "market://details?id=";
    final String GOOGLE_PLAY_WEB_URL = "http://play.google.com/store/apps/details?id=";

    public static final int DEFAULT_VALUE = 0;

    /**
     * The toast is shown before launch; an ActivityNotFoundException from the market URI triggers
     * the web-URL attempt, and a failure there shows the fail toast. The dialog stays open in
     * every case.
     */
    private void openPlayStore(View v) {
        try {
            String appURL = GOOGLE_PLAY_URI + this.getPackageName();//取得APP正式版本的網址
            Toast.makeText(this, R.string.update_goto_google_play, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appURL));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String webURL = GOOGLE_PLAY_WEB_URL + this.getPackageName();//取得APP正式版本的網址
                intent.setData(Uri.parse(webURL));
                startActivity(intent);
            } catch (Exception exception) {
                Toast.makeText(this, R.string.update_goto_google_play_fail, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Dismisses the dialog, closes the page, then posts a PageEvent carrying fromPage, which is
     * null if that extra was absent.
     */
    private void onLaterClick(Dialog dialog, View v) {
        dialog.dismiss();
        closePage();
        EventBus.getDefault().post(new PageEvent(fromPage));
    }

    /**
     * 顯示訊息的自製dialog
     */
    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        // Back presses and outside touches do not dismiss the dialog, so its buttons are the only
        // way to leave it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_dialog);
        final TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
        final TextView contentTextView = (TextView) dialog.findViewById(R.id.messageTextView);
        final Button confirmBtn = (Button) dialog.findViewById(R.id.okButton);
        final Button cancelBtn = (Button) dialog.findViewById(R.id.cancelButton);

        titleTextView.setText(getString(R.string.new_version_title));
        contentTextView.setText(msg);
        confirmBtn.setText(getString(R.string.update_now));
        // With forceFlag set, only the update button remains visible.
        cancelBtn.setVisibility(forceFlag ? View.GONE : View.VISIBLE);
        cancelBtn.setText(getString(R.string.update_notnow));

        confirmBtn.setOnClickListener((v) -> {
            openPlayStore(v);
        });

        cancelBtn.setOnClickListener((v) -> {
            onLaterClick(dialog, v);
        });
  
        // Exceptions from show are printed and swallowed, leaving the activity open without a
        // dialog.
        try {
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_app_dialog;
    }

    protected void readIntentExtras() {
        try {
            if (getIntent().getExtras()
                    != null) {
                Bundle b = getIntent().getExtras();
                // Each field is set only when its key is present; otherwise forceFlag stays false
                // and msg and fromPage stay null.
                if (b.containsKey("EXTRA_FORCE_FLAG")) {
                    forceFlag = b.getBoolean("EXTRA_FORCE_FLAG");
                }
                if (b.containsKey("EXTRA_UPDATE_MESSAGE")) {
                    msg = b.getString("EXTRA_UPDATE_MESSAGE");
                }
                if (b.containsKey("EXTRA_FROM_PAGE")) {
                    fromPage = b.getString("EXTRA_FROM_PAGE");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked only below Android O (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The extras must be read before the dialog is built, since it uses msg and forceFlag.
        readIntentExtras();

        showUpdateDialog();

    }
}
