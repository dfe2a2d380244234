/*
 * Shows a popup menu of post actions, one row per entry of optionArray, and acts on the tapped
 * entry's type value. Type 0 opens CreatePostActivity with the post and its list position. Type 2
 * asks for confirmation, deletes through NewsService, shows the reply as a toast and, on success,
 * tells the refresh listener. onCreate sets the layout, calls the base onCreate, then binds views,
 * fills the option rows and sets the close listeners, in that order.
 */
package com.norladex.cloudCommunity.dialog.PostType.SubPages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.dialog.PostTypeDialog;

import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostActivity;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.model.Post.PostEnums;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.news.NewsService;
import com.norladex.communityPlus.R;

import callback.ResultCallback;

import kotlin.Unit;

public class PostTypeMenuDialog extends PostTypeDialog {
	/**
	 * Extra key under which the list position is handed to CreatePostActivity, next to the post
	 * itself.
	 */
	private static final String FRAGMENT_ARG_POSITION = "FRAGMENT_ARG_POSITION";
	private Context context;
	private int position;
	public PostEnums.ActionType[] optionArray;
	private News news;
	private PostTypeRefreshListener refreshInterface;

	/**
	 * The delete request is sent only from the OK action of the confirmation dialog, with the
	 * post's object id, and handler receives the outcome; the lambda returns Unit.INSTANCE because
	 * the builder takes a Kotlin function.
	 */
	public void confirmDeletePost(Context context, News news, ResultCallback handler) {

		new ConfirmDialog.Builder(context)
				.setTitle(context.getString(R.string.delete_post_title))
				.setMessage(context.getString(R.string.delete_post_message))
				.setOkClickEvent(() -> {
					NewsService.deleteOnePost(
							news.getObjectId(), handler);
					return Unit.INSTANCE;
				})
				.build()
				.show();
	}
	/**
	 * Implemented by the list owner; called after a successful delete with the tapped option's
	 * text and the position given to the constructor.
	 */
	public interface PostTypeRefreshListener{
		void onPostTypeChanged(String result, int position);
	}
	/**
	 * position is the action type value from getType, not the row index: 0 edits, 2 deletes, any
	 * other value does nothing, and the menu closes in every case.
	 */
	private void onOptionClicked(int position, String text, final View v) {
		switch (position) {
			// edit post
			case 0: {
				Intent intent = new Intent(getContext(), CreatePostActivity.class);
				intent.putExtra("EXTRA_FRAGMENT_NEWS_DATA", news);
				intent.putExtra(FRAGMENT_ARG_POSITION, this.position);
				context.startActivity(intent);
				break;
			}
			// delete post
			case 2:
				// Both branches cast the service's message to String and toast it; only success
				// notifies the listener, and only when one was supplied; anything thrown inside is
				// swallowed.
				confirmDeletePost(context, news, (result, o, errorhandler) -> {
					try {
						if(result) {
							Toast.makeText(context, (String) o, Toast.LENGTH_LONG).show();
							if (refreshInterface != null)
								refreshInterface.onPostTypeChanged(text, this.position);
						}else{
							Toast.makeText(context, (String) o, Toast.LENGTH_LONG).show();
						}

					} catch (Throwable t) {
						// failures while reporting the result are ignored
					}
				});
				break;
			default:
				break;
		}
		// Runs right away, before the delete confirmation is answered; the confirmation dialog is
		// built on the stored context and stays up on its own.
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
		populateOptions();
		bindClickListeners();
	}

	public void populateOptions() {

		postTypeTextView.setVisibility(View.GONE);

		// Clearing first means a second call rebuilds the rows instead of appending duplicates.
		typeContainer.removeAllViews();
		for(int i = 0; i < optionArray.length; ++i) {
			final String optionText = getStringById(optionArray[i].getStringId());
			final TextView optionTextView = new TextView(context);

			// Only rows after the first get the separator drawable, so three options give two
			// separators.
			if(i>0) {
				optionTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_post_type_dialog_line));
			}

			styleOptionText(optionTextView, optionText);
			// Copied into a final local so each row's listener keeps its own action type.
			final int arrayPosition = optionArray[i].getType();
			optionTextView.setOnClickListener(v -> onOptionClicked(arrayPosition, optionText, v));

			typeContainer.addView(optionTextView);
		}
	}

	public void bindClickListeners() {

		cancelButton.setOnClickListener(v -> onCancelClicked(v));
		rootView.setOnClickListener(v -> onRootClicked(v));
	}

	/**
	 * Only the six-argument constructor sets context, options, post and position, which
	 * populateOptions and onOptionClicked read.
	 */
	public PostTypeMenuDialog(final Context context) {
		super(context);
	}

	public PostTypeMenuDialog(final Context context, PostEnums.ActionType[] optionArray, News news, int position, int flags, PostTypeRefreshListener refreshListener) {
		super(context, R.style.Custom2Dialog);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.optionArray = optionArray;
		this.news = news;
		this.position = position;
		refreshInterface = refreshListener;
	}

	public PostTypeMenuDialog(final Context context, final int theme) {
		super(context, theme);
	}
}
