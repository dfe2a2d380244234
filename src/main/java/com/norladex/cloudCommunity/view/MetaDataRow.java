/*
 * A row that shows metadata (image, title, description and hostname) from a MetaData object in two
 * modes. bindReadMeta hides the delete button and metaDataImageView and shows the image in
 * readMetaDateImageView with centre crop. bindPostMeta shows metaDataImageView only when an image
 * URL exists and shows the delete button. Both load images through the shared universal image
 * loader, with different display options.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norladex.cloudCommunity.model.metadata.MetaData;
import com.norladex.cloudCommunity.utils.ImageLoaderHelper;
import com.norladex.communityPlus.R;

public class MetaDataRow extends RelativeLayout {

    public RelativeLayout metaDataContainer;

    public ImageView metaDataImageView;
    public ImageView readMetaDateImageView;
    public TextView metaTitleTextView;
    public TextView metaDescTextView;
    public TextView metaSiteNameTextView;

    public ImageView deleteMetaImageView;

    public MetaDataRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MetaDataRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MetaDataRow(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates item_view_meta_row and caches its children for the two bind methods.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_view_meta_row, this);
        metaDataContainer = findViewById(R.id.metaDataContainer);
        metaDataImageView = findViewById(R.id.metaDataImageView);
        metaTitleTextView = findViewById(R.id.metaTitleTextView);
        metaDescTextView = findViewById(R.id.metaDescTextView);
        metaSiteNameTextView = findViewById(R.id.metaSiteNameTextView);
        deleteMetaImageView = findViewById(R.id.deleteMetaImageView);
        readMetaDateImageView = findViewById(R.id.readMetaDateImageView);
    }

    /**
     * readMetaDateImageView is made visible even when the image URL is null; in that case no load
     * is started.
     */
    public void bindReadMeta(MetaData metaData) {
        this.deleteMetaImageView.setVisibility(View.GONE);
        this.metaDataImageView.setVisibility(View.GONE);
        this.readMetaDateImageView.setVisibility(View.VISIBLE);

        if (metaData.getImageUrl() != null) {
            ImageLoader.getInstance().displayImage(metaData.getImageUrl(), this.readMetaDateImageView, ImageLoaderHelper.metaOptions);
        }
        this.readMetaDateImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.metaTitleTextView.setText(metaData.getTitle());
        this.metaDescTextView.setText(metaData.getDescription());
        this.metaSiteNameTextView.setText(metaData.getHostname());
    }

    public void bindPostMeta(MetaData metaData) {
        // Visibility and loading both depend only on a null URL; an empty string counts as present
        // and is passed to the loader.
        this.metaDataImageView.setVisibility(metaData.getImageUrl() == null ? View.GONE : View.VISIBLE);

        if (metaData.getImageUrl() != null) {
            ImageLoader.getInstance().displayImage(metaData.getImageUrl(), this.metaDataImageView, ImageLoaderHelper.postImageOptions);
        }
        this.metaTitleTextView.setText(metaData.getTitle());
        this.metaDescTextView.setText(metaData.getDescription());
        this.metaSiteNameTextView.setText(metaData.getHostname());
        // Each mode sets the delete button's visibility itself, so rebinding a row in the other
        // mode always updates it.
        this.deleteMetaImageView.setVisibility(View.VISIBLE);
    }
}
