/*
 * A row with a title and a required-sign marker, styled from XML attributes. Only the two-argument
 * constructor, which LayoutInflater uses for views declared in XML, reads the customRow styleable.
 * The other constructors only inflate, so those rows keep the layout's defaults.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.cloudCommunity.CustomRowStyleable;
import com.norladex.communityPlus.R;
import androidx.core.content.ContextCompat;

public class InfoRow extends RelativeLayout {

    private boolean shouldShowRequiredSign;

    public TextView titleTextView;
    public TextView requiredSignTextView;

    public RelativeLayout container;

    public InfoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public InfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        TypedArray styleAttributes = context.getTheme()
                .obtainStyledAttributes(attrs, CustomRowStyleable.customRow, 0, 0);

        try {
            // The string at index 13 becomes the title; getString gives null when it is absent,
            // and the title then shows empty.
            String title = styleAttributes.getString(13);
            this.titleTextView.setText(title);
            // The colour at index 7 is applied to the title, falling back to R.color.secondary.
            int detailTextColor = styleAttributes.getColor(7, ContextCompat.getColor(this.getContext(), R.color.secondary));
            this.titleTextView.setTextColor(detailTextColor);

            // The boolean at index 6 defaults to false, so the marker is GONE unless the XML
            // enables it.
            this.shouldShowRequiredSign = styleAttributes.getBoolean(6, false);
            this.requiredSignTextView.setVisibility(this.shouldShowRequiredSign ? View.VISIBLE : View.GONE);

            // A resource id of 0 means none was given, and the container then keeps the background
            // from its layout.
            int backgroundRes = styleAttributes.getResourceId(0, 0);

            if (backgroundRes != 0) {
                this.container.setBackgroundResource(backgroundRes);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            styleAttributes.recycle();
        }
    }

    public InfoRow(Context context) {
        super(context);
        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.info_row, this);
        titleTextView = findViewById(R.id.titleTextView);
        container = findViewById(R.id.container);
        requiredSignTextView = findViewById(R.id.requiredSignTextView);
    }

    public void setDetailText(String detailText) {
    }
}
