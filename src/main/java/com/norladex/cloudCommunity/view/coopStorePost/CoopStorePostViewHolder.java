/*
 * Base RecyclerView holder for cooperative store post rows. The constructor looks up the shared
 * views. bind fills the store name, info line, content and badges, calls the overridable
 * bindClickListeners and bindAlbum, loads the logo, and then posts a check that shows show-more
 * when the content is cut off. Subclasses change the row by overriding bind, bindAlbum or
 * bindClickListeners and by using the protected fields. Row and album taps log an action and open
 * the post detail, and logo taps log an action and open the store page.
 */
package com.norladex.cloudCommunity.view.coopStorePost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.GaTrackHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.activities.CooperateStorePostDetailActivity;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.cloudCommunity.model.image.Image;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.view.albumview.AlbumView;
import com.norladex.cloudCommunity.view.albumview.AlbumViewFactory;
import com.norladex.communityPlus.R;
import app.util.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CoopStorePostViewHolder extends RecyclerView.ViewHolder {
    protected TextView storeNameTextView;
    protected TextView postInfoTextView;
    protected TextView contentTextView;
    protected TextView showMoreTextView;
    protected RelativeLayout albumContainer;
    protected ImageView storeLogoImageView;
    protected ConstraintLayout container;
    protected View line;
    protected ImageView limitedImageView;
    protected ImageView favoriteStoreImageView;

    public CoopStorePostViewHolder(View itemView) {
        super(itemView);
        storeNameTextView = itemView.findViewById(R.id.storeNameTextView);
        postInfoTextView = itemView.findViewById(R.id.postInfoTextView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
        showMoreTextView = itemView.findViewById(R.id.showMoreTextView);
        albumContainer = itemView.findViewById(R.id.albumContainer);
        storeLogoImageView = itemView.findViewById(R.id.storeLogoImageView);
        container = itemView.findViewById(R.id.container);
        line = itemView.findViewById(R.id.line);
        limitedImageView = itemView.findViewById(R.id.limitedImageView);
        favoriteStoreImageView = itemView.findViewById(R.id.favoriteStoreImageView);
    }

    private void openPostDetail(Context context, CoopStorePost post) {
        Intent intent = new Intent(context, CooperateStorePostDetailActivity.class);
        intent.putExtra("post", post);
        context.startActivity(intent);
    }

    private void openStoreWebpage(Context context, String storeId) {
        // The store page opens only from a BaseActivity2 whose login check passes; in any other
        // case the tap does nothing.
        if (context instanceof BaseActivity2) {
            BaseActivity2 baseActivity = (BaseActivity2) context;
            if (baseActivity.checkLoginOrPrompt()) {
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_URL", CoopStoreConstants.getStoreInfoUrl(storeId));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Runs after layout. An ellipsis count above zero on the last line means the content is
     * truncated. With no layout yet or zero lines, the visibility stays as it was.
     */
    private void updateShowMoreVisibility() {
        Layout layout = contentTextView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    showMoreTextView.setVisibility(View.VISIBLE);
                } else {
                    showMoreTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The position is ignored: any album image opens the detail for the whole post, and unlike a
     * content tap, no post id is logged.
     */
    private void onAlbumImageClicked(CoopStorePost post, int position) {
        GaTrackHelper.logUserAction(itemView.getContext(), new UserActionLog().setFuncName("sb_view_post"));
        openPostDetail(itemView.getContext(), post);
    }

    private void onContentClicked(CoopStorePost post, View v) {
        GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("sb_view_post").setPostId(post.getObjectId()));
        openPostDetail(v.getContext(), post);
    }

    private void onStoreClicked(CoopStorePost post, View v) {
        GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("sb_author_click"));
        openStoreWebpage(v.getContext(), post.getPostStore().getObjectId());
    }

    /**
     * Assumes the format string starts with the store name and ends with the type. For example, if
     * the text were "ABC posted Sale", bold would cover 0–3 and 11–15.
     */
    private void bindStoreName(CoopStorePost post) {
        String storeName = post.getPostStore().getName();
        String readableType = post.getReadableType();

        String text = itemView.getContext().getString(R.string.store_name_post_type, storeName, readableType);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, storeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - readableType.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        storeNameTextView.setText(spannableString);
    }

    /**
     * For example, 850 gives "850" in metres, 1260 gives 1.26 and then "1.3" km, and 2000 gives
     * "2", since "#.#" drops a zero decimal.
     */
    public String formatDistance(Context context, int distanceMeter) {
        if (distanceMeter < 1000) {
            return context.getString(R.string.post_distance_m, String.valueOf(distanceMeter));
        } else {
            return context.getString(R.string.post_distance_km, new DecimalFormat("#.#").format(distanceMeter / 1000.0));
        }
    }

    public void bind(CoopStorePost post) {
        bindStoreName(post);
        // The edited and time-limited subclasses overwrite this line with edit info after this
        // bind returns.
        postInfoTextView.setText(DateUtils.getRelativeTimeFromNow(post.getLastEditedAt()) + "，" + formatDistance(itemView.getContext(), post.getDistanceM()));
        contentTextView.setText(post.getContent());

        // Only the exact type string "timeLimited" shows the limited badge.
        if (post.getType().equals("timeLimited")) {
            limitedImageView.setVisibility(View.VISIBLE);
        } else {
            limitedImageView.setVisibility(View.GONE);
        }

        if (post.getPostStore().isFavStore()) {
            favoriteStoreImageView.setVisibility(View.VISIBLE);
        } else {
            favoriteStoreImageView.setVisibility(View.GONE);
        }

        // Subclass overrides run from here, in the middle of the base bind, before the logo load
        // and the show-more check.
        bindClickListeners(post);
        bindAlbum(post);

        // If building the request throws, for example on a null logo, the default drawable is
        // loaded directly instead. Failures while loading fall back to error().
        try {
            Glide.with(itemView.getContext())
                    .load(post.getPostStore().getLogo().getUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.img_coop_store_post_default)
                    .into(storeLogoImageView);
        } catch (Exception ex) {
            Glide.with(itemView.getContext())
                    .load(R.drawable.img_coop_store_post_default)
                    .apply(RequestOptions.circleCropTransform())
                    .into(storeLogoImageView);
        }

        // Posted because the text's layout from setText above is not computed yet when bind runs.
        showMoreTextView.post(() -> updateShowMoreVisibility());
    }

    protected void bindAlbum(CoopStorePost post) {
        AlbumViewFactory albumViewFactory = new AlbumViewFactory();
        final AlbumView albumView;
        // Holders are recycled, so the earlier album view is removed before a new one is added.
        albumContainer.removeAllViews();
        ArrayList<Image> images = post.getImages();
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imageUrls.add(images.get(i).getUrl());
        }

        // The factory picks the album view from the image count alone.
        albumView = albumViewFactory.createAlbumView(albumContainer.getContext(), imageUrls.size());
        albumView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        albumView.setBackgroundColor(Color.WHITE);
        albumView.setAlbumListener(position -> onAlbumImageClicked(post, position));
        albumContainer.addView(albumView);

        albumView.bindPhotos(imageUrls);

        // The separator is hidden when there are images; this method never makes it visible.
        if (images.size() > 0) {
            line.setVisibility(View.GONE);
        }
    }

    protected void bindClickListeners(CoopStorePost post) {
        // The lambdas capture this post, so each bind replaces the earlier handlers.
        container.setOnClickListener(v -> onContentClicked(post, v));
        storeLogoImageView.setOnClickListener(v -> onStoreClicked(post, v));
    }
}
