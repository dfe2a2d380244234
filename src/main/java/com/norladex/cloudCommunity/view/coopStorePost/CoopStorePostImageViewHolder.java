/*
 * Post row that shows the post's images in a RecyclerView instead of the album view, and shows the
 * full content text with no show-more button. Each bind runs the parent bind, then changes the
 * result. Tapping an image opens a full-screen viewer at that image, and tapping the row does
 * nothing.
 */
package com.norladex.cloudCommunity.view.coopStorePost;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity;
import com.norladex.cloudCommunity.adapter.ImageAdapter;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class CoopStorePostImageViewHolder extends CoopStorePostViewHolder {
    private RecyclerView imageRecyclerView;

    public CoopStorePostImageViewHolder(View itemView) {
        super(itemView);
        imageRecyclerView = itemView.findViewById(R.id.imageRecyclerView);
        // The images go in imageRecyclerView, so the parent's album container stays hidden for
        // this layout.
        albumContainer.setVisibility(View.GONE);
    }

    /**
     * This runnable is queued after the one the parent's bind posts, so it runs later and keeps
     * the button hidden even when the parent's check has shown it.
     */
    private void updateShowMoreVisibility() {
        showMoreTextView.setVisibility(View.GONE);
    }

    private void startImageViewer(Context context, int position, CoopStorePost post) {
        Intent intent = new Intent(context, ImageLoaderScalablePhotoViewerActivity.class);
        // The image list is copied into a new ArrayList for the intent extra, and the viewer gets
        // the tapped index as its start position.
        intent.putExtra("PARCELABLE_IMAGES", new ArrayList<>(post.getImages()));
        intent.putExtra("INIT_POSfITION", position);
        context.startActivity(intent);
    }

    private void onImageClicked(CoopStorePost post, int position) {
        startImageViewer(itemView.getContext(), position, post);
    }

    @Override
    public void bind(CoopStorePost post) {
        super.bind(post);
        showMoreTextView.post(() -> updateShowMoreVisibility());

        // Lets the content grow to any number of lines, so nothing is cut off and show-more is
        // never needed.
        contentTextView.setMaxLines(Integer.MAX_VALUE);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        // Side 4 is ConstraintSet.BOTTOM, so this removes the content text's bottom constraint and
        // lets the view size itself to its full text.
        constraintSet.clear(R.id.contentTextView, 4);
        constraintSet.applyTo(container);
    }

    @Override
    protected void bindAlbum(CoopStorePost post) {
        // With no images, the adapter is cleared and the list is hidden, so a recycled holder
        // shows no images from an earlier post.
        if (!post.getImages().isEmpty()) {
            ImageAdapter imageAdapter = new ImageAdapter(post.getImages(), position -> onImageClicked(post, position));
            imageRecyclerView.setAdapter(imageAdapter);
            imageRecyclerView.setVisibility(View.VISIBLE);
        } else {
            imageRecyclerView.setAdapter(null);
            imageRecyclerView.setVisibility(View.GONE);
        }
        line.setVisibility(View.GONE);
    }

    @Override
    protected void bindClickListeners(CoopStorePost post) {
        super.bindClickListeners(post);
        // The parent's logo listener is kept, but the row click that would open the post detail is
        // removed.
        container.setOnClickListener(null);
    }
}
