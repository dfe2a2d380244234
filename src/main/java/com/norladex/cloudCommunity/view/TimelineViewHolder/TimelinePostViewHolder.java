/*
 * Base holder for a timeline post row. It looks up the shared views, lets a subclass add its own,
 * and binds a News item's title, text, metadata, PDF attachments and like, comment and share
 * counts. Taps and clicks go out through listener interfaces that the owner sets. Content text is
 * linkified after a post to the view's queue: each URL span is replaced by a UrlClickableSpan, and
 * a gesture detector with TextTapListener tells link clicks from plain taps, using the text view's
 * tag as a one-tap flag. Subclasses supply initSubclassViews, onContentPosted and onPdfDisplayed.
 */
package com.norladex.cloudCommunity.view.TimelineViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.metadata.MetaData;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.view.MetaDataRow;
import com.norladex.cloudCommunity.view.NoScrollTextView;
import com.norladex.cloudCommunity.view.PdfRow;
import com.norladex.cloudCommunity.view.PostActionRow;
import com.norladex.cloudCommunity.view.PostTitleTextRow;
import com.norladex.cloudCommunity.view.SendMessageRow;
import com.norladex.cloudCommunity.view.albumview.AlbumViewFactory;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

public abstract class TimelinePostViewHolder extends RecyclerView.ViewHolder {
    public NoScrollTextView contentTextView;
    public ImageView thumbImageView, postCommunityImageView;
    public RelativeLayout albumContainer;
    public RelativeLayout rootView;
    public PostTitleTextRow postTitleContainer;
    public TextView contentMoreTextView;

    public MetaDataRow metaDataRow;
    public PostActionRow likeRow, commentRow, shareRow, moreRow;
    public AlbumListener albumListener;
    public CommentContextListener commentContextTextViewListener;
    public ContextLinkListener contextLinkListener;
    public LinearLayout childCommentContainer, commentContainer, actionContainer;
    public RelativeLayout contentContainer;
    public RelativeLayout pdfViewContainer, preLoadContainer;
    public TextView titleTextView, preLoadTextView;
    public ViewPagerWithIndicator pdfViewPager;
    public PdfViewListener pdfViewListener;
    public SendMessageRow sendMessageListContainer;
    public ContextListener contextListener;
    public AlbumViewFactory albumViewFactory;


    public TimelinePostViewHolder(View view) {
        super(view);
        // initViews runs inside this constructor, so the subclass's initSubclassViews runs before
        // the subclass's own constructor body and field initializers.
        initViews(itemView);
    }


    private void initViews(View view) {
        rootView = view.findViewById(R.id.rootView);
        postTitleContainer = view.findViewById(R.id.postTitleContainer);

        contentTextView = view.findViewById(R.id.contentTextView);
        titleTextView = view.findViewById(R.id.titleTextView);
        thumbImageView = view.findViewById(R.id.thumbImageView);
        postCommunityImageView = view.findViewById(R.id.postCommunityImageView);
        albumContainer = view.findViewById(R.id.albumContainer);
        actionContainer = view.findViewById(R.id.actionContainer);


        likeRow = view.findViewById(R.id.likeRow);
        commentRow = view.findViewById(R.id.commentRow);
        shareRow = view.findViewById(R.id.shareRow);
        moreRow = view.findViewById(R.id.moreRow);
        childCommentContainer = view.findViewById(R.id.childCommentContainer);
        contentContainer = view.findViewById(R.id.contentContainer);
        commentContainer = view.findViewById(R.id.commentContainer);
        contentMoreTextView = view.findViewById(R.id.contentMoreTextView);
        metaDataRow = view.findViewById(R.id.metaDataRow);
        // initSubclassViews must assign pdfViewPager, because the next line uses it. bindPdfViews
        // and setSendMessageClickListener also rely on pdfViewContainer and
        // sendMessageListContainer being set there.
        initSubclassViews(view);

        pdfViewPager.setIndicatorResources(R.layout.view_pdf_viewpager_dot, R.drawable.ic_post_detail_point_pressed, R.drawable.ic_post_detail_point_normal);
    }

