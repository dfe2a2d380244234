/*
 * Runs the event sign-up screen as the view side of a presenter: name and phone edits and the
 * terms tick all feed presenter.checkInput, which answers through setSendVerifyEnabled. Sending a
 * code shows loading and calls sendVerifyCode; on success the presenter calls showVerifyCodeInput,
 * which locks the inputs, starts the countdown and verifies the code as it is typed.
 * showAddressForm then hides the SMS sections and adds an AddressFragment carrying the presenter's
 * sign-up info, and returnEventCode hands the event code back as the activity result. Every exit
 * goes through finish, which logs out a user who is not valid.
 */
package com.norladex.cloudCommunity.signUpEvent;

import databinding.SignUpBinding;

import result.UnitResult;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.fragment.AddressFragment;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.utils.PhoneUtils;

import params.SignUpArgs;

import analytics.GaTrackHelper;

import app.util.PrefsStore;

public class UserSignUpOfEventActivity extends BaseActivityViewBinding implements SignUpView {
    private static final String TAG = "EventRegisterActivity";
    /**
     * Boolean intent extra read in initComponents, defaulting to false; when true, leaving by back
     * or the toolbar arrow first asks for confirmation.
     */
    public static final String INTENT_KEY_DIALOG_BEFORE_LEAVING = "dialogBeforeLeaving";
    private SignUpPresenter presenter;
    private SignUpBinding binding;
    private String toolbarTitle = "";
    private Boolean dialogBeforeLeaving = false;
    /**
     * Kept so showVerifyCodeInput can remove the previous watcher before adding a new one; without
     * that, each resend would stack another watcher and verify the code once per stacked listener.
     */
    private TextWatcher verifyCodeWatcher;
    /**
     * Toggles the tick before calling checkInput, so validation sees the new state: an unticked
     * box becomes selected and the presenter is passed true.
     */
    private View.OnClickListener termClickEvent = view -> {
        GaTrackHelper.logUserAction(this, new UserActionLog()
                .setFuncName("as_agree_click"));

        presenter.trackClick("填寫註冊資料", "我同意勾選按鍵");
        binding.termImageView.setSelected(!binding.termImageView.isSelected());
        presenter.checkInput(binding.nameEditText.getText().toString(),
                binding.phoneEditText.getText().toString(),
                binding.termImageView.isSelected());
    };

    /**
     * Shared by the name and phone fields; every finished edit revalidates with the current text
     * of both fields and the tick state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.checkInput(binding.nameEditText.getText().toString(),
                    binding.phoneEditText.getText().toString(),
                    binding.termImageView.isSelected());
        }
    };


    /**
     * Confirm callback for the leave dialog; it must return UnitResult to match the callback type,
     * and it closes through finish so the logout check still runs.
     */
    private UnitResult finishFromDialog() {
        this.finish();
        return UnitResult.INSTANCE;
    }

    @Override
    public void refreshData() {
        // Only records a boolean flag in preferences; nothing is reloaded here.
        PrefsStore.putBoolean(this, "REF_REFRESH_DATA", true);
    }


    private void onTermLinkClick(View view) {
        openRegistrationGuide();
    }

    private void onSendVerifyClick(View view) {
        GaTrackHelper.logUserAction(this, new UserActionLog()
                .setFuncName("as_phone_check_click"));

        presenter.trackClick("填寫註冊資料", "發送驗證碼");

        // The loading indicator raised here is cleared in showVerifyCodeInput once the presenter
        // reports the code was sent.
        showLoading(false);
        presenter.sendVerifyCode(binding.nameEditText.getText().toString(),
                binding.phoneEditText.getText().toString());
    }

    /**
     * The phone is the one captured when the code input was shown, not re-read from the phone
     * field, which is disabled by then.
     */
    private void onReconfirmClick(String phone, View view) {
        presenter.verifyCode(phone, binding.verifyCodeEditText.getText().toString());
        GaTrackHelper.logUserActionByFunc(view.getContext(), "as_verify_click");
    }

    private void logoutIfInvalid() {
        if (!LoginUser.getInstance().isValidUser()) {
            LoginUser.getInstance().userLogoutInBackground();
        }
    }

    @Override
    public void finish() {
        // Runs before super.finish on every exit path (back press, dialog confirm and
        // returnEventCode), so an invalid user is logged out in the background whichever way the
        // screen closes.
        logoutIfInvalid();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        presenter.trackClick("填寫註冊資料", "關閉");

        // With the extra set, closing waits for the dialog's confirm; dismissing the dialog keeps
        // the screen open.
        if (dialogBeforeLeaving) {
            new ConfirmDialog.Builder(this)
                    .setMessage(getStringByKey("notice_when_leaving_register_via_event"))
                    .setOnConfirm(this::finishFromDialog)
                    .build()
                    .show(this);
        } else {
            this.finish();
        }
    }

    private void openRegistrationGuide() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", "https://blog.example/2018/10/app_30.html");
        intent.putExtra("EXTRA_WEBVIEW_TITLE", getString(2131822005));
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate so getViewBinding already returns a non-null binding if
        // the base class asks for it then.
        binding = SignUpBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        GaTrackHelper.logUserAction(this, new UserActionLog()
                .setFuncName("activity_signup"));

