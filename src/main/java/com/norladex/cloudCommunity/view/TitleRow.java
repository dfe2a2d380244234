/*
 * A settings-style row with an optional icon, a title and an optional trailing image inside a
 * container. The attribute constructor inflates first, then applies CustomRowStyleable.customRow
 * values by index to the text, icon, visibility, bold face, color, background and height. The
 * other two constructors only inflate, leaving the layout's own defaults.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norladex.cloudCommunity.CustomRowStyleable;
import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import app.util.DeviceInfo;

public class TitleRow extends RelativeLayout {

    public TextView titleTextView;
    public ImageView iconImageView;
    public ImageView moreImageView;
    public RelativeLayout container;

    public TitleRow(Context context) {
        super(context);

        initViews(context);
    }

    public TitleRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);

        Resources.Theme theme = context.getTheme();
        // Must run after initViews because every attribute is applied to the inflated child views.
        TypedArray styleAttributes = theme.obtainStyledAttributes(attrs, CustomRowStyleable.customRow, 0, 0);
        try {
            String titleTextViewText = styleAttributes.getString(13);
            // An unset icon gives 0, which clears the icon's background.
            int iconDrawable = styleAttributes.getResourceId(1, 0);
            // The more image is hidden unless its attribute is true, while the icon is shown
            // unless its attribute is false.
            boolean isShownMoreImageView = styleAttributes.getBoolean(5, false);
            boolean titleTextViewBold = styleAttributes.getBoolean(11, false);

            titleTextView.setText(titleTextViewText);
            iconImageView.setBackgroundResource(iconDrawable);

            if (isShownMoreImageView) {
                moreImageView.setVisibility(VISIBLE);
            } else {
                moreImageView.setVisibility(GONE);
            }
            if (titleTextViewBold) {
                titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            boolean isShownIconImageView = styleAttributes.getBoolean(4, true);
            if (!isShownIconImageView) {
                iconImageView.setVisibility(GONE);
            }

            // Color attributes hold resource ids resolved through getResources; the defaults are
            // gray text on a white container.
            int titleTextColor = styleAttributes.getResourceId(12, R.color.gray_text_color);
            titleTextView.setTextColor(getResources().getColor(titleTextColor));

            int backgroundColor = styleAttributes.getResourceId(8, R.color.white_color);
            container.setBackgroundColor(getResources().getColor(backgroundColor));

            // Applied after the color, so a non-zero drawable replaces it; 0 keeps the color.
            int backgroundDrawable = styleAttributes.getResourceId(9, 0);
            if (backgroundDrawable != 0) {
                container.setBackgroundResource(backgroundDrawable);
            }

            // The height attribute is in dp with a default of 50, and it is converted through
            // DeviceInfo before it is assigned.
            int height = styleAttributes.getInteger(2, 50);
            // This cast requires the container's layout params to be RelativeLayout.LayoutParams.
            LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
            layoutParams.height = DeviceInfo.getInstance(context).intDpToPx(height);
            container.setLayoutParams(layoutParams);

        } finally {
            styleAttributes.recycle();
        }
    }

    /**
     * No attributes are applied here, so a row built this way gets only the layout defaults.
     */
    public TitleRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.title_row, this);

        iconImageView = findViewById(R.id.iconImageView);
        titleTextView = findViewById(R.id.titleTextView);
        moreImageView = findViewById(R.id.moreImageView);
        container = findViewById(R.id.container);
    }

}