    public abstract void initSubclassViews(View view);

    /**
     * Runs through linkifyLater once the text is in place. If the text contains "http", it
     * rebuilds it with clickable link spans. Otherwise it makes the text plain, with links not
     * clickable and no underline.
     */
    private void linkifyText(TextView tv, Context context) {
        try {
            tv.setTextIsSelectable(true);
            tv.setEnabled(true);
            tv.setLinksClickable(true);
            tv.setAutoLinkMask(15);
            tv.setLinkTextColor(Color.parseColor("#3eb0ca"));
            // Separate URLs that are glued to preceding text so they get linkified
            String linkText = tv.getText().toString().replaceAll("https", " https");
            tv.setText(linkText);

            if (tv.getText().toString().contains("http")) {
                // SpannableString copies the spans from the auto-linked text, so the URLSpan
                // objects from getUrls can be found in it and replaced over the same start and
                // end.
                SpannableString spannableString = new SpannableString(tv.getText());
                for (final URLSpan span : tv.getUrls()) {
                    UrlClickableSpan urlClickableSpan = new UrlClickableSpan(this, span);

                    int start = spannableString.getSpanStart(span);
                    int end = spannableString.getSpanEnd(span);
                    spannableString.removeSpan(span);

                    spannableString.setSpan(urlClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannableString);
                final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new TextTapListener(this, tv));
                // Returning false lets LinkMovementMethod still receive the event and fire
                // UrlClickableSpan, while the detector only watches. Because this runs later, it
                // replaces the touch listener that bind put on contentTextView.
                tv.setOnTouchListener((view, event) -> {
                    gestureDetector.onTouchEvent(event);
                    return false;
                });


            } else {
                tv.setClickable(true);
                tv.setLinksClickable(false);
                tv.setLinkTextColor(Color.parseColor("#383838"));
                tv.setPaintFlags(tv.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            }
        } catch (Exception e) {
        }

    }


    public abstract void onContentPosted();

    private void notifyContentPosted() {
        onContentPosted();
    }

    public abstract void onPdfDisplayed();

    private void onContentClick(View view) {

        if (contextListener != null) {

            contextListener.onContextClick();
        }
    }


    /**
     * position indexes the news attachments and must be in range; nothing happens when no
     * PdfViewListener is set.
     */
    private void onPdfAttachmentClick(News news, int position) {
        if (pdfViewListener != null) {
            pdfViewListener.onPdfClick(news.getAttachments().get(position).getUrl());
        }
    }

    public void linkifyLater(TextView tv, Context context) {
        tv.post(() -> linkifyText(tv, context));
    }

    /**
     * Sets the title and content, hides whichever is empty, and sizes them by document type. PDF
     * posts set the title to 20sp whatever isTitleVisible says and call onPdfDisplayed. Other
     * posts show the title only when isTitleVisible is true and set the content to 16sp.
     */
    public void bind(Context context, News news) {
        postTitleContainer.bindNews(news, true);
        contentTextView.setVisibility(news.getContent().isEmpty() ? View.GONE : View.VISIBLE);
        titleTextView.setVisibility(news.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        titleTextView.setText(news.getTitle());
        contentTextView.setText(news.getContent());

        if (news.getDocType().equals("pdf")) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            onPdfDisplayed();
        } else {
            if (news.isTitleVisible()) {
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Posted so that onContentPosted runs on a later pass of the UI queue, after the new
            // text has been handed to the view.
            contentTextView.post(() -> notifyContentPosted());
        }


        // A plain tap on the content reports a context click. For text that contains a link,
        // linkifyText later replaces this listener.
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (contextListener != null) contextListener.onContextClick();

                return false;
            }
        });

        contentTextView.setOnTouchListener((view, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });


