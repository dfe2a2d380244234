/*
 * Screen where the user types an SMS code into four one-character boxes for the phone number
 * passed in the launching intent. Typing moves focus forward, and backspace on an empty box clears
 * and focuses the previous one. A character in the fourth box submits the joined code through
 * PhoneVerifyApi. On success the returned phone and verified flag are saved to LoginUser, the
 * VERIFY_PHONE_TIME cache entry is removed, the Firebase token is registered and the screen
 * finishes with RESULT_OK; on failure the boxes are cleared and the error is shown.
 */
package com.norladex.cloudCommunity.activities.Phone.VerifyCode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.ActivityUtilsKt;
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;
import com.norladex.communityPlus.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeActivity extends VerifyCodeActivityBase{

    private EditText verifyCodeEditText1, verifyCodeEditText2, verifyCodeEditText3, verifyCodeEditText4;
    private TextView sendToTitleTextView, descOfMessageTextView;

    /**
     * Characters per box, not the length of the whole code; a box advances or submits once it
     * holds exactly this many.
     */
    private int verificationCodeLength = 1;

    private String userRegisterPhoneNumber;

    /**
     * These four are assigned by VerifyCodeActivityInjector, so they stay package-private and are
     * null until injection has run.
     */
    PhoneVerifyApi model;
    LoginUser loginUser;
    UserService2 userService2;
    LocalCacheHelper localCacheHelper2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input_verify_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the phone number must be read before setupDescription formats it, and
        // views must be bound before the description and input listeners use them.
        readIntentExtras();
        setupToolbar();
        bindViews();
        setupDescription();
        setupCodeInputs();
        toggleKeyboard();
    }

    protected void setupToolbar() {
        // 设置标题
        getToolBarHelper().setTitle(getString(R.string.verify_code_title));
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
        getToolBarHelper().getToolbar().setNavigationOnClickListener(v -> onBackClicked(v));
    }

    protected void readIntentExtras(){
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("userPhone")) {
                    this.userRegisterPhoneNumber = bundle.getString("userPhone");
                }
            }
        }catch (Exception e) {}
    }

    protected void bindViews() {
        this.sendToTitleTextView = findViewById(R.id.sendToTitleTextView);
        this.verifyCodeEditText1 = findViewById(R.id.verifyCodeEditText1);
        this.verifyCodeEditText2 = findViewById(R.id.verifyCodeEditText2);
        this.verifyCodeEditText3 = findViewById(R.id.verifyCodeEditText3);
        this.verifyCodeEditText4 = findViewById(R.id.verifyCodeEditText4);
        this.descOfMessageTextView = findViewById(R.id.descOfMessageTextView);
    }

    protected void setupDescription() {
        try {
            int phoneVisibleLength = 4;
            // 使用“-”分割手机号
            StringBuffer phone = new StringBuffer(this.userRegisterPhoneNumber);
            // Inserts a hyphen after the fourth character, so 12345678 becomes 1234-5678; a number
            // shorter than four characters throws, and the screen finishes instead.
            phone.insert(phoneVisibleLength, "-");
            String introduceStr = String.format(getString(R.string.verify_phone_step_2), phone.toString());
            sendToTitleTextView.setText(introduceStr);
        } catch (StringIndexOutOfBoundsException e) {
            hideKeyboardAndFinish();
        }

        // 设置已发送短信的说明文本
        String descOfMessage = ActivityUtilsKt.getLocalizedString(this, "description_of_send_message");
        descOfMessageTextView.setText(descOfMessage);
    }

    // 获得验证码输入框中用户输入的 token 并提交
    public void submitVerifyCode() {
        StringBuilder sbTokenCode;
        sbTokenCode = new StringBuilder();
        // The boxes are joined in order, so 1, 2, 3, 4 give "1234"; an empty box adds nothing,
        // which gives a shorter token.
        sbTokenCode.append(verifyCodeEditText1.getText().toString())
                .append(verifyCodeEditText2.getText().toString())
                .append(verifyCodeEditText3.getText().toString())
                .append(verifyCodeEditText4.getText().toString());

        String tokenCode = sbTokenCode.toString();

        // The callback casts the result to JSONObject, so a result of any other type throws
        // ClassCastException.
        model.submitVerifyCode(tokenCode, (success, res, errorHandler) -> onVerifyCodeResult(success, (JSONObject) res, errorHandler));
    }

    //function for model result
    private void onVerifyCodeResult(boolean success, JSONObject res, ServiceConstants.ErrorHandler errorHandler){
        // 如果 token 合法，隐藏键盘，并且结束 “输入界面”。
        if (success) {
            // saveUserPhone runs before the message is read, so user data is stored even when
            // "message" is missing; in that case onVerifySuccess is skipped, with no RESULT_OK and
            // no finish, but the token is still registered and the keyboard hidden.
            saveUserPhone(res);
            try {
                String message = res.getString("message");
                onVerifySuccess(message);
            } catch(JSONException ignored) {}
            userService2.registerFirebaseToken();
            hideKeyboard();
        } else {
            toggleKeyboard();
            clearCodeInputs();
            // errorHandler is dereferenced only here, so the API must pass one whenever success is
            // false.
            showMessage(errorHandler.errorMessage);
        }
    }

    private void onVerifySuccess(String message) {
        showMessage(message);
        // The result is set before finishing so the launching screen receives RESULT_OK.
        setResult(RESULT_OK);
        hideKeyboardAndFinish();
    }

    private void saveUserPhone(JSONObject res){
        // Steps run in order and any exception stops the rest: without userPhone nothing changes,
        // while without isVerified the phone is set on the in-memory LoginUser but not stored, and
        // VERIFY_PHONE_TIME stays cached.
        try {
            String phone = res.getString("userPhone");
            loginUser.setPhone(phone);
            boolean isPhoneVerified = res.getBoolean("isVerified");
            loginUser.setPhoneVerified(isPhoneVerified);
            loginUser.storeToPreference();

            localCacheHelper2.remove("VERIFY_PHONE_TIME");
        } catch (Exception ignored){}
    }

    // 第一次检测，当输入框里有且仅有一个有效字符时，切换到下一个输入框。
    // 第二次检测，当无论哪个输入框，当用户按删除键时，且内容为空，回到前一个输入框。
    public TextWatcher createTextWatcher (final EditText editText, final EditText nextEditText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the watched box itself; a paste that leaves two characters does not match
                // length 1, so focus stays put.
                if (editText.getText().toString().length() == verificationCodeLength) {
                    nextEditText.requestFocus();
                }
            }
        };
    }

    public View.OnKeyListener createKeyListener (final EditText currentEditText, final EditText previousEditText) {
        return (v, keyCode, event) -> {
            // Acts only on key-up, so one backspace on an empty box both focuses and clears the
            // previous box; returning false leaves normal key handling in place.
            if (currentEditText.getText().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                previousEditText.requestFocus();
                previousEditText.setText("");
            }
            return false;
        };
    }

    // 返回上一页
    private void onBackClicked(View view) {
        finishWithSlideOut();
    }

    private void setupCodeInputs() {
        verifyCodeEditText1.addTextChangedListener(createTextWatcher(verifyCodeEditText1, verifyCodeEditText2));
        verifyCodeEditText2.addTextChangedListener(createTextWatcher(verifyCodeEditText2, verifyCodeEditText3));
        verifyCodeEditText3.addTextChangedListener(createTextWatcher(verifyCodeEditText3, verifyCodeEditText4));

        // Box 1 names itself as the previous box, so backspace there only refocuses and clears a
        // box that is already empty.
        verifyCodeEditText1.setOnKeyListener(createKeyListener(verifyCodeEditText1, verifyCodeEditText1));
        verifyCodeEditText2.setOnKeyListener(createKeyListener(verifyCodeEditText2, verifyCodeEditText1));
        verifyCodeEditText3.setOnKeyListener(createKeyListener(verifyCodeEditText3, verifyCodeEditText2));
        verifyCodeEditText4.setOnKeyListener(createKeyListener(verifyCodeEditText4, verifyCodeEditText3));

        verifyCodeEditText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Box 4 submits instead of moving focus, even if earlier boxes are empty;
                // clearCodeInputs sets it to length 0, so clearing never resubmits.
                if(s.length() == VerifyCodeActivity.this.verificationCodeLength) submitVerifyCode();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void clearCodeInputs() {
        // Focus moves to box 1 first; clearing each box fires its watcher with length 0, so focus
        // does not jump forward and nothing is submitted.
        verifyCodeEditText1.requestFocus();
        verifyCodeEditText1.setText("");
        verifyCodeEditText2.setText("");
        verifyCodeEditText3.setText("");
        verifyCodeEditText4.setText("");
    }

}
