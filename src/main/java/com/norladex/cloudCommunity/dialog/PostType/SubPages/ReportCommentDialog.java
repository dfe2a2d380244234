/*
 * Shows a cancelable list of report reasons for one comment under a report title and passes the
 * tapped reason to the listener together with the comment. The listener receives the row's
 * localized label text, not the reason enum value.
 */
package com.norladex.cloudCommunity.dialog.PostType.SubPages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.communityPlus.R;

import app.ui.dialog.PostTypeDialog;

public class ReportCommentDialog extends PostTypeDialog {
    private Comments.CommentReportType[] commentReportTypes;
    private Comments comments;
    private ReportListener refreshInterface;

    public ReportCommentDialog(Context context) {
        super(context);
    }

    public ReportCommentDialog(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_set_post_type);
        super.onCreate(savedInstanceState);
        setCancelable(true);
        bindViews();
        populateReportTypes();
        setupListeners();
    }

    /**
     * Only this constructor sets the reason array, comment and listener, and populateReportTypes
     * reads the array when the dialog is created.
     */
    public ReportCommentDialog(Context context, Comments.CommentReportType[] commentReportTypes, Comments comments, ReportListener refreshInterface) {
        super(context, R.style.Custom2Dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.refreshInterface = refreshInterface;
        this.commentReportTypes = commentReportTypes;
        this.comments = comments;
    }

    private void onReportTypeClick(String reportType, View v) {
        // Without a listener the tap is ignored and the dialog stays open; with one, the listener
        // is called before dismiss.
        if (refreshInterface != null) {
            refreshInterface.onReportSelected(comments, reportType);
            dismiss();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRootClick(View v) {
        dismiss();
    }

    public void populateReportTypes() {
        postTypeTextView.setVisibility(View.VISIBLE);
        postTypeTextView.setText(context.getResources().getString(R.string.report_title));
        typeContainer.removeAllViews();
        for (int i = 0; i < commentReportTypes.length; i++) {
            String optionString = getStringById(commentReportTypes[i].getStringId());
            TextView optionTextView = new TextView(context);
            // Every row, including the first, gets the separator background.
            optionTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_post_type_dialog_line));
            styleOptionText(optionTextView, optionString);
            typeContainer.addView(optionTextView);
            // The label string is captured per row, so each tap reports its own reason text.
            optionTextView.setOnClickListener((view) -> onReportTypeClick(optionString, view));
        }
    }

    public void setupListeners() {
        cancelButton.setOnClickListener((view) -> onCancelClick(view));
        rootView.setOnClickListener((view) -> onRootClick(view));
    }

    public interface ReportListener {
        public void onReportSelected(Comments pTimelineComments, String selectedReportText);
    }
}
