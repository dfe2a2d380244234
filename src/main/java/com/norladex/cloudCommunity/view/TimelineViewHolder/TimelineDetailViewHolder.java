/*
 * Binds one post for the detail screen, mainly by rendering it through a Compose post-info screen.
 * The constructor inserts a ComposeView into postInfoContainer. When that view is present,
 * bindNews hides the inflated main, album and PDF containers and passes the post's UI state and
 * click callbacks to setPostInfoContent. Those callbacks open attachments through pdfViewListener,
 * open the photo viewer, or open a web view for link metadata. A separate branch uses the
 * inherited bind helpers, the image pager and PDF binding instead. On both paths, taps on the
 * pre-load container are forwarded to a PreCommentListener that the caller sets.
 */
package com.norladex.cloudCommunity.view.TimelineViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.post.ui.PostInfoScreenKt;
import com.norladex.cloudCommunity.post.ui.PostViewModel;
import com.norladex.cloudCommunity.utils.ImageLoaderHelper;
import com.norladex.cloudCommunity.utils.ImageLoader;
import com.norladex.cloudCommunity.view.albumview.AlbumViewFactory;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

import callback.ClickAction;

public class TimelineDetailViewHolder extends TimelinePostViewHolder {

    /**
     * Assigned in initSubclassViews and filled by bindImages; its indicator uses the detail-point
     * drawables.
     */
    public ViewPagerWithIndicator imageViewPager;
    /**
     * Stays null until setLoadPreCommentListener is called, so pre-load taps do nothing before
     * then.
     */
    private PreCommentListener loadPreCommentListener;
    private ViewGroup postInfoContainer;
    private View mainContainer;
    private View albumComposePlaceholder;
    /**
     * Created for every holder, but attached only when the layout contains postInfoContainer.
     */
    private ComposeView composePostInfoView;

    /**
     * Callback for taps on the pre-load container, which the caller uses to request earlier
     * comments.
     */
    public interface PreCommentListener {
        void onPreCommentRequested();
    }


