/*
 * Drives a registration screen opened from a notification: it reads a community code from the
 * launching intent, fetches the matching family through FamiliesService, shows the community
 * address, and only after that succeeds creates the presenter. The presenter then calls back
 * through the RegisterNameVerifyView methods to show progress, errors and dialogs, start the
 * countdown, ask for law agreement, and open phone verification. Phone verification and phone
 * login both return under request code 1: an OK result joins the community, and any other result
 * logs the user out. Closing the screen logs out a user who is not yet valid.
 */
package com.norladex.cloudCommunity.activities.Phone.RegisterNameVerifyPhone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.activities.BaseActivity;
import com.norladex.cloudCommunity.activities.Phone.CountdownTimer;
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity;
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhoneActivity;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.dialog.ConfirmDialogK;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.family.FamiliesService;
import com.norladex.cloudCommunity.model.family.Family;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.user.LoginUser;

import common.UnitResult;
import app.util.PrefsStore;

public class RegisterNameVerifyPhoneActivity extends BaseActivity implements RegisterNameVerifyView {

    private RegisterNameVerifyPresenter presenter;

    /**
     * Its callbacks are set in initTimer, and the countdown is started only through updateTimer.
     */
    private CountdownTimer timerHandler = new CountdownTimer(); //倒數計時

