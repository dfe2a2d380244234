/*
 * Shows a fixed two-option menu, report and block, for another user. Each tap first checks the
 * login; with no valid login the caller's onLoginRequired runs and the menu stays open. Otherwise
 * type 0 asks the caller to report. Type 1 opens a warning-styled confirmation whose OK passes the
 * user's object id to onBlockRequested, and the menu closes.
 */
package com.norladex.cloudCommunity.dialog.personalMoreDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.dialog.PostTypeDialog;

import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.user.User;
import com.norladex.communityPlus.R;

import kotlin.Unit;

public class PersonalMoreDialog extends PostTypeDialog {
	private Context context;
	private PersonalMoreActions personalMoreActions;
	/**
	 * Default options; each entry's getType value picks the case in onMoreOptionClicked.
	 */
	public PersonalMoreEnums.PersonalMoreEnum[] optionArray={PersonalMoreEnums.PersonalMoreEnum.REPORT, PersonalMoreEnums.PersonalMoreEnum.BLOCK};
	/**
	 * Replaced by the constructor's userInfo, so a null argument leaves this null.
	 */
	private User user=new User();

	private void onMoreOptionClicked(int position, final View v) {
		// This branch does not dismiss, so the menu is still open after the login prompt.
		if(!LoginUser.getInstance().isValidUser()){
			personalMoreActions.onLoginRequired();
		}else {
			switch (position) {
				case 0:
					personalMoreActions.onReportRequested();
					break;
				case 1:
					// Title is formatted with the user's nickname; blocking waits for the OK
					// button.
					new ConfirmDialog.Builder(context)
							.setTitle(context.getString(R.string.block_user_title_s, user.getNickname()))
							.setMessage(context.getString(R.string.block_user_message))
							.setOkButtonBgRes(R.drawable.dialog_btn_warning_selector)
							.setOkButtonText(getStringById(R.string.action_block))
							.setOkClickEvent(() -> blockUser())
							.build()
							.show();
					break;

				default:
					break;
			}

			dismiss();
		}
	}

	/**
	 * Returns Unit.INSTANCE because setOkClickEvent takes a Kotlin function.
	 */
	private Unit blockUser() {
		personalMoreActions.onBlockRequested(user.getObjectId());
		return Unit.INSTANCE;
	}

	private void onCancelClicked(final View v) {
		dismiss();
	}
	private void onRootClicked(final View v) {
		dismiss();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		this.setContentView(R.layout.dialog_set_post_type);
		super.onCreate(savedInstanceState);
		setCancelable(true);

		bindViews();
		populateOptions();
		bindClickListeners();
	}

	public void populateOptions() {
		postTypeTextView.setVisibility(View.GONE);
		typeContainer.removeAllViews();
		for(int i = 0; i < optionArray.length; ++i) {
			final String optionText = getStringById(optionArray[i].getStringId());
			final TextView optionTextView = new TextView(context);
			// Separator only from the second row on, so the two default options give one line.
			if(i>0){
				optionTextView.setBackgroundResource(R.drawable.ic_post_type_dialog_line);
			}
			styleOptionText(optionTextView, optionText);
			// Set after styleOptionText, so the warning color overrides whatever color that method
			// applied.
			optionTextView.setTextColor(ContextCompat.getColor(context, R.color.warning_text));
			final int arrayPosition = optionArray[i].getType();
			optionTextView.setOnClickListener(v -> onMoreOptionClicked(arrayPosition, v));
			typeContainer.addView(optionTextView);
		}
	}

	public void bindClickListeners() {
		cancelButton.setOnClickListener(v -> onCancelClicked(v));
		rootView.setOnClickListener(v -> onRootClicked(v));
	}

	public PersonalMoreDialog(Context context, User userInfo, PersonalMoreActions personalMoreActions) {
		super(context, R.style.Custom2Dialog);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context=context;
		this.user=userInfo;
		this.personalMoreActions=personalMoreActions;
	}
	/**
	 * Supplied by the caller, which performs the report, block and login steps itself.
	 */
	public interface PersonalMoreActions{
		void onReportRequested();
		void onBlockRequested(String userId);
		void onLoginRequired();
	}
}
