/*
 * Renders one PDF attachment as a row. Every constructor calls initViews, so the three public view
 * fields are set before anything else runs. bindPdf then fills those views with a thumbnail loaded
 * through Universal Image Loader, the file's original name and a fixed description label.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.utils.ImageLoaderHelper;
import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

public class PdfRow extends RelativeLayout {

    public ImageView pdfImageView;
    public TextView titleTextView;
    public TextView descTextView;

    public PdfRow(Context context) {
        super(context);
        initViews(context);
    }

    public PdfRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PdfRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with this as the root, so the layout's views become children of the row and
     * findViewById can find them right away.
     */
    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_view_pdf, this);

        pdfImageView = findViewById(R.id.pdfImageView);
        titleTextView = findViewById(R.id.titleTextView);
        descTextView = findViewById(R.id.descTextView);
    }

    /**
     * url must be non-null because isEmpty is called on it; communicationFile supplies only the
     * title.
     */
    public void bindPdf(String url, FileObject communicationFile) {
        if(url.isEmpty()){
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, pdfImageView, ImageLoaderHelper.pdfImageOptions);
        pdfImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pdfImageView.setBackgroundResource(R.drawable.bg_white_color_top_solid);
        titleTextView.setText(communicationFile.getOriginFilename());
        // The description is a fixed label and is not taken from the file.
        descTextView.setText("PDF文件");
    }

}
