/*
 * Shows a cancelable action menu for one comment, with one row per entry of the given action type
 * array, labelled from its string id. Tapping a row dispatches on the action's numeric type. Edit
 * and the position action go to the listener along with the comment's list position, copy puts the
 * comment text on the clipboard, and the fourth type goes to the listener with the comment only. A
 * row tap, the cancel button or a root tap each dismiss the dialog.
 */
package com.norladex.cloudCommunity.dialog.PostType.SubPages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.Comments.CommentActionType;
import com.norladex.communityPlus.R;

import app.ui.dialog.PostTypeDialog;

public class CommentActionDialog extends PostTypeDialog {
    private Comments comments;
    private int position;
    private Context context;
    public CommentActionType[] optionArray;
    private CommentActionListener refreshInterface;

    /**
     * The order of optionArray sets the row order, and position is handed back unchanged to the
     * listener.
     */
    public CommentActionDialog(Context context, CommentActionType[] optionArray, Comments comments, int position, int index, CommentActionListener refreshInterface) {
        super(context, R.style.Custom2Dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.optionArray = optionArray;
        this.comments = comments;
        this.position = position;
        this.refreshInterface = refreshInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_set_post_type);
        super.onCreate(savedInstanceState);
        setCancelable(true);
        bindViews();
        populateOptions();
        setupListeners();
    }

    private void onOptionClicked(int optionType, View optionTextView) {
        // Types 0 to 3 map to edit, copy, position action and third action; any other type only
        // dismisses. A missing listener skips the callback, but the dialog still closes.
        switch (optionType) {
            case 0:
                if (refreshInterface != null) {
                    refreshInterface.onCommentEditRequested(comments, position);
                }
                break;
            case 1:
                // Copies the comment text as a plain-text clip labelled "text", then confirms with
                // a long toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", comments.getText());
                clipboard.setPrimaryClip(clip);

                //Send Success Message
                Toast.makeText(context, "已複製", Toast.LENGTH_LONG).show();
                break;
            case 2:
                if (refreshInterface != null) {
                    refreshInterface.onPositionAction(comments, position);
                }
                break;
            case 3:
                if (refreshInterface != null) {
                    refreshInterface.onThirdAction(comments);
                }
                break;
            default:
                break;
        }
        // Dismiss runs for every type after the action, so the listener is called while the dialog
        // is still showing.
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRootClick(View v) {
        dismiss();
    }

    public void populateOptions() {
        String optionString;
        TextView optionTextView;

        // The header is hidden, so this menu has no title.
        postTypeTextView.setVisibility(View.GONE);
        typeContainer.removeAllViews();
        for (int i = 0; i < optionArray.length; i++) {
            optionString = getStringById(optionArray[i].getStringId());
            optionTextView = new TextView(context);
            // Every row but the first gets the separator line background.
            if (i > 0) {
                optionTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_post_type_dialog_line));
            }
            styleOptionText(optionTextView, optionString);
            typeContainer.addView(optionTextView);

            // Copied into a per-iteration local so each lambda captures its own row's type.
            int finalOptionType = optionArray[i].getType();
            optionTextView.setOnClickListener((view) -> onOptionClicked(finalOptionType, view));
        }
    }

    public void setupListeners() {
        cancelButton.setOnClickListener((view) -> onCancelClick(view));
        rootView.setOnClickListener((view) -> onRootClick(view));
    }

    public interface CommentActionListener {
        void onCommentEditRequested(Comments comments, int position);

        void onThirdAction(Comments comments);

        void onPositionAction(Comments comments, int position);
    }
}
