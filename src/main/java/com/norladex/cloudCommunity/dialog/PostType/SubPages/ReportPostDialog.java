/*
 * Shows a titled list of report reasons for one post. Tapping a reason logs an analytics event
 * when the event map has an entry for that reason's string resource id. BLOCK_POST then blocks the
 * post locally and runs the caller's callback. Any other reason sends a report with the reason
 * text through NewsService and toasts the reply. The dialog closes after either path.
 */
package com.norladex.cloudCommunity.dialog.PostType.SubPages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.dialog.PostTypeDialog;

import analytics.GaTrackHelper;

import com.norladex.cloudCommunity.model.Post.PostEnums;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.news.NewsService;
import com.norladex.communityPlus.R;

import blocklist.BlockedPostStore;

import java.util.Map;

public class ReportPostDialog extends PostTypeDialog {

	private Context context;
	private String postId;
	public PostEnums.ReportType[] optionArray;
	/**
	 * Keys are the string resource ids of the reasons, the value passed as position to
	 * onReportOptionClicked; values are analytics event ids.
	 */
	private Map<Integer,String> optionEventMap;
	private SimpleCallback onClickOptionListener;

	/**
	 * Only the message object is used; it must be a String, or the cast throws.
	 */
	private void showReportResult(boolean result, Object stringId, ServiceConstants.ErrorHandler checkFailedHandler) {
		Toast.makeText(context, (String) stringId, Toast.LENGTH_LONG).show();
	}

	private void onReportOptionClicked(int position, PostEnums.ReportType type,String text, View v) {
		if(optionEventMap!=null && optionEventMap.containsKey(position)) {
			GaTrackHelper.logUserActionWithId(context, optionEventMap.get(position), postId);
		}
		switch (type){
			case BLOCK_POST:
				// Handled locally with no network request; onClickOptionListener must be non-null
				// for this case.
				BlockedPostStore.INSTANCE.blockPost(postId);
				Toast.makeText(context, context.getString(R.string.has_blocked_post), Toast.LENGTH_LONG).show();
				onClickOptionListener.run();
				break;
			default:
				NewsService.getPostReport(postId, text,(result, o, errorhandler) -> showReportResult(result, o, errorhandler));
				break;
		}
		// Closes before the report reply arrives; the reply toast uses the stored context, not the
		// dialog.
		dismiss();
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
		populateReportOptions();
		bindClickListeners();
	}

	public void populateReportOptions() {
		// Unlike the post menu, this list shows a title row above the reasons.
		postTypeTextView.setVisibility(View.VISIBLE);
		postTypeTextView.setText(context.getResources().getString(R.string.report_title));

		typeContainer.removeAllViews();
		for(int i = 0; i < optionArray.length; ++i) {
			PostEnums.ReportType type = optionArray[i];
			final int resId = type.getStringId();

			final String optionText = getStringById(resId);
			final TextView optionTextView = new TextView(context);
			// Every row here, the first included, gets the separator background.
			optionTextView.setBackgroundResource(R.drawable.ic_post_type_dialog_line);
			styleOptionText(optionTextView, optionText);

			optionTextView.setOnClickListener(v -> onReportOptionClicked(resId, type,optionText, v));

			typeContainer.addView(optionTextView);
		}
	}
	/**
	 * The raw Map is assigned unchecked, so entries must be Integer resource ids mapped to String
	 * event ids.
	 */
	public void setOptionEventMap(Map optionEventMap) {
		this.optionEventMap = optionEventMap;
	}

	public void bindClickListeners() {
		cancelButton.setOnClickListener(v -> onCancelClicked(v));
		rootView.setOnClickListener(v -> onRootClicked(v));
	}
	public ReportPostDialog(Context context) {
		super(context);
	}
	/**
	 * The only constructor that sets context, reasons, post id and callback; the others leave them
	 * null.
	 */
	public ReportPostDialog(Context context, PostEnums.ReportType[] typeArray, String postId, SimpleCallback onClickOptionListener) {
		super(context, R.style.Custom2Dialog);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context=context;
		this.optionArray=typeArray;
		this.postId=postId;
		this.onClickOptionListener=onClickOptionListener;
	}
	public ReportPostDialog(Context context, int theme) {
		super(context, theme);
	}
}