    /**
     * Filled from the notification data before the family request and reused in joinCommunity
     * after verification returns.
     */
    private String communityCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be found first, because initData shows a loading state and its callback
        // writes to messageTextView.
        findViews();
        setupToolbar();
        initData();
        setLawTextListener();
    }

    protected void findViews() {
        messageTextView = (TextView) this.findViewById(R.id.message_text_view);
        fullnameEditText = (EditText) this.findViewById(R.id.fullname_edittextview);
        phoneEditText = (EditText) this.findViewById(R.id.phone_number_edittextview);
        timerRelativeLayout = findViewById(R.id.timer_relative_layout);
        timerTextRelativeLayout = findViewById(R.id.timer_text_relative_layout);
        timerTextView = (TextView) findViewById(R.id.timer_text_view);
        gotoVerifyCodeButton = findViewById(R.id.goto_verify_button);
        getVerifyTextView = (TextView) findViewById(R.id.get_verify_text_view);
        lawCheckBox = (CheckBox) findViewById(R.id.law_check_box);
        lawTextView = (TextView) findViewById(R.id.law_text_view);
    }

    protected void setupToolbar() {
        getToolbarHelper().setTitle(getString(R.string.register));

        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.icon_back_arrow);
        getToolbarHelper().getToolbar().setNavigationOnClickListener(this::onBackClicked);
    }

    /**
     * A missing or empty community code throws, and the error dialog's OK closes the screen; the
     * timer listener is still installed in that case.
     */
    protected void initData() {
        try {
            loadFamilyFromNotification();
        } catch (Exception e) {
            showErrorDialog(e.getMessage());
        }

        initTimer();
    }

    /**
     * The layout around the timer submits the name and phone, and the verify button opens phone
     * verification.
     */
    @Override
    public void setListeners() {
        timerRelativeLayout.setOnClickListener(this::onNextClicked);
        gotoVerifyCodeButton.setOnClickListener(this::onGetVerifyClicked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_name_verify_phone;
    }

    protected void initTimer() {
        timerHandler.setListener(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(String formattedTime) {
                timerTextView.setText(formattedTime);
            }

            @Override
            public void onFinish() {
                // Hides the countdown text and the verify button once time runs out.
                timerTextRelativeLayout.setVisibility(View.GONE);
                //可重新點選事件
                gotoVerifyCodeButton.setVisibility(View.GONE);
                getVerifyTextView.setAlpha((float) 0.5);
                getVerifyTextView.setAlpha((float) 1.0);
            }

            @Override
            public void onStart() {
                timerTextRelativeLayout.setVisibility(View.VISIBLE);
                // Shows the countdown and the verify button, and dims the prompt text to half
                // opacity while the timer runs.
                gotoVerifyCodeButton.setVisibility(View.VISIBLE);     //不可重新點選事件
                getVerifyTextView.setAlpha((float) 0.5);
            }
        });
    }

    /**
     * Called only from a successful family load, so presenter stays null until then; onNextClicked
     * relies on that null check.
     */
    protected void startPresenter() {
        presenter = new RegisterNameVerifyPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void onResultAndClose(int resultCode) {
        setResult(resultCode);
        finishPage();
    }

    /**
     * Restarts the countdown with a duration chosen by the presenter; onStart and onTick then
     * drive the timer views.
     */
    @Override
    public void updateTimer(long time) {
        timerHandler.start(time);
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by gotoVerifyPhone and gotoPhoneLogin, so both return here.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    presenter.joinCommunity(communityCode);
                } else {
                    LoginUser.getInstance().userLogoutInBackground();
                }
                break;
        }
    }

    @Override
    public void showError() {
        showToast(R.string.request_verify_phone_error);
    }

    @Override
    public void showNetworkError() {
        showToast(R.string.request_verify_phone_error_network);
    }

    @Override
    public void showLogoutDialog() {
        // OK clears the first-access preference, logs out and reopens phone login with the typed
        // number; Cancel only logs out.
        new ConfirmDialog.Builder(this)
                .setMessage(getString(R.string.error_fbid_id_not_fount))
                .setOnOkClickEvent(this::logoutAndGotoLogin)
                .setOnCancelClickEvent(RegisterNameVerifyPhoneActivity::logoutUser)
                .build().showIfCreated(this);
    }

    @Override
    public void showErrorDialog(String message) {
        new ConfirmDialogK.Builder(this)
                .setMessage(message)
                .setOnOkClickEvent(this::closeActivity)
                .build().showIfCreated(this);
    }

    @Override
    public void gotoVerifyPhone() {
        Intent intent = new Intent(this, VerifyPhoneActivity.class);
        // The phone number is taken as typed, with no validation at this point.
        intent.putExtra("userPhone", phoneEditText.getText().toString());
        intent.putExtra("EXTRA_FROM", "FROM_VERIFY_PHONE_ACTIVITY");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back through onActivityResult under request code 1.
        startActivityForResult(intent, 1);
    }

    private void onBackClicked(View view) {
        finishPage();
    }

    @Override
    public void showVerifyDialog() {
        new ConfirmDialogK.Builder(this)
                .setTitle(getString(R.string.check_invite_code))
                .setMessage(getString(R.string.check_invite_code_message))
                .build()
                .showIfCreated(this);
    }

    @Override
    public boolean checkLawAgreed() {
        // Shows the rules hint only when the box is unchecked; the return value lets the caller
        // stop its flow.
        if (!lawCheckBox.isChecked()) {
            new ConfirmDialogK.Builder(this)
                    .setTitle(getString(R.string.hint))
                    .setMessage(getString(R.string.check_rules))
                    .setOkText(getString(R.string.ok))
                    .build()
                    .showIfCreated(this);
        }

        return lawCheckBox.isChecked();
    }

    @Override
    public void finish() {
        // Every close that goes through finish(), including back and closeActivity, logs out a
        // user who is not valid yet.
        if (!LoginUser.getInstance().isValidUser()) LoginUser.getInstance().userLogoutInBackground();
        super.finish();
    }

    private void onNextClicked(View view) {
        // Guards taps made before the family load has created the presenter.
        if (presenter == null) return;
        showLoading();
        presenter.submit(fullnameEditText.getText().toString(), phoneEditText.getText().toString());
    }

    private void onGetVerifyClicked(View view) {
        gotoVerifyPhone();
    }

    private void openLawWebview(View view) {
        Intent i = new Intent(this, WebviewActivity.class);
        i.putExtra("EXTRA_WEBVIEW_URL", "https://blog.example/2018/10/app_30.html");
        i.putExtra("EXTRA_WEBVIEW_TITLE", getString(R.string.webpage_private_law));
        startActivity(i);
    }

    /**
     * Throws the same message when the extra is absent and when the code is empty; initData shows
     * that message in a dialog.
     */
    private void loadFamilyFromNotification() throws Exception {
        Intent intent = getIntent();
        NotificationData data = null;
        if (intent.hasExtra("NOTIFICATION_DATA")) {
            data = intent.getParcelableExtra("NOTIFICATION_DATA");
        } else {
            throw new Exception("資料錯誤，請洽系統管理員");
        }

        if (data.getCommunityCode().isEmpty()) {
            throw new Exception("資料錯誤，請洽系統管理員");
        }

        communityCode = data.getCommunityCode();

        // Matched by hideLoading at the start of onFamilyLoaded.
        showLoading();
        FamiliesService.getFamiliesFromVerifiedCode(communityCode, (success, family, error) -> onFamilyLoaded(success, family, error));
    }

    private void gotoPhoneLogin(String phone) {
        Intent intent = new Intent().setClass(this, PhoneLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_VERIFY_PHONE_NUM", phone);
        bundle.putString("EXTRA_FROM", "FROM_VERIFY_PHONE_ACTIVITY");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Returns the UnitResult singleton because the dialog builders take callbacks that yield a
     * value.
     */
    private UnitResult closeActivity() {
        goBack();
        return UnitResult.INSTANCE;
    }

    private UnitResult logoutAndGotoLogin() {
        PrefsStore.remove(getApplicationContext(), "PREF_IS_FIRST_ACCESS");
        LoginUser.getInstance().userLogoutInBackground();
        gotoPhoneLogin(phoneEditText.getText().toString());

        return UnitResult.INSTANCE;
    }

    private static UnitResult logoutUser() {
        LoginUser.getInstance().userLogoutInBackground();
        return UnitResult.INSTANCE;
    }

    /**
     * Handles the family lookup result: success writes the address and starts the presenter, and
     * any other outcome shows the server's message in a dialog whose OK closes the screen.
     */
    private void onFamilyLoaded(boolean success, Family family, ServiceConstants.ErrorHandler error) {
        hideLoading();
        if (success && family != null) {
            String address = family.getCommunity().getTitle();
            // Only communities that are not for a Norvalio store get building, floor and room
            // appended. Example: title "T", building 3, floor 5, room 2 gives "T" plus a new line
            // with family_address_format filled with "3", "5", "2", wrapped in
            // login_bind_exist_format.
            if (!family.getCommunity().isForNorvalioStore()) {
                String buildingStr = String.valueOf(family.getBuilding());
                String floorStr = String.valueOf(family.getFloor());
                String roomStr = String.valueOf(family.getRoom());
                address = address + "\n" + String.format(getString(R.string.login_bind_exist_format),
                        String.format(getString(R.string.family_address_format), buildingStr, floorStr, roomStr));
            }
            // The built address, with or without the building, floor and room line, fills the
            // screen's message format.
            messageTextView.setText(String.format(getString(R.string.register_name_verify_phone_message_format), address));
            startPresenter();
        } else {
            showErrorDialog(error.errorMessage);
        }
    }

    //［使用者條款文字］點擊事件
    private void setLawTextListener() {
        lawTextView.setOnClickListener(this::openLawWebview);
    }

    CheckBox lawCheckBox;
    private EditText fullnameEditText;
    private EditText phoneEditText;

    private View timerRelativeLayout;
    private View timerTextRelativeLayout;
    private TextView timerTextView;
    private View gotoVerifyCodeButton;
    private TextView getVerifyTextView;
    private TextView messageTextView;
    private TextView lawTextView;
}
