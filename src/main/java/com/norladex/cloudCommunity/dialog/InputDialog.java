/*
 * Builds a plain Android dialog from the DialogInputBinding layout and sets its texts to the phone
 * prompt in the constructor. Both listeners are optional and read at tap time, so they can be set
 * any time before the user taps.
 */
package com.norladex.cloudCommunity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.DialogInputBinding;
import com.norladex.communityPlus.R;

/**
 * Asks for a phone number. OK hands the input field and its text to the submit listener; the
 * message line is a link for a person who is not a member yet, handed to the not-member listener.
 * Both close the dialog.
 */
public class InputDialog extends Dialog {
    private final DialogInputBinding binding;
    private OnSubmitListener onSubmitListener;
    private OnNotMemberListener onNotMemberListener;

    public InputDialog(Context context) {
        super(context);
        // Must come before setContentView, because asking for a window feature after content is
        // set throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        binding = DialogInputBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.input_dialog_phone_title);
        binding.editText.setHint(R.string.phone_number);
        binding.tvMsg.setText(R.string.input_dialog_not_member);
        // Cancel only closes the dialog and calls neither listener.
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnOk.setOnClickListener(v -> {
            // The dialog closes before the listener runs. The text is trimmed, so "  12345 "
            // arrives as "12345", and an empty field arrives as an empty string.
            dismiss();
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(binding.editText, String.valueOf(binding.editText.getText()).trim());
            }
        });
        binding.tvMsg.setOnClickListener(v -> {
            dismiss();
            if (onNotMemberListener != null) {
                onNotMemberListener.onNotMember();
            }
        });
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.onSubmitListener = listener;
    }

    public void setOnNotMemberListener(OnNotMemberListener listener) {
        this.onNotMemberListener = listener;
    }

    public interface OnSubmitListener {
        void onSubmit(View editText, String text);
    }

    public interface OnNotMemberListener {
        void onNotMember();
    }
}
