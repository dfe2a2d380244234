/*
 * Runs the login screen: validates the user ID and password, checks the network, and starts a
 * background login whose callback drives the rest of the flow. A successful login is accepted only
 * for accounts with a resident role, which are stored through LoginUser before a second request
 * fetches the user's info. Only when that second request succeeds does the screen set RESULT_OK
 * and open the main screen. onCreate reads the extras before binding views, because bindViews uses
 * the token-expired flag, and binds views before setting them up, because setupViews uses the
 * bound widgets. Users can also switch to phone login, which replaces this screen.
 */
package com.norladex.cloudCommunity.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity;
import com.norladex.cloudCommunity.dialog.EnvironmentDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.user.UserService;
import com.norladex.cloudCommunity.utils.ImageUtils;
import com.norladex.communityPlus.R;

import callback.ResultCallback;

import util.NetworkManager;
import util.PreferenceHelper;

import analytics.GaTrackHelper;

import config.AppConfig;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private EditText userIDEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private Button smsLoginButton;
    private Button registBtn;
    private ImageView loginImageView;
    private TextView changeTextView;
    private String username, password;
    /**
     * Set from EXTRA_TOKEN_EXPIRED in readIntentExtras and read in bindViews, which clears it
     * after showing the reminder, so the dialog appears once per creation.
     */
    private Boolean showTokeExpire = false;

    View.OnClickListener login_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Checks run in order: empty user ID, then empty password, then network; only when all
            // three pass are the fields copied and the request sent. Whitespace-only input passes
            // the empty check.
            if (userIDEditText.getText().toString().equals("")) {
                showMessage(getString(R.string.user_id) + getString(R.string.prompt_can_not_be_empty));
            } else if (passwordEditText.getText().toString().equals("")) {
                showMessage(getString(R.string.user_password) + getString(R.string.prompt_can_not_be_empty));
            } else {
                if (!NetworkManager.getInstance(mContext).isNetworkAvailable()) {
                    showNetworkUnavailable();
                    return;
                }
                username = userIDEditText.getText().toString();
                password = passwordEditText.getText().toString();
                // Loading stays visible until a callback branch hides it or navigates away.
                showLoading();
                UserService.logInInBackground(username, password, login_callback);

            }
        }
    };

    //切換登入模式
    View.OnClickListener smsLoginClick =  (v) -> startPhoneLogin((v));

    //登入後執行
    ResultCallback<JSONObject> login_callback = new ResultCallback<JSONObject>() {

        @Override
        public void onResult(boolean success, JSONObject result, ServiceConstants.ErrorHandler errorHandler) {
            if (success) {
                showMessage(AppConfig.VERSION +" " + getString(R.string.prompt_login_success));
                try {
                    // The role check is a substring match on the JSON text of the roles array, so
                    // ["admin","resident"] gives true. A missing user or roles key throws, which
                    // is caught below, and execution goes on to the user-info request.
                    String listRoleStr = result.getJSONObject("user").getJSONArray("roles").toString();
                    boolean isResident = false;
                    if (listRoleStr.contains("resident")) {
                        isResident = true;
                    }
                    if (isResident) {
                        // Non-resident accounts stop here with loading hidden and a message, and
                        // no user-info request is made.
                        LoginUser.getInstance().UserLogin(result);
                    } else {
                        hideLoading();
                        showMessage(AppConfig.VERSION + getString(R.string.user_login_only));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PreferenceHelper.putString(getApplicationContext(), "PREF_LOGIN_ACCOUNT", userIDEditText.getText().toString());
                PreferenceHelper.remove(getApplicationContext(), "PREF_LOGIN_ACCOUNT");
                // The second request runs only after a successful login, and its outcome alone
                // decides whether the screen closes.
                UserService.getMyUserInfo(((success1, result1, errorHandler1) -> {
                    handleLoginResult(success1, result1, errorHandler1);
                }));
            } else {
                // A null result gets the generic invalid-login message; otherwise the message
                // includes errorHandler.errorData. Both paths log the failure event.
                if (result == null) {
                    hideLoading();
                    showMessage(AppConfig.VERSION + " " + getString(R.string.loginfail_invalid));
                    GaTrackHelper.trackEvent(mContext, GaTrackHelper.EVENT_LOGIN_FAILED);
                } else {
                    hideLoading();
                    showMessage(AppConfig.VERSION + " " + getString(R.string.loginfail_msg) + " " + errorHandler.errorData);
                    GaTrackHelper.trackEvent(mContext, GaTrackHelper.EVENT_LOGIN_FAILED);
                }
            }
        };

        // Last step of the two-request chain: on success it marks the result OK, so a caller that
        // started this screen for a result sees it, then opens the main screen; on failure it
        // hides loading and shows the error data.
        private void handleLoginResult(boolean success, JSONObject result, ServiceConstants.ErrorHandler errorHandler){
            if (success) {
                setResult(RESULT_OK);
                goToMain();
                GaTrackHelper.trackEvent(mContext, GaTrackHelper.EVENT_LOGIN_SUCCESS);
            } else {
                hideLoading();
                showMessage(AppConfig.VERSION + " " + getString(R.string.loginfail_msg) + " " + errorHandler.errorData);
                GaTrackHelper.trackEvent(mContext, GaTrackHelper.EVENT_LOGIN_FAILED);
            }
        }
    };

    //跳轉到驗證登入

    private void startPhoneLogin(View v) {
        Intent intent = new Intent();
        intent.setClass(this, PhoneLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing PhoneLoginActivity and clears the activities
        // above it; finishing here lets the two login screens replace each other instead of
        // stacking.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showToast(R.string.verify_phone_switch_phone_login);
        finish();
    }

    /**
     * Wired to the register button in setupViews; all it does is close this screen.
     */
    private void onBackClick(View v) {
        finish();
    }

    private void showEnvironmentDialog(View v) {
        EnvironmentDialog environmentDialog = new EnvironmentDialog(this);
        environmentDialog.show();
    }

    private void showTokenExpiredDialog() {
        ConfirmDialogListener listener = new ConfirmDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        };
        // Both listener callbacks are empty, so either button only closes the reminder.
        showConfirmDialog(
                R.string.remind, R.string.remind_token_expired, R.string.login_again, listener);
    }

    protected void bindViews() {
        userIDEditText = (EditText) findViewById(R.id.userIDEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        loginButton = (Button) findViewById(R.id.loginButton);
        loginImageView = (ImageView) findViewById(R.id.logoImageView);
        smsLoginButton = (Button) findViewById(R.id.smsLoginButton);
        registBtn = (Button) findViewById(R.id.ReguistButton);
        changeTextView = (TextView) findViewById(R.id.changeTextView);
        //如果賠臺登出，則瑞將相關提示顯示
        if (showTokeExpire) {
            showTokenExpiredDialog();
            showTokeExpire = false;
        }
    }

    protected void readIntentExtras() {
        if(getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            // The flag keeps its default false unless the key is present.
            if (b.containsKey("EXTRA_TOKEN_EXPIRED")) {
                showTokeExpire = b.getBoolean("EXTRA_TOKEN_EXPIRED", false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected void setupViews() {
        loginButton.setOnClickListener(login_listener);
        smsLoginButton.setOnClickListener(smsLoginClick);
        registBtn.setOnClickListener((v) -> onBackClick(v));
        //如果一開始session中有帳號快取，則顯示在登入欄
        String account = PreferenceHelper.getString(getApplicationContext(), "PREF_LOGIN_ACCOUNT");
        userIDEditText.setText(account);
        //若是開發模式 則會顯示環境切換按銒
        if (!AppConfig.isReleaseBuild()) {
            changeTextView.setVisibility(View.VISIBLE);
            changeTextView.setOnClickListener((v) -> showEnvironmentDialog(v));
        }

        // The logo is decoded from resources and passed through ImageUtils.processBitmap before it
        // is displayed.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_login);
        bmp = ImageUtils.processBitmap(this, bmp);
        loginImageView.setImageBitmap(bmp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readIntentExtras must come first so that bindViews sees showTokeExpire, and bindViews
        // must precede setupViews, which sets listeners on the bound views.
        readIntentExtras();
        onPreInit();
        bindViews();
        setupViews();


        GaTrackHelper.trackPage(mContext, GaTrackHelper.PAGE_LOGIN);
        // Resets the launcher badge count to zero every time the login screen is created.
        ShortcutBadger.applyCount(getApplicationContext(), 0);
    }

    /**
     * Empty hook that runs after the extras are read and before the views are bound; subclasses
     * can override it.
     */
    protected void onPreInit() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes the screen, and every item returns true, marking it as
        // handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }
}
