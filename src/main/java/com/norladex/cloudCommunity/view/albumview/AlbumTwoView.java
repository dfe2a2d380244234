/*
 * Shows the first two photos of a list side by side in a two-slot layout. Taps report index 0 or 1
 * through the click listener inherited from AlbumView.
 */
package com.norladex.cloudCommunity.view.albumview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class AlbumTwoView extends AlbumView {
    ImageView photoImageView1, photoImageView2;
    ConstraintLayout container;

    public AlbumTwoView(Context context) {
        super(context);
    }

    public AlbumTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AlbumTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initViews() {
        container = findViewById(R.id.container);
        photoImageView1 = findViewById(R.id.photoImageView1);
        photoImageView2 = findViewById(R.id.photoImageView2);
    }


    @Override
    public void bindPhotos(ArrayList photos) {
        // A list with fewer than two entries binds nothing. A longer list binds only its first two
        // photos, and entries must be URL strings because of the cast.
        if (photos.size() < 2) return;
        Glide.with(context).load((String) photos.get(0)).into(photoImageView1);
        Glide.with(context).load((String) photos.get(1)).into(photoImageView2);

        photoImageView1.setOnClickListener(createPhotoClickListener(0));
        photoImageView2.setOnClickListener(createPhotoClickListener(1));
    }

    @Override
    int getLayout() {
        return R.layout.album_two_view;
    }
}
