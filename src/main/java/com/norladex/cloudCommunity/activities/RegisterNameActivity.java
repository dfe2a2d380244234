/*
 * Runs sign-up by name. The user enters a name, must tick the terms checkbox, and can open the
 * terms page in a web view. submitName validates the input and calls registerUser. onLoginResult
 * stores the returned user data and token, then calls getMe, whose reply opens VerifyPhoneActivity
 * with request code 1. onActivityResult finishes with RESULT_OK when verification succeeds, and
 * logs the user out on any other result.
 */
package com.norladex.cloudCommunity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhoneActivity;
import com.norladex.cloudCommunity.dialog.MessageDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.utils.StringValidator;
import com.norladex.communityPlus.R;

import javax.inject.Inject;

import org.json.JSONObject;

import analytics.GaTrackHelper;
import config.AppConfig;
import usecase.LogoutUseCase;

public class RegisterNameActivity extends InjectedRegisterNameActivity {
    @Inject LoginUser loginUser;
    @Inject UserService2 userService2;
    @Inject LogoutUseCase logoutUseCase;

    private EditText fullnameEditText;
    CheckBox lawCheckBox;

    private View nextButton;
    private TextView lawTextView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_name;
    }

    protected void initBeforeViews() {

    }

    protected void bindViews() {
        fullnameEditText = (EditText) findViewById(R.id.fullnameEditText);
        lawCheckBox = (CheckBox) findViewById(R.id.lawCheckBox);
        nextButton = findViewById(R.id.nextButton);
        lawTextView = (TextView) findViewById(R.id.lawTextView);
    }

    protected void setupToolbar() {
        this.getToolBarHelper().setTitle(getString(R.string.register_account));
        this.getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
        this.getToolBarHelper().getToolbar().setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view){
        hideKeyboardAndFinish();
    }

    protected void setupListeners() {
        nextButton.setOnClickListener(this::onNextClicked);
        // Checking the box only logs an action. Its state is read later, in submitName.
        lawCheckBox.setOnCheckedChangeListener(this::onLawCheckedChanged);
        fullnameEditText.requestFocus();

    }

    private void onNextClicked(View view){
        UserActionLog sn_next_click = new UserActionLog().setFuncName("sn_next_click");
        GaTrackHelper.logUserAction(this,sn_next_click);
        submitName();
    }

    private void onLawCheckedChanged(CompoundButton buttonView, boolean isChecked){
        UserActionLog sn_agree_click = new UserActionLog().setFuncName("sn_agree_click");
        GaTrackHelper.logUserAction(this,sn_agree_click);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserActionLog signup_normal = new UserActionLog().setFuncName("signup_normal");
        GaTrackHelper.logUserAction(this, signup_normal);
        initBeforeViews();
        setupToolbar();
        bindViews();
        // Runs after bindViews, because it attaches a listener to lawTextView.
        setupLawLink();
        setupListeners();
        GaTrackHelper.trackPage(this,GaTrackHelper.PAGE_JOIN_NEW_ACCOUNT);
    }

    public void setupLawLink() {
        lawTextView.setOnClickListener(this::onLawTextClicked);
    }

    private void onLawTextClicked(View view){
        Intent intent = new Intent(this, WebviewActivity.class);
        // The terms page URL and the screen title are passed to WebviewActivity as extras.
        intent.putExtra("EXTRA_WEBVIEW_URL", "https://blog.neighborly.example/2018/10/app_30.html");
        intent.putExtra("EXTRA_WEBVIEW_TITLE", getString(R.string.user_law));
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches openVerifyPhone. A non-OK result, such as backing out of
        // verification, logs out but leaves this screen open.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK){
                    setResult(RESULT_OK);
                    hideKeyboardAndFinish();
                }else{
                    logoutUseCase.logout();
                }
                break;
        }
    }

    private void submitName() {
        String name = fullnameEditText.getText().toString();
        // Rejects both an empty name and a whitespace-only one. The name is checked before the
        // terms box, so a missing name is reported first.
        if (name.isEmpty() || StringValidator.isBlank(name)) {
            showMessage(getString(R.string.user_name)+getString(R.string.prompt_can_not_be_empty));
        } else {
            // With the box unticked, a dialog is shown and no request is sent.
            if (!lawCheckBox.isChecked()) {
                MessageDialog.Builder builder = new MessageDialog.Builder(this);
                builder.setTitle(getString(R.string.law_check_title));
                builder.setMessage(getString(R.string.law_check_message));
                builder.setOkText(getString(R.string.button_confirm));
                builder.build().showIfStarted(this);

                return;
            }
            showLoading();
                userService2.registerUser(name, (ok, json, errorData) -> onLoginResult(ok, json, errorData));
            // Tracked right after the request is sent, whether or not registration later succeeds.
            GaTrackHelper.trackEvent(this,GaTrackHelper.EVENT_LOGIN_NEW_ACCOUNT);
        }
    }

    private void onLoginResult(boolean ok, JSONObject json, ServiceConstants.ErrorHandler errorData) {

        if (ok) {
            try {
                // A failure while storing the data or token is swallowed, and the flow still
                // continues to getMe.
                loginUser.updateUserDataAndToken(json);
            } catch (Exception e) {
            }
            // openVerifyPhone does not read the getMe reply, so it launches on any response.
            userService2.getMe(this::openVerifyPhone);
        } else {
            hideLoading();
            // The failure message is prefixed with AppConfig.VERSION.
            showMessage(AppConfig.VERSION+ " " + getString(R.string.loginfail_msg) + " " + errorData.errorMessage);
        }
    }

    private void openVerifyPhone(boolean ok, JSONObject json, ServiceConstants.ErrorHandler errorData) {
        Intent i = new Intent();
        i.setClass(this, VerifyPhoneActivity.class);
        i.putExtra("VERIFY_PHONE_PROMPT_MSG",
                getString(R.string.register_user_verify_phone_msg));
        // Loading stays visible through registerUser and getMe, and is hidden only after the
        // verify screen has been started.
        startActivityForResult(i, 1);
        hideLoading();
    }
}