        // setupViews calls the presenter, so initComponents must already have created it by this
        // point.
        setupViews();
    }

    @Override
    public void setupViews() {
        binding.titleTextView.setText(getString(R.string.event_register_title));
        binding.nameEditText.setHint(getString(R.string.register_input_user_name_hint));
        binding.termImageView.setOnClickListener(termClickEvent);
        // Starts unticked, so checkInput receives false until the user taps the box.
        binding.termImageView.setSelected(false);
        binding.termLinkTextView.setOnClickListener(this::onTermLinkClick);
        binding.nameEditText.addTextChangedListener(textWatcher);
        binding.phoneEditText.addTextChangedListener(textWatcher);
        binding.sendVerifySMSButton.setOnClickListener(this::onSendVerifyClick);
        // Called after the text watchers are attached, so if the presenter answers with fillForm,
        // the setText calls trigger checkInput on the prefilled values.
        presenter.loadUserInfo();
    }

    @Override
    protected void initComponents() {
        presenter = new SignUpPresenterImpl(this, new SignUpModel());
        // Read here so onBackPressed knows whether to show the leave dialog.
        dialogBeforeLeaving = getIntent().getBooleanExtra(INTENT_KEY_DIALOG_BEFORE_LEAVING, false);
    }

    /**
     * Sends the event code back with RESULT_OK, then finishes, which also applies the invalid-user
     * logout.
     */
    @Override
    public void returnEventCode(String eventCode) {
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("eventCode", eventCode);
            setResult(RESULT_OK, returnIntent);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter when the activity is destroyed.
        presenter.detach();
    }

    @Override
    public void setSendVerifyEnabled(boolean flag) {
        binding.sendVerifySMSButton.setEnabled(flag);
    }

    @Override
    public void setReconfirmEnabled(Boolean flag) {
        binding.reconfirmVerifyCode.setEnabled(flag);
    }

    /**
     * Called once the phone is verified: the SMS sections go away, the phone stays locked while
     * the name is editable again, and AddressFragment is added into pageContentLayout with
     * SignUpArgs built from the presenter's sign-up info.
     */
    @Override
    public void showAddressForm() {
        binding.smsSendContainer.setVisibility(View.GONE);
        binding.smsEnterContainer.setVisibility(View.GONE);
        binding.timeDownContainer.setVisibility(View.GONE);
        binding.nameEditText.setEnabled(true);
        binding.phoneEditText.setEnabled(false);
        binding.addressContainer.setVisibility(View.VISIBLE);
        hideKeyboard();

        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();

        Fragment addressFragment = new AddressFragment();
        Bundle eventContent = new Bundle();
        eventContent.putParcelable(AddressFragment.Companion.getArgsKey(),
                new SignUpArgs(presenter.getSignUpInfo(), "填寫註冊資料"));
        addressFragment.setArguments(eventContent);

        fr.add(R.id.pageContentLayout, addressFragment);
        fr.commit();
    }

    /**
     * mode is a View visibility constant for the countdown row. Passing INVISIBLE also locks name,
     * phone and the send button, because only GONE unlocks them.
     */
    @Override
    public void setSmsInputVisibility(int mode) {
        binding.timeDownContainer.setVisibility(mode);
        // Name, phone and send button are editable only while the countdown is hidden
        binding.nameEditText.setEnabled(mode == View.GONE);
        binding.phoneEditText.setEnabled(mode == View.GONE);
        binding.sendVerifySMSButton.setEnabled(mode == View.GONE);
    }

    @Override
    public void setTimeDownText(String timeText) {
        binding.timeDownTextView.setText(timeText);
    }

    /**
     * After a successful send it hides loading, shows the code entry, locks the inputs and starts
     * the countdown. The code can then be checked by typing or by the reconfirm button, both for
     * the same captured phone.
     */
    @Override
    public void showVerifyCodeInput(String phone) {
        hideLoading();
        Toast.makeText(this, R.string.sms_send_success, Toast.LENGTH_SHORT).show();
        binding.smsEnterContainer.setVisibility(View.VISIBLE);
        binding.verifyCodeMessageTextView.setText(getString(R.string.register_verify_code_message,
                PhoneUtils.formatPhone(phone)));

        setSmsInputVisibility(View.VISIBLE);
        presenter.startCountDown();
        if (verifyCodeWatcher != null) {
            binding.verifyCodeEditText.removeTextChangedListener(verifyCodeWatcher);
        }
        verifyCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including partial codes; deciding when a code is complete
                // is left to the presenter.
                presenter.verifyCode(phone, s.toString());
            }
        };
        binding.verifyCodeEditText.addTextChangedListener(verifyCodeWatcher);

        // setOnClickListener replaces any earlier listener, so repeated sends do not stack clicks
        // the way text watchers would.
        binding.reconfirmVerifyCode.setOnClickListener(view -> onReconfirmClick(phone, view));
    }

    @Override
    public void showSendError() {
        Toast.makeText(this, R.string.sms_send_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setupToolbar() {
        // toolbarTitle stays an empty string, so the visible heading comes from titleTextView
        // instead.
        super.initToolbar(binding.toolbar, toolbarTitle, R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar arrow goes through onBackPressed, so it gets the same tracking and leave
            // dialog as the system back button; other items return false.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected SignUpBinding getViewBinding() {
        return binding;
    }

    /**
     * The setText calls trigger the shared text watcher, so the form is revalidated right after
     * prefilling.
     */
    @Override
    public void fillForm(String name, String phone) {
        binding.nameEditText.setText(name);
        binding.phoneEditText.setText(phone);
    }

}
