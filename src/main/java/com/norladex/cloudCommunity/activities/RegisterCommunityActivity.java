/*
 * Lets the user join a community by entering its code. Tapping OK sends the code to
 * CommunityService.joinByCode. On success, the returned user data is stored and the screen
 * finishes with RESULT_OK; on failure, the error message is shown.
 */
package com.norladex.cloudCommunity.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.community.CommunityService;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.communityPlus.R;

import javax.inject.Inject;

import org.json.JSONObject;

public class RegisterCommunityActivity extends InjectedRegisterCommunityActivity {
    @Inject LoginUser loginUser;

    private EditText communityCodeEditText;
    private Button okButton;
    private final String SCREEN_TITLE = "localbond_view_community_homepage";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_community;
    }

    protected void initBeforeViews() {

    }

    protected void bindViews() {
        okButton = (Button) findViewById(R.id.okButton);
        communityCodeEditText = (EditText) findViewById(R.id.communityCodeEditText);
    }

    protected void setupToolbar() {
        this.getToolBarHelper().setTitle(getString(R.string.portal_open_community_service));
        this.getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_top_cancel_selector);
        // The cancel icon finishes without calling setResult, so the caller gets RESULT_CANCELED.
        this.getToolBarHelper().getToolbar().setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view){
        finishWithSlideOut();
    }

    protected void setupListeners() {
        okButton.setOnClickListener(this::onOkClicked);
    }

    private void onOkClicked(View view){
        submitCommunityCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeViews();
        setupToolbar();
        bindViews();
        // Listeners are attached only after bindViews, because okButton is null until then.
        setupListeners();
    }

    private void submitCommunityCode() {
        final String code = communityCodeEditText.getText().toString();
        // Only an empty string is rejected; a code of spaces is sent as typed.
        if (code.isEmpty()) {
            showMessage(getString(R.string.community_code)+ getString(R.string.prompt_can_not_be_empty));
        } else {
            showProgressDialog(false);
            // The reply content is cast to JSONObject before it reaches onJoinResult.
            CommunityService.joinByCode(code, (ok, content, errorData) -> onJoinResult(ok, (JSONObject) content, errorData));
        }
    }

    private void onJoinResult(boolean ok, JSONObject content, ServiceConstants.ErrorHandler errorData){
        // Success needs both ok and non-null content. If setUserData throws, the exception is
        // swallowed and the screen stays open with no message.
        if (ok && content!=null) {
            try {
                loginUser.setUserData(content);
                setResult(RESULT_OK);
                finishWithSlideOut();
            }catch (Exception e){
            }
        } else {
            showMessage(errorData.errorMessage);
        }
        // Runs in both branches, including after finishWithSlideOut on success.
        hideLoading();
    }
}