        contentContainer.setOnClickListener(view -> onContentClick(view));
        // Deferred so that linkifying works on the text just set and its touch listener takes the
        // place of the one above.
        linkifyLater(contentTextView, context);
    }

    /**
     * The row shows only when metadata exists and its objectId is non-empty, but bindReadMeta runs
     * for any non-null metadata.
     */
    public void bindMetaData(News news) {
        MetaData metaData = news.getMetaData();
        if (metaData != null) {
            metaDataRow.setVisibility(news.getMetaData().getObjectId().length() > 0 ? View.VISIBLE : View.GONE);
            metaDataRow.bindReadMeta(news.getMetaData());

        } else {
            metaDataRow.setVisibility(View.GONE);

        }
    }

    /**
     * For PDF posts, builds one PdfRow per attachment and pairs attachment i with image i when
     * that image exists. For example, 3 attachments and 1 image give a thumbnail URL for row 0 and
     * "" for rows 1 and 2. albumContainer is emptied first so that no album views remain beside
     * the pager.
     */
    public void bindPdfViews(Context context, News news, int position) {
        if (news.getDocType().equals("pdf")) {
            albumContainer.removeAllViews();
            pdfViewContainer.setVisibility(View.VISIBLE);
            List<View> pdfViews = new ArrayList<>();
            for (int i = 0; i < news.getAttachments().size(); i++) {
                PdfRow pdfRow = new PdfRow(context);
                pdfRow.bindPdf(news.getImages().size() > i ? news.getImages().get(i).getUrl() : "", news.getAttachments().get(i));
                pdfViews.add(pdfRow);
            }
            // The pager's page index goes to onPdfAttachmentClick, which reads the attachment at
            // that index, so pages and attachments must stay in the same order.
            pdfViewPager.setPdfViewListener(position1 -> onPdfAttachmentClick(news, position1));
            if (pdfViews.size() > 0) {
                pdfViewPager.setVisibility(View.VISIBLE);
                pdfViewPager.setPdfViews(pdfViews);
                // position picks the starting page among the rows just added.
                pdfViewPager.setCurrentItem(position);
            } else {
                pdfViewPager.setVisibility(View.GONE);
            }
        } else {
            pdfViewContainer.setVisibility(View.GONE);
        }
    }

    public void bindActionRows(News news) {
        likeRow.setCount(news.getLikeCount());
        // The comment count is written even when the row is hidden.
        commentRow.setVisibility(news.canComment() ? View.VISIBLE : View.GONE);
        commentRow.setCount(news.getCommentCount());
        shareRow.setCount(news.getShareCount());
        if (news.isLike()) {
            likeRow.actionImageView.setBackgroundResource(R.drawable.btn_local_like_selected);
        } else {
            likeRow.actionImageView.setBackgroundResource(R.drawable.btn_local_like_normal);
        }
    }

    public void setAlbumListener(AlbumListener albumListener) {
        this.albumListener = albumListener;
    }

    public void setCommentContextListener(CommentContextListener commentContextTextViewListener) {
        this.commentContextTextViewListener = commentContextTextViewListener;
    }

    public void setContextLinkListener(ContextLinkListener contextLinkListener) {
        this.contextLinkListener = contextLinkListener;
    }

    public void setContextListener(ContextListener contextListener) {
        this.contextListener = contextListener;
    }

    public void setPdfViewListener(PdfViewListener pdfViewListener) {
        this.pdfViewListener = pdfViewListener;
    }

    /**
     * The container and its edit text get the same listener, so tapping the text field acts like
     * tapping the row. sendMessageListContainer must already be set by initSubclassViews.
     */
    public void setSendMessageClickListener(View.OnClickListener onClickListener) {
        sendMessageListContainer.setOnClickListener(onClickListener);
        sendMessageListContainer.commentEditText.setOnClickListener(onClickListener);
    }

    public interface AlbumListener {
        void onAlbumItemClick(int position);
    }

    public interface CommentContextListener {
        void onCommentContextClick();
    }

    /**
     * Fired by taps on the content text and its container, and by TextTapListener when a tap did
     * not land on a link.
     */
    public interface ContextListener {
        void onContextClick();
    }

    /**
     * UrlClickableSpan passes the tapped link's URL here.
     */
    public interface ContextLinkListener {
        void onLinkClick(String link);
    }

    public interface PdfViewListener {
        void onPdfClick(String url);
    }

}
