/*
 * Shows one photo from the list passed to bindPhotos and reports taps on it as index 0 through the
 * inherited click listener.
 */
package com.norladex.cloudCommunity.view.albumview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class AlbumOneView extends AlbumView {
    ImageView photoImageView1;

    public AlbumOneView(Context context) {
        super(context);
    }

    public AlbumOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AlbumOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initViews() {
        photoImageView1 = findViewById(R.id.photoImageView1);
    }

    @Override
    public void bindPhotos(ArrayList photos) {
        // An empty list leaves the image blank. Entries are cast to String, so the list must hold
        // URL strings.
        if (photos.size() < 1) return;

        Glide.with(context).load((String) photos.get(0)).into(photoImageView1);

        photoImageView1.setOnClickListener(createPhotoClickListener(0));
    }

    @Override
    int getLayout() {
        return R.layout.album_one_view;
    }
}
