/*
 * Runs an in-app review flow in one dialog. Its text, button labels, visibility and click handlers
 * are held in fields and pushed to the views. requestCanReview asks the user service whether a
 * review is allowed; if so, it sets the fields up as a rating-plus-text form and shows it.
 * Sending, declining or cancelling submits a review, and declines go in as rating 0 with empty
 * text. A successful submit with rating 5 reconfigures the same dialog as a prompt to open the
 * store listing. Views are looked up only in onCreate, so values set after the first show reach
 * the screen only when rebound, as showRatingPrompt does.
 */
package com.norladex.cloudCommunity.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import config.AppConfig;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.communityPlus.R;

import org.json.JSONObject;

public class FeedbackDialog extends Dialog{

	private Context context;
	private UserService2 userService2;
	private String message = "";
	private String title = "";

	private TextView titleTextView;
	private TextView messageTextView;
	private TextView okTextView;
	private TextView cancelTextView;
	private RatingBar ratingBar;
	private EditText feedbackEditText;
	/**
	 * Whole-star rating from the bar; starts at 0 and changes only through onRatingChanged.
	 */
	private int rating;

	private String canelText = "";
	private String okText = "";
	
	private View.OnClickListener okClick;
	private View.OnClickListener cancelClick;
	
	/**
	 * Defaults to 0, which is View.VISIBLE, so the rating bar shows unless a caller hides it.
	 */
	private int ratingBarVisibility;
	private int feedbackEditTextVisibility = View.VISIBLE;
	
