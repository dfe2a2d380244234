/*
 * Collects a name, a contact and an optional note for a service application, and submits them to
 * CommunityService.applyService. Tapping confirm checks that the name and contact are non-empty
 * and shows a loading state while the request runs. On success, a dialog appears whose OK button
 * closes the screen; on failure, the error data is shown as a message. Opening the screen records
 * one analytics event and one page view.
 */
package com.norladex.cloudCommunity.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norladex.cloudCommunity.dialog.MessageDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.community.CommunityService;
import com.norladex.communityPlus.R;

import kotlin.Unit;

import org.json.JSONObject;

import analytics.GaTrackHelper;
import callback.ResultCallback;

public class OpenServiceActivity extends BaseActivity2 {
    EditText nameEditText;
    EditText contactEditText;
    EditText noteEditText;
    TextView sendTextView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_service;
    }

    protected void initBeforeViews() {

    }

    protected void bindViews() {
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        contactEditText = (EditText) findViewById(R.id.contactEditText);
        noteEditText = (EditText) findViewById(R.id.noteEditText);
        sendTextView = (TextView) findViewById(R.id.confirm);
        // Each confirm tap goes through the static submitFromClick, which only forwards to
        // submitApplication.
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFromClick(OpenServiceActivity.this);
            }
        });
    }

    protected void setupToolbar() {
        getToolBarHelper().getToolbar().setTitle(getString(R.string.service_open_apply));
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
    }

    protected void initAfterViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeViews();
        bindViews();
        setupToolbar();
        initAfterViews();
        GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_APPLY_SERVICE);
        GaTrackHelper.trackPage(this, GaTrackHelper.PAGE_ACTIVE_SERVICE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            if (item.getItemId() == android.R.id.home) { // 點 Home 回上頁
                hideKeyboardAndFinish();
            }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    static void submitFromClick(OpenServiceActivity activity) {
        activity.submitApplication();
    }

    private void submitApplication() {
        String name = nameEditText.getText().toString();
        String contact = contactEditText.getText().toString();
        String note = noteEditText.getText().toString();
        // Only isEmpty is checked, so a name or contact made of spaces passes. The name is checked
        // first, so only the first missing field is reported. The note may be empty.
        if (name.isEmpty()) {
            showMessage(getString(R.string.prompt_no_value) + getString(R.string.hint_service_name));
            return;
        } else if (contact.isEmpty()) {
            showMessage(getString(R.string.prompt_no_value) + getString(R.string.hint_service_contact));
            return;
        } else {
            showLoading();
            CommunityService.applyService(name, contact, note, new ResultCallback<JSONObject>() {
                @Override
                public void onResult(boolean ok, JSONObject jsonObject, ServiceConstants.ErrorHandler errorData) {
                    // Loading is hidden before either branch runs, so the spinner never stays up
                    // after a reply.
                    hideLoading();
                    if (ok) {
                        MessageDialog.Builder builder = new MessageDialog.Builder(OpenServiceActivity.this);
                        builder.setTitle(getString(R.string.remind));
                        builder.setMessage(getString(R.string.send_success));
                        // this::finishScreen is the callback object's own private method. It
                        // returns Unit to fit the dialog's Kotlin OK callback.
                        builder.setOnOkClickEvent(this::finishScreen);
                        builder.build().showIfStarted(OpenServiceActivity.this);
                    } else {
                        // Reads errorData.errorData on failure, so this branch needs errorData to
                        // be non-null.
                        showMessage(getString(R.string.error_occur) + ":" + errorData.errorData);
                    }
                }

                private Unit finishScreen() {
                    hideKeyboardAndFinish();
                    return Unit.INSTANCE;
                }
            });
        }
        // Reached only when the request was sent, because both validation branches return early.
        // It fires before the reply arrives.
        GaTrackHelper.trackEvent(this, GaTrackHelper.EVENT_FORM_SERVICE_ACTIVE);
    }


}
