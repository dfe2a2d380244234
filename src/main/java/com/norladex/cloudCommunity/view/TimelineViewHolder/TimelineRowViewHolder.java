/*
 * Binds a post as a compact timeline row. bindNews fills the avatar, the inherited post fields, an
 * album chosen by photo count, the action rows, the latest comment, a read-only send-message row,
 * the link metadata and the PDF views at page 0, in that order. After content is posted, the
 * text's line count is checked on the next layout pass. That check decides whether to show the
 * "more" label and enlarges the fonts for short posts. Comment and album taps are forwarded to
 * listeners held by the base class.
 */
package com.norladex.cloudCommunity.view.TimelineViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.utils.ImageLoader;
import com.norladex.cloudCommunity.view.CommentRow;
import com.norladex.cloudCommunity.view.SendMessageRow;
import com.norladex.cloudCommunity.view.albumview.AlbumView;
import com.norladex.cloudCommunity.view.albumview.AlbumViewFactory;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

public class TimelineRowViewHolder extends TimelinePostViewHolder {
    /**
     * Set by every bindNews call before bindAlbum uses it. bindAlbum throws if it is called while
     * this is still null.
     */
    public AlbumViewFactory albumViewFactory;

    public TimelineRowViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_timeline_row, parent, false));
    }

    /**
     * Needs a laid-out TextView, so it runs through post and returns early while getLayout is
     * null. With row at 4: 3 lines enlarges the title and content and hides "more"; 9 lines shows
     * "more"; 6 lines with no ellipsis on the last line leaves "more" hidden, as onContentPosted
     * set it.
     */
    private void updateContentMoreVisibility() {
        Layout l = contentTextView.getLayout();
        if ( l != null) {
            int lines = contentTextView.getLineCount();
            int ellipsisCount = l.getEllipsisCount(lines - 1);
            int row = 4;

            if (lines <= row) {
                //文字內容全呈現無需「...」, View應為文字實際高度
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                contentMoreTextView.setVisibility(View.GONE);
            } else if (lines > row * 2 || ellipsisCount > 0) {
                //兩個條件其一 : 行數大於兩倍(內文有\n等等，可能出現1行內容呈現2行狀況) ;  指定行數的ellipsis  不為 0
                contentMoreTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onCommentContextClick() {
        if (commentContextTextViewListener != null) {
            commentContextTextViewListener.onCommentContextClick();
        }
    }

    /**
     * Link taps fire the same context-click callback as plain text taps; the URL is not passed on.
     */
    private void onCommentLinkClick(String url) {
        if (commentContextTextViewListener != null) {
            commentContextTextViewListener.onCommentContextClick();
        }
    }

    /**
     * Maps an album photo index to albumListener, which does nothing if it is not set.
     */
    private void onAlbumPhotoClick(int i) {
        if (albumListener != null) {
            albumListener.onAlbumItemClick(i);
        }
    }


    /**
     * Clears the container first so a recycled row never shows a previous post's comment. When
     * there is no latest comment the container stays empty, and its visibility is left as it was.
     */
    public void bindLatestComment(Context context, News news) {
        Comments latestComment = news.getLatestCommentArrayList();
        commentContainer.removeAllViews();
        if (latestComment != null) {
            commentContainer.setVisibility(View.VISIBLE);
            CommentRow commentRow = new CommentRow(context);
            // Turning link clicks off leaves taps to the row's own listeners, wired just below.
            commentRow.commentTextView.setLinksClickable(false);
            commentRow.bindAll(latestComment);

            commentRow.setContextTextViewListener(this::onCommentContextClick);
            commentRow.setContextLinkListener(this::onCommentLinkClick);
            commentRow.bindLoadMore(context, news.getCommentCount());
            commentContainer.addView(commentRow);
        }
    }

    /**
     * Uses each image's origin file rather than its URL. The factory picks the album layout from
     * the count, so 5 images produce the three-photo view with a "+2" label.
     */
    public void bindAlbum(Context context, News news) {
        albumContainer.removeAllViews();
        ArrayList<FileObject> images = news.getImages();
        ArrayList<String> photoUrls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            photoUrls.add(images.get(i).getOriginFile());
        }

        AlbumView albumView = albumViewFactory.createAlbumView(context, photoUrls.size());
        albumView.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        albumView.setBackgroundColor(Color.WHITE);
        albumContainer.addView(albumView);
        albumView.bindPhotos(photoUrls);

        albumView.setAlbumListener(this::onAlbumPhotoClick);
    }

    /**
     * Shows the user's thumbnail but makes the comment field non-focusable, so the row cannot be
     * typed into.
     */
    public void disableSendMessage(Context context) {
        sendMessageListContainer.bindUserThumbnail();
        sendMessageListContainer.commentEditText.setFocusable(false);
    }

    public void bindNews(Context context, News news, AlbumViewFactory albumViewFactory) {
        this.albumViewFactory = albumViewFactory;
        ImageLoader.loadRoundedImage(context, news.getCreatorPortraitImage(), thumbImageView, R.drawable.ic_portrait_default, 40, 1, context.getResources().getColor(R.color.gray_line_color));

        // The send-message row appears only when the post allows comments.
        sendMessageListContainer.setVisibility(news.canComment() ? View.VISIBLE : View.GONE);
        bind(context, news);

        bindAlbum(context, news);

        bindActionRows(news);

        bindLatestComment(context, news);

        disableSendMessage(context);

        bindMetaData(news);

        bindPdfViews(context, news, 0);
    }

    @Override
    public void onContentPosted() {
        // Hides "more" before measuring, so short posts never flash the label.
        contentMoreTextView.setVisibility(View.GONE);
        contentTextView.post(TimelineRowViewHolder.this::updateContentMoreVisibility);
    }

    @Override
    public void onPdfDisplayed() {
        //hide 查看更多
        contentMoreTextView.setVisibility(View.GONE);
    }

    @Override
    public void initSubclassViews(View rootView) {
        // Only the send-message row and PDF views are looked up here; the other views used in
        // bindNews are expected from the base class.
        sendMessageListContainer = rootView.findViewById(R.id.sendMessageListContainer);
        pdfViewPager = rootView.findViewById(R.id.pdfViewPager);
        pdfViewContainer = rootView.findViewById(R.id.pdfViewContainer);
    }
}