    public TimelineDetailViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, so the parent list attaches the row view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_timeline_detail, parent, false));
        postInfoContainer = itemView.findViewById(R.id.postInfoContainer);
        mainContainer = itemView.findViewById(R.id.mainContainer);
        albumComposePlaceholder = itemView.findViewById(R.id.albumContainer);

        composePostInfoView = new ComposeView(parent.getContext());

        if (postInfoContainer != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            composePostInfoView.setLayoutParams(lp);
            // Inserting at index 0 places the Compose content before any children
            // postInfoContainer already has.
            postInfoContainer.addView(composePostInfoView, 0);
        }
    }

    private void notifyPreCommentClick(View view) {
        if (loadPreCommentListener != null) {
            loadPreCommentListener.onPreCommentRequested();
        }
    }

    /**
     * Returns Unit.INSTANCE so it can act as a Kotlin function callback. Only an index below the
     * attachment count opens anything: with 2 attachments, index 1 opens the second URL and index
     * 2 is ignored.
     */
    private Unit openAttachment(News news, Integer index) {
        if (pdfViewListener != null) {
            if (news.getAttachments() != null && news.getAttachments().size() > index) {
                FileObject attachment = news.getAttachments().get(index);
                pdfViewListener.onPdfClick(attachment.getUrl());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Replaces the click listener on every bind, so a recycled holder never keeps two handlers.
     */
    public void setupPreLoadClick(Context context, News news) {
        preLoadContainer.setOnClickListener(view -> {
            notifyPreCommentClick(view);
        });
    }


    /**
     * Visibility and the current page change only when there is at least one image URL. position
     * selects the first page shown: with 3 images and position 2, the third image is shown.
     */
    public void bindImages(News news, int position) {
        List<String> imageUrls = new ArrayList<>();
        for (FileObject i : news.getImages()) {
            imageUrls.add(i.getUrl());
        }

        if (imageUrls.size() > 0) {
            imageViewPager.setWrappedImageUrls(imageUrls, ImageLoaderHelper.storePhotoImageOptions);
            imageViewPager.setVisibility(View.VISIBLE);
            imageViewPager.setCurrentItem(position);
        }

    }

    /**
     * albumViewFactory is stored for the inherited helpers before either branch runs. The avatar
     * is loaded first because both branches rely on it.
     */
    public void bindNews(Context context, News news, int position, AlbumViewFactory albumViewFactory, ClickAction clickAction) {
        this.albumViewFactory = albumViewFactory;
        ImageLoader.loadRoundedImage(context, news.getCreatorPortraitImage(), thumbImageView, R.drawable.ic_portrait_default, 40, 1, context.getResources().getColor(R.color.gray_line_color));

        if (composePostInfoView != null) {
            if (mainContainer != null) mainContainer.setVisibility(View.GONE);
            if (albumComposePlaceholder != null) albumComposePlaceholder.setVisibility(View.GONE);
            if (pdfViewContainer != null) pdfViewContainer.setVisibility(View.GONE);
            // A fresh view model is built on each bind, so no UI state carries over between
            // recycled posts.
            PostViewModel viewModel = new PostViewModel();

            PostInfoScreenKt.setPostInfoContent(
                    composePostInfoView,
                    viewModel.buildUiState(news, true, true),
                    (index) -> openAttachment(news, index),
                    (index) -> {
                        // Copies the images into a new ArrayList for the intent extra. A null or
                        // empty image list means the tap opens nothing.
                        ArrayList<FileObject> images = news.getImages() != null ? new ArrayList<>(news.getImages()) : new ArrayList<>();
                        if (images.size() > 0) {
                            Intent intent = new Intent(context, ImageLoaderScalablePhotoViewerActivity.class);
                            intent.putExtra("IMAGES", images);
                            intent.putExtra("INIT_POSfITION", index);
                            context.startActivity(intent);
                        }
                        return Unit.INSTANCE;
                    },
                    () -> {
                        // Link previews are skipped for PDF posts. requestUrl wins over url: if
                        // requestUrl is empty and url is set, url is opened, and if both are empty
                        // nothing starts.
                        if (news.getMetaData() != null && !news.getDocType().equals("pdf")) {
                            String targetUrl = "";
                            if (!TextUtils.isEmpty(news.getMetaData().getRequestUrl())) {
                                targetUrl = news.getMetaData().getRequestUrl();
                            } else if (!TextUtils.isEmpty(news.getMetaData().getUrl())) {
                                targetUrl = news.getMetaData().getUrl();
                            }
                            if (!TextUtils.isEmpty(targetUrl)) {
                                Intent intent = new Intent(context, WebviewActivity.class);
                                intent.putExtra("EXTRA_WEBVIEW_URL", targetUrl);
                                intent.putExtra("EXTRA_WEBVIEW_TITLE", news.getMetaData().getTitle());
                                context.startActivity(intent);
                            }
                        }
                        return Unit.INSTANCE;
                    },
                    clickAction
            );

            // Action rows are still bound on the Compose path, outside the Compose content.
            bindActionRows(news);
        } else {
            bind(context, news);
            bindImages(news, position);

            bindActionRows(news);

            bindMetaData(news);

            bindPdfViews(context, news, position);
        }

        // Runs on both branches so the pre-load container always has a current handler.
        setupPreLoadClick(context, news);
    }

    public void setLoadPreCommentListener(PreCommentListener loadPreCommentListener) {
        this.loadPreCommentListener = loadPreCommentListener;
    }

    @Override
    public void onContentPosted() {
        // The detail view shows the full text, with no line cap.
        contentTextView.setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    public void onPdfDisplayed() {

    }

    @Override
    public void initSubclassViews(View rootView) {
        imageViewPager = rootView.findViewById(R.id.imageViewPager);
        // Registers the layout resource and the pressed and normal drawables for the pager's page
        // indicator.
        imageViewPager.setIndicatorResources(R.layout.view_holder_timeline_detail, R.drawable.ic_post_detail_point_pressed, R.drawable.ic_post_detail_point_normal);
        preLoadContainer = rootView.findViewById(R.id.preLoadContainer);
        preLoadTextView = rootView.findViewById(R.id.preLoadTextView);

        // The PDF pager and its container are looked up here so the inherited PDF binding and
        // bindNews can use them.
        pdfViewPager = rootView.findViewById(R.id.pdfViewPager);
        pdfViewContainer = rootView.findViewById(R.id.pdfViewContainer);
    }
}
