/*
 * Base for the album layouts. Each constructor inflates the subclass's getLayout into this view
 * and then calls initViews. Photo taps reach albumListener as indices through
 * createPhotoClickListener.
 */
package com.norladex.cloudCommunity.view.albumview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public abstract class AlbumView extends ConstraintLayout {

    Context context;
    public AlbumPhotoListener albumListener;

    public AlbumView(Context context) {
        super(context);
        init(context);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void dispatchPhotoClick(int i, View view) {
        if (albumListener != null) {
            albumListener.onPhotoClicked(i);
        }
    }

    /**
     * Runs inside AlbumView's constructor, before any subclass constructor body, so subclass
     * fields set in initViews must have no initializers or those would overwrite them.
     */
    protected void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(getLayout(), this);
        initViews();
    }

    abstract void initViews();

    public abstract void bindPhotos(ArrayList photos);

    abstract int getLayout();

    /**
     * Each listener reads albumListener when tapped, so a listener set after bindPhotos still
     * receives the taps.
     */
    public View.OnClickListener createPhotoClickListener(int i) {
        return view -> {
            dispatchPhotoClick(i, view);
        };
    }

    public void setAlbumListener(AlbumPhotoListener albumListener) {
        this.albumListener = albumListener;
    }

    public interface AlbumPhotoListener {
        void onPhotoClicked(int i);
    }
}
