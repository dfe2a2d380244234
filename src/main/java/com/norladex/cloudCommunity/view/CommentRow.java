/*
 * A comment row that inflates a layout and fills it from a DisplayPostComment: the author avatar
 * and nickname, a relative date with an optional like count, an optional photo, the like icon
 * state and the comment text. bindAll and bindComment both run bindHeader first, and bindHeader
 * also binds the photo; then each sets the text. bindComment defers link handling to a posted
 * configureLinks call, while bindText only sets auto-link styling and a tap handler. Taps on links
 * and on plain text are forwarded to the two listener fields, and each forwarding path checks for
 * null first.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.norladex.cloudCommunity.model.news.DisplayPostComment;
import com.norladex.cloudCommunity.utils.ImageLoaderHelper;
import com.norladex.communityPlus.R;
import androidx.core.content.ContextCompat;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import logging.Logger;
import app.util.DateUtils;

public class CommentRow extends RelativeLayout {

    /**
     * Receives the URL string of the span that was tapped, through UrlClickableSpan.
     */
    static public interface ContextLinkListener {
        void onLinkClicked(String string);
    }

    /**
     * Receives taps on the comment text when it is handled as plain text.
     */
    static public interface ContextTextViewListener {
        void onTextClicked();
    }

    public ImageView creatorImageView;
    public TextView nameTextView;
    public TextView dateAndLikeCountTextView;
    public NoScrollTextView commentTextView;
    public TextView replyTextView;
    public RelativeLayout loadMoreContainer;
    public TextView loadMoreTextView;
    public ImageView commentPhotoImageView;
    public RelativeLayout likeContainer;
    public ImageView likeImageView;
    public ContextLinkListener contextLinkListener;
    public ContextTextViewListener contextTextViewListener;

    /**
     * Every constructor calls initViews, so the public view fields are set before any bind method
     * runs.
     */
    public CommentRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CommentRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CommentRow(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Used by configureLinks for text that has no link, so a tap on plain text reaches the
     * listener.
     */
    private void onCommentTextClicked(View view) {
        if (this.contextTextViewListener != null) {
            this.contextTextViewListener.onTextClicked();
        }
    }

    /**
     * Runs on a later message-queue pass, posted by scheduleLinkSetup, so it reads text that is
     * already set; setEnabled(true) undoes the disable from scheduleLinkSetup. Setting the text
     * again with the Linkify.ALL mask in place is what attaches the URLSpans that are read below.
     */
    private void configureLinks() {
        this.commentTextView.setTextIsSelectable(true);
        this.commentTextView.setEnabled(true);
        this.commentTextView.setLinksClickable(true);
        this.commentTextView.setAutoLinkMask(Linkify.ALL);
        this.commentTextView.setLinkTextColor(Color.parseColor("#3eb0ca"));
        // Put a space before each URL so it is detected apart from the text in front of it
        this.commentTextView.setText(this.commentTextView.getText().toString().replaceAll("https", " https"));


        // A plain substring test: it matches both http and https, and only text that contains it
        // gets its URL spans swapped.
        if (this.commentTextView.getText().toString().contains("http")) {

            // Swap the auto-linked URL spans for spans that report taps to the link listener
            SpannableString spannableString = new SpannableString(commentTextView.getText());
            // The SpannableString copy above keeps the same span objects, so each span's start and
            // end can be looked up in the copy.
            URLSpan[] spans = commentTextView.getUrls();
            Logger.d("clickableSpan size=" + spans.length);
            for (URLSpan span : spans) {
                Logger.d("clickableSpan value" + span.getURL());
                UrlClickableSpan clickableSpan = new UrlClickableSpan(span);
                int start = spannableString.getSpanStart(span);
                int end = spannableString.getSpanEnd(span);
                // Removing the URLSpan before adding the replacement means a tap reaches only
                // UrlClickableSpan, so the URL goes to the listener instead of being opened by the
                // URLSpan.
                spannableString.removeSpan(span);
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what sends taps on ClickableSpans to their onClick; without it
            // the replaced spans would not react.
            commentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            commentTextView.setText(spannableString);
        } else {
            // Without links the view behaves as one clickable block: link colouring is muted, the
            // underline paint flag is cleared and any tap is forwarded to contextTextViewListener.
            this.commentTextView.setClickable(true);
            this.commentTextView.setLinksClickable(false);
            this.commentTextView.setLinkTextColor(Color.parseColor("#383838"));
            this.commentTextView.setPaintFlags(commentTextView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            this.commentTextView.setOnClickListener(view -> onCommentTextClicked(view));
        }
    }

    private void onCommentTextTapped(View view) {
        if (this.contextTextViewListener != null) {
            this.contextTextViewListener.onTextClicked();
        }
    }

    /**
     * Inflates item_view_comment into this row and caches its children; each id must exist in that
     * layout, or the matching field stays null.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_view_comment, this);
        nameTextView = findViewById(R.id.nameTextView);
        commentTextView = findViewById(R.id.commentTextView);
        loadMoreTextView = findViewById(R.id.loadMoreTextView);
        creatorImageView = findViewById(R.id.creatorImageView);
        loadMoreContainer = findViewById(R.id.loadMoreContainer);
        commentPhotoImageView = findViewById(R.id.commentPhotoImageView);
        likeImageView = findViewById(R.id.likeImageView);
        dateAndLikeCountTextView = findViewById(R.id.dateAndLikeCountTextView);
        replyTextView = findViewById(R.id.replyTextView);
        likeContainer = findViewById(R.id.likeContainer);
    }

    /**
     * GONE removes the reply, date and like views from the layout entirely, rather than leaving
     * blank space.
     */
    public void setActionsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        replyTextView.setVisibility(visibility);
        dateAndLikeCountTextView.setVisibility(visibility);
        likeContainer.setVisibility(visibility);
    }

    /**
     * Disables the text view at once and configures links after the current pass; configureLinks
     * turns it back on.
     */
    public void scheduleLinkSetup() {
        commentTextView.setEnabled(false);
        commentTextView.post(() -> {
            this.configureLinks();
        });
    }

    /**
     * The line limit is lifted to Integer.MAX_VALUE before the text is set, so the full comment
     * shows; link setup then runs on the posted pass.
     */
    public void bindComment(Context context, DisplayPostComment comment) {
        this.bindHeader(comment);
        commentTextView.setMaxLines(Integer.MAX_VALUE);
        commentTextView.setText(comment.getText());
        scheduleLinkSetup();
    }

    /**
     * Loads the photo through the universal image loader, then picks a size from the bitmap's
     * shape and loads it again through the app's own ImageLoader at that size.
     */
    public void bindPhoto(DisplayPostComment comments) {


        if (comments.hasImage()) {
            this.commentPhotoImageView.setVisibility(VISIBLE);

            ImageLoader.getInstance().displayImage(comments.getOneImageUrl(), this.commentPhotoImageView, ImageLoaderHelper.postCommentImageOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                    int width = loadedImage.getWidth();
                    int height = loadedImage.getHeight();

                    ViewGroup.LayoutParams layoutParams = commentPhotoImageView.getLayoutParams();


                    // For a 600x800 bitmap (taller than wide) the view is 480 high and 240 wide.
                    // An 800x600 bitmap gives 240 high and 480 wide, and a square one gives 240 by
                    // 240.
                    if (width < height) {
                        layoutParams.height = 4 * 120;
                        layoutParams.width = 2 * 120;
                    } else if (width == height) {
                        layoutParams.height = 2 * 120;
                        layoutParams.width = 2 * 120;
                    } else if (width > height) {
                        layoutParams.height = 2 * 120;
                        layoutParams.width = 4 * 120;
                    } else {
                        Logger.d("default size");
                        layoutParams.height = 2 * 120;
                        layoutParams.width = 4 * 120;
                    }

                    // The chosen width and height are passed as the last two arguments, so the
                    // second load matches the size set just below.
                    com.norladex.cloudCommunity.utils.ImageLoader.loadImage(CommentRow.this.getContext(), comments.getOneImageUrl(), CommentRow.this.commentPhotoImageView, R.drawable.img_default_bg, 10,
                            0, -1, layoutParams.width, layoutParams.height);

                    // Applying the changed params requests a new layout with the new size.
                    commentPhotoImageView.setLayoutParams(layoutParams);


                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            // With no image the photo view is GONE, so the row collapses around the text.
            this.commentPhotoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the rounded avatar with a default portrait, sets the name and builds the date line,
     * then binds the photo and the like icon.
     */
    public void bindHeader(DisplayPostComment comment) {
        Context context = this.getContext();
        com.norladex.cloudCommunity.utils.ImageLoader.loadRoundedImage(context, comment.getAuthorImage(), this.creatorImageView, R.drawable.ic_portrait_default, 40, 1, context.getResources().getColor(R.color.gray_line_color));
        this.nameTextView.setText(comment.getNickname());
        // With 3 likes the suffix is "、" followed by reply_like_count formatted with 3; with 0
        // likes the suffix is empty and only the relative time shows.
        String likeCount = comment.getLikeCount() > 0 ? "、" + String.format(context.getString(R.string.reply_like_count), comment.getLikeCount()) : "";
        this.dateAndLikeCountTextView.setText(DateUtils.getRelativeTimeFromNow(comment.getCreatedAt()) + likeCount);

        bindPhoto(comment);


        // A liked comment shows the selected drawable with its tint cleared so its own colours
        // show. Otherwise the normal drawable is tinted with secondaryVariant2.
        if (comment.isLike()) {
            this.likeImageView.setBackgroundResource(R.drawable.btn_local_like_selected);
            this.likeImageView.setAlpha(1f);
            this.likeImageView.setBackgroundTintList(null);

        } else {
            this.likeImageView.setBackgroundResource(R.drawable.btn_local_like_normal);
            this.likeImageView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondaryVariant2)));
        }
    }

    /**
     * Binds the header and text without the deferred link setup that bindComment uses.
     */
    public void bindAll(DisplayPostComment comment) {
        this.bindHeader(comment);
        this.bindText(comment);
    }

    /**
     * comment.getText() must be non-null, because isEmpty is called on it. Empty text hides the
     * view but is still set, and a space is put before every "https".
     */
    public void bindText(DisplayPostComment comment) {
        this.commentTextView.setVisibility(comment.getText().isEmpty() ? View.GONE : View.VISIBLE);
        this.commentTextView.setText(comment.getText().replaceAll("https", " https"));

        // Text with links gets auto-link colouring, but links are not clickable and nothing is
        // selectable; the whole view takes the tap below in both branches.
        if (this.commentTextView.getText().toString().contains("http")) {
            this.commentTextView.setTextIsSelectable(false);
            this.commentTextView.setLinksClickable(false);
            this.commentTextView.setAutoLinkMask(Linkify.ALL);
            this.commentTextView.setLinkTextColor(Color.parseColor("#3eb0ca"));
        } else {
            this.commentTextView.setTextIsSelectable(false);
            this.commentTextView.setLinkTextColor(Color.parseColor("#383838"));
            this.commentTextView.setPaintFlags(commentTextView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }

        this.commentTextView.setOnClickListener(view -> onCommentTextTapped(view));
    }

    /**
     * A total of 5 shows load_more_text formatted with 4; a total of 1 or less hides the
     * container.
     */
    public void bindLoadMore(Context context, int totalCommentCount) {
        if ((totalCommentCount) > 1) {
            this.loadMoreContainer.setVisibility(View.VISIBLE);
            this.loadMoreTextView.setText(String.format(context.getResources().getString(R.string.load_more_text), totalCommentCount - 1));
        } else {
            this.loadMoreContainer.setVisibility(View.GONE);
        }
    }

    public void setContextLinkListener(ContextLinkListener contextLinkListener) {
        this.contextLinkListener = contextLinkListener;
    }

    public void setContextTextViewListener(ContextTextViewListener contextTextViewListener) {
        this.contextTextViewListener = contextTextViewListener;
    }

    /**
     * One listener serves both the name and the avatar, so a tap on either gives the same
     * callback.
     */
    public void setListener(OnClickListener creatorClickListener) {
        this.nameTextView.setOnClickListener(creatorClickListener);
        this.creatorImageView.setOnClickListener(creatorClickListener);
    }

    /**
     * An inner class, so it reads the row's listener at tap time; a listener set after the spans
     * were built is still used.
     */
    class UrlClickableSpan extends ClickableSpan {
        private final URLSpan urlSpan;

        UrlClickableSpan(URLSpan urlSpan) {
            super();
            this.urlSpan = urlSpan;
        }

        /**
         * Passes the URL of the span it replaced; if no listener is set, the tap does nothing.
         */
        @Override
        public void onClick(View widget) {
            Logger.d("clickableSpan==" + this.urlSpan.getURL());
            if (contextLinkListener != null) {
                contextLinkListener.onLinkClicked(this.urlSpan.getURL());
            }
        }
    }

}
