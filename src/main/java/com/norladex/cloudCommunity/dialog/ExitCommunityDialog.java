/*
 * Asks why the user is leaving a community through a radio group of reasons, including an "other"
 * choice with a free-text field. The chosen reason is handed to an OnConfirmListener. The
 * constructor sets the window and content, binds views and wires the radio listeners. onCreate
 * then fills the texts and attaches the OK, cancel and clear handlers. Checking "other" shows the
 * text field, and tapping the already-checked radio clears the selection. OK resolves the reason
 * and then dismisses; no choice, or blank "other" text, falls back to the empty-reason string.
 */
package com.norladex.cloudCommunity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;

public class ExitCommunityDialog extends Dialog {
    protected TextView titleTextView;
    protected TextView okTextView;
    protected TextView cancelTextView;
    EditText inputEditText;
    ImageView clearImageView;
    ConstraintLayout parentConstraint;

    /**
     * Dismisses by default. Any replacement must be set before onCreate, because
     * bindClickListeners reads this field only at that point.
     */
    View.OnClickListener cancelClick = this::onCancelClick;
    /**
     * Must be set through setOkClick before OK is tapped, since onOkClick invokes it directly.
     */
    OnConfirmListener okClick;

    private RadioGroup.OnCheckedChangeListener radioGroupListener = (group, checkedId) -> {
        onReasonChanged(group, checkedId);
    };
    private RadioGroup reasonGroup;
    private RadioButton otherRadioBtn;
    private RadioButton moveOutRadioBtn;
    private RadioButton soldRadioBtn;
    private RadioButton moveAwayRadioBtn;

    /**
     * A RadioButton ignores taps on itself while it is checked, so this listener remembers the
     * last tapped id and clears the whole group when the same id is tapped twice in a row.
     */
    private View.OnClickListener radioListener = new View.OnClickListener() {
        // -1 means no prior tap; it matches View.NO_ID, which no resource id can equal.
        private int lastRadioId = -1;

        @Override
        public void onClick(View view) {
            // deselect radio button

            if (lastRadioId == view.getId()) {
                // clearCheck reports checkedId -1, and onReasonChanged returns early for it, so
                // the text field has to be hidden here explicitly.
                reasonGroup.clearCheck();
                // hide the input field
                inputEditText.setVisibility(View.GONE);
                // reset lastRadioId to allow for re-select
                lastRadioId = -1;
            } else {
                lastRadioId = view.getId();
            }
        }
    };

    public ExitCommunityDialog(Context context) {
        super(context);

        // Runs entirely before onCreate, so the listeners can already refer to the bound views.
        setupWindow();
        bindViews();
        setListeners();
    }

    private void bindViews() {
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        okTextView = (TextView) findViewById(R.id.okTextView);
        cancelTextView = (TextView) findViewById(R.id.cancelTextView);
        inputEditText = (EditText) findViewById(R.id.inputEditText);
        clearImageView = (ImageView) findViewById(R.id.clearImageView);
        parentConstraint = (ConstraintLayout) findViewById(R.id.parentConstraint);
        reasonGroup = (RadioGroup) findViewById(R.id.exitCommunityReasonGroup);
        inputEditText = (EditText) findViewById(R.id.inputEditText);
        otherRadioBtn = (RadioButton) findViewById(R.id.otherRadioBtn);
        moveOutRadioBtn = (RadioButton) findViewById(R.id.moveOutRadioBtn);
        soldRadioBtn = (RadioButton) findViewById(R.id.soldRadioBtn);
        moveAwayRadioBtn = (RadioButton) findViewById(R.id.moveAwayRadioBtn);
    }

    /**
     * get the checked reason, or the typed reason when "other" is checked
     */
    private String getSelectedReason() {
        // With nothing checked the id is -1, findViewById returns null, and the method returns the
        // empty-reason string.
        RadioButton radioButton = reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
        if (null == radioButton) {
            return getContext().getString(R.string.exit_community_reason_empty);
        }
        String checkedReason = radioButton.getText().toString();
        // "Other" is recognized by matching its label against the resource string, so the two must
        // stay identical. For example, "other" with typed text returns that text, "other" with no
        // text returns the empty-reason string, and whitespace-only text counts as non-empty and
        // is returned as is.
        if (checkedReason.equals(getContext().getString(R.string.exit_community_reason_other))) {
            String reason = inputEditText.getText().toString();
            if (reason.isEmpty()) {
                return getContext().getString(R.string.exit_community_reason_empty);
            }
            return reason;
        }
        return checkedReason;
    }

    private void setupWindow() {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_exit_community);

        bindViews();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Called with -1 after clearCheck; the null check returns early and leaves the field's
     * visibility to radioListener.
     */
    private void onReasonChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (null == radioButton) {
            return;
        }
        String checkedReason = radioButton.getText().toString();
        if (checkedReason.equals(getContext().getString(R.string.exit_community_reason_other))) {
            inputEditText.setVisibility(View.VISIBLE);
        } else {
            inputEditText.setVisibility(View.GONE);
        }
    }

    private void onOkClick(View view) {
        // The reason is read and delivered first, and the dialog dismisses only after the listener
        // returns.
        okClick.onConfirm(view, getSelectedReason());
        dismiss();
    }

    private void onClearClick(View view) {
        inputEditText.setText("");
    }

    private void setListeners() {
        reasonGroup.setOnCheckedChangeListener(radioGroupListener);
        otherRadioBtn.setOnClickListener(radioListener);
        moveOutRadioBtn.setOnClickListener(radioListener);
        soldRadioBtn.setOnClickListener(radioListener);
        moveAwayRadioBtn.setOnClickListener(radioListener);
    }

    private void setTexts() {
        Context context = getContext();
        titleTextView.setText(context.getString(R.string.dialog_exit_community_title));
        okTextView.setText(context.getString(R.string.button_ok));
        cancelTextView.setText(context.getString(R.string.button_cancel));
        inputEditText.setHint(context.getString(R.string.dialog_exit_community_hint));
    }

    /**
     * Takes effect only if called before onCreate or followed by another call to
     * bindClickListeners.
     */
    public void setCancelClick(View.OnClickListener cancelClick) {
        this.cancelClick = cancelClick;
    }

    public void setOkClick(OnConfirmListener okClick) {
        this.okClick = okClick;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls depend on the views bound in the constructor.
        setTexts();
        bindClickListeners();
    }

    /**
     * Public, so calling it again after setCancelClick rebinds the cancel button.
     */
    public void bindClickListeners() {
        okTextView.setOnClickListener(this::onOkClick);
        cancelTextView.setOnClickListener(cancelClick);
        clearImageView.setOnClickListener(this::onClearClick);

    }

    /**
     * reason is never null, because every branch of getSelectedReason returns a string.
     */
    public interface OnConfirmListener {
        void onConfirm(View view, String reason);
    }
}
