/*
 * Post row for time-limited posts, built on the edited-post row, that adds a pair of terminal
 * buttons. The top button shows the styled remaining hours and the bottom one shows cancel.
 * Expired posts show zero hours, an already-expired label, grey backgrounds and no click handlers.
 * A tap on either active button is forwarded with the bound post to the TerminalPostListener given
 * to the constructor.
 */
package com.norladex.cloudCommunity.view.coopStorePost;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.communityPlus.R;
import androidx.core.content.ContextCompat;

public class CoopStorePostTimeLimitedViewHolder extends CoopStorePostEditedViewHolder {
    private TextView terminalPostTextView;
    private TextView terminalCancelTextView;
    private Group terminalGroup;
    private TerminalPostListener iTerminalPostListener;

    public CoopStorePostTimeLimitedViewHolder(View itemView, TerminalPostListener iTerminalPostListener) {
        super(itemView);
        terminalPostTextView = itemView.findViewById(R.id.terminalPostTextView);
        terminalCancelTextView = itemView.findViewById(R.id.terminalCancelTextView);
        terminalGroup = itemView.findViewById(R.id.terminalGroup);

        this.iTerminalPostListener = iTerminalPostListener;
    }

    // Shrinks the two characters at each end and enlarges and bolds the hour part in between.
    private SpannableString styleRemainingTimeText(String remainingTimeText, int length) {
        SpannableString spannableString = new SpannableString(remainingTimeText);
        int lengthText = spannableString.length();
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), lengthText - 2, lengthText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 2, length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, lengthText - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void bind(CoopStorePost post) {
        // The base bind shows limitedImageView for timeLimited posts, and this holder hides it
        // again because the terminal buttons take its place.
        super.bind(post);

        Context context = itemView.getContext();
        limitedImageView.setVisibility(View.GONE);
        terminalGroup.setVisibility(View.VISIBLE);
        if (!post.isPostExpired()) {
            // The spaces are part of the enlarged span, since length is measured after padding.
            // For example, 5 hours gives " 5 " with length 3.
            String hourText = " " + post.getDisplayRemainingHour() + " ";
            terminalPostTextView.setText(styleRemainingTimeText(
                context.getString(R.string.time_limited_store_post_display_remaining, hourText),
                hourText.length()));
            terminalCancelTextView.setText(context.getString(R.string.coop_store_post_cancel));
            // Each bind creates new listeners tied to this post, so a recycled holder never
            // reports the post it showed before.
            terminalPostTextView.setOnClickListener(new TerminalButtonClickListener(post));
            terminalCancelTextView.setOnClickListener(new TerminalButtonClickListener(post));
            terminalPostTextView.setBackgroundResource(R.drawable.bg_terminal_post_btn_top);
            terminalCancelTextView.setBackgroundResource(R.drawable.bg_terminal_post_btn_btm);
            terminalCancelTextView.setTextColor(ContextCompat.getColor(context, R.color.primary));
        } else {
            // Listeners are cleared so taps on an expired post do nothing. The fixed " 0 " has
            // length 3 and matches the padded form used above.
            terminalPostTextView.setOnClickListener(null);
            terminalCancelTextView.setOnClickListener(null);
            terminalPostTextView.setText(styleRemainingTimeText(
                context.getString(R.string.time_limited_store_post_display_remaining, " 0 "), 3));
            terminalCancelTextView.setText(context.getString(R.string.alreadyExpired));
            terminalPostTextView.setBackgroundResource(R.drawable.bg_terminal_post_btn_top_expired);
            terminalCancelTextView.setBackgroundResource(R.drawable.bg_terminal_post_btn_btm_expired);
            terminalCancelTextView.setTextColor(ContextCompat.getColor(context, R.color.secondaryVariant2));
        }
    }

    @Override
    protected void bindAlbum(CoopStorePost post) {
        super.bindAlbum(post);
    }

    /**
     * Captures the post at bind time and reads the holder's listener at click time.
     */
    class TerminalButtonClickListener implements View.OnClickListener {
        private CoopStorePost post;

        public TerminalButtonClickListener(CoopStorePost post) {
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            // A null listener from the constructor makes the buttons do nothing when tapped.
            if (CoopStorePostTimeLimitedViewHolder.this.iTerminalPostListener != null) {
                CoopStorePostTimeLimitedViewHolder.this.iTerminalPostListener.onTerminalPostClicked(post);
            }
        }
    }

    public interface TerminalPostListener {
        void onTerminalPostClicked(CoopStorePost post);
    }
}