	public FeedbackDialog(Context context, UserService2 userService2) {
		super(context);
		this.context=context;
		this.userService2 = userService2;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_feedback);
	}
	
	
	private void setRating(int rating) {
		this.rating = rating;
	}
	
	private void bindTexts(){
		titleTextView.setText(title);
		messageTextView.setText(message);
		okTextView.setText(okText);
		cancelTextView.setText(canelText);
		
	}

	private void bindListeners(){
		cancelTextView.setOnClickListener(cancelClick);
		okTextView.setOnClickListener(okClick);
		ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);
	}
	
	/**
	 * An empty cancel text or message hides that view entirely (GONE, not just blank). The review
	 * form sets no message, so with the initial empty message its line is hidden.
	 */
	private void updateVisibility(){
		cancelTextView.setVisibility(canelText.isEmpty()? View.GONE : View.VISIBLE);

		messageTextView.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
		ratingBar.setVisibility(ratingBarVisibility);
		feedbackEditText.setVisibility(feedbackEditTextVisibility);
	}
	
	private void bindViews(){	
		titleTextView=(TextView)findViewById(R.id.titleTextView);
		messageTextView=(TextView)findViewById(R.id.messageTextView);
		ratingBar = (RatingBar)findViewById(R.id.ratingBar);
		okTextView = (TextView)findViewById(R.id.okTextView);
		cancelTextView = (TextView)findViewById(R.id.cancelTextView);
		feedbackEditText = (EditText)findViewById(R.id.inputEditText);
	}

	/**
	 * Reached only from onFeedbackResult, after a submit triggered from the already shown review
	 * form. onCreate has therefore bound the views, which lets this rebind texts, visibility and
	 * listeners directly before show.
	 */
	private void showRatingPrompt(){
		//title
		setTitle(context.getString(R.string.goto_feedback_google_play_dialog_title));
		//message
		setMessage(context.getString(R.string.feedback_message));
		//rating bar
		setRatingBarVisibility(View.GONE);
		setFeedbackEditTextVisibility(View.GONE);
		//buttons
		setOkText(context.getString(R.string.goto_feedback_google_play));
		setCancelText(context.getString(R.string.button_next_time));

		setOkClick((buttonView)->onGotoStoreClick(buttonView));
		setCancelClick((buttonView)->onLaterClick(buttonView));
		// Drops the onCancelSend listener set by showReviewDialog, so cancelling the store prompt
		// does not submit another empty review.
		setOnCancelListener(null);

		bindTexts();
		updateVisibility();
		bindListeners();
		show();
	}

	/**
	 * If no activity handles the store URL, the ActivityNotFoundException branch opens the web URL
	 * for the same package id instead.
	 */
	private void openStoreListing() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getMarketUrl("com.norladex.communityPlus")));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) { //google play not installed
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getWebUrl("com.norladex.communityPlus")));
			context.startActivity(intent);
		}
	}

	/**
	 * Shows the review form only when the call succeeded and the response has canReview true. Any
	 * exception, such as a null response or a missing key in JSONObject.getBoolean, is swallowed
	 * and nothing is shown.
	 */
	private void onCanReviewResult(boolean success, JSONObject response, ServiceConstants.ErrorHandler eh){
		try {
			if (success && response.getBoolean("canReview")) {
					showReviewDialog();
			}
		}catch (Exception e){}
	}
	//go to google play

	private void onGotoStoreClick(View buttonView){
		dismiss();
		openStoreListing();
	}

	private void onLaterClick(View buttonView){
		dismiss();
	}

	//feedback

	private void onFeedbackResult(int rating, boolean success, JSONObject resp, ServiceConstants.ErrorHandler eh){
		// The rating compared here is the value captured at submit time, not the current field.
		// Only a successful submit of exactly 5 leads to the store prompt, so declines (rating 0)
		// never do; on failure the error handler's message is toasted.
		if (success) {
				if (rating == 5) {
					showRatingPrompt();
				}
		} else
			Toast.makeText(context, eh.errorMessage, Toast.LENGTH_SHORT).show();
	}

	private void onRatingChanged(RatingBar rb, float rating, boolean fromUser){
		// The cast truncates the float star value, e.g. 4.5 becomes 4, so only a full five stars
		// can reach the store prompt.
		setRating((int) rating);
	}
	private void onSendFeedbackClick(View buttonView){
		submitFeedback(getRating(), getFeedbackText());
		dismiss();
	}

	private void onSendLaterClick(View buttonView){
		// Declining by button still submits a review, recorded as rating 0 with empty text.
		submitFeedback(0, "");
		dismiss();
	}

	/**
	 * Runs when the review form is cancelled rather than closed by a button; it submits the same
	 * empty review as the decline button.
	 */
	private void onCancelSend(DialogInterface dialog){
		submitFeedback(0, "");
		dialog.dismiss();
	}

	private void submitFeedback(int rating, String content){
        // The callback only carries success, response and error handler, so the lambda passes the
        // submitted rating along to onFeedbackResult.
        userService2.submitReview(rating, content, (success, resp, eh)->onFeedbackResult(rating, success, resp, eh));
	}




	public void setMessage(String message) {
		this.message = message;
	}

	public void setOkClick(View.OnClickListener okClick) {
		this.okClick = okClick;
	}

	public void setOkText(String okText) {
		this.okText = okText;
	}
	
	
	public void setRatingBarVisibility(int visibility) {
		this.ratingBarVisibility=visibility;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	/**
	 * Unlike showRatingPrompt, this does not call bindTexts or updateVisibility itself. The stored
	 * values reach the views through onCreate when show creates the dialog.
	 */
	public void showReviewDialog(){
		//title
		setTitle(context.getString(R.string.feedback_dialog_title));
		//rating bar
		setRatingBarVisibility(View.VISIBLE);
		//buttons
		setOkText(context.getString(R.string.button_send_feedback));
		setCancelText(context.getString(R.string.button_next_time));
		//handle click
		setOkClick((buttonView)->onSendFeedbackClick(buttonView));
		setCancelClick((buttonView)->onSendLaterClick(buttonView));
		setOnCancelListener((dialog)->onCancelSend(dialog));

		show();

	}

	public void requestCanReview(){
		userService2.getGuideInfo((boolean success, JSONObject response, ServiceConstants.ErrorHandler eh)->onCanReviewResult(success, response, eh));
	}

	public String getFeedbackText(){
		return feedbackEditText.getText().toString();
	}

	public int getRating() {
		return rating;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are bound first because the next three calls read them; they then apply whatever
		// the setters stored before show.
		bindViews();
		bindTexts();
		updateVisibility();
		bindListeners();
	}


	public void setCancelClick(View.OnClickListener cancelClick) {
		this.cancelClick = cancelClick;
	}


	public void setCancelText(String canel) {
		this.canelText = canel;
	}


	public void setFeedbackEditTextVisibility(int visibility) {
		this.feedbackEditTextVisibility = visibility;
		
	}
	
}
