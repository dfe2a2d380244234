/*
 * Shows the first three photos of a list in a three-slot layout. Each photo reports its own index
 * (0, 1 or 2) when tapped, and a "+N" label gives the number of photos beyond the third.
 */
package com.norladex.cloudCommunity.view.albumview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class AlbumThreeView extends AlbumView {
    ImageView photoImageView1, photoImageView2, photoImageView3;
    ConstraintLayout container;
    TextView moreTextView;

    public AlbumThreeView(Context context) {
        super(context);
    }

    public AlbumThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AlbumThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initViews() {
        container = findViewById(R.id.container);
        photoImageView1 = findViewById(R.id.photoImageView1);
        photoImageView2 = findViewById(R.id.photoImageView2);
        photoImageView3 = findViewById(R.id.photoImageView3);
        moreTextView = findViewById(R.id.moreTextView);
    }


    @Override
    public void bindPhotos(ArrayList photos) {
        // Needs at least three entries; a shorter list leaves every slot unbound, with no click
        // listeners.
        if (photos.size() < 3) return;
        Glide.with(context).load((String) photos.get(0)).into(photoImageView1);
        Glide.with(context).load((String) photos.get(1)).into(photoImageView2);
        Glide.with(context).load((String) photos.get(2)).into(photoImageView3);

        photoImageView1.setOnClickListener(createPhotoClickListener(0));
        photoImageView2.setOnClickListener(createPhotoClickListener(1));
        photoImageView3.setOnClickListener(createPhotoClickListener(2));

        // With 7 photos the label reads "+4" and is shown. With exactly 3 the text is empty and
        // the label is hidden.
        String count = photos.size() - 3 > 0 ? "+" + (photos.size() - 3) : "";
        moreTextView.setText(count);
        moreTextView.setVisibility(photos.size() > 3 ? View.VISIBLE : View.GONE);

    }

    @Override
    int getLayout() {
        return R.layout.album_three_view;
    }
}
