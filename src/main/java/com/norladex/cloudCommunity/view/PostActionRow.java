/*
 * A row with an action icon and a count. The two-argument constructor, which is used when the view
 * is inflated from XML, sets the icon background from the resource at styleable index 1. The other
 * constructors only inflate the layout.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.cloudCommunity.CustomRowStyleable;
import com.norladex.communityPlus.R;

public class PostActionRow extends RelativeLayout {

    public ImageView actionImageView;
    public TextView countTextView;
    public RelativeLayout container;

    public PostActionRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public PostActionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        TypedArray styleAttributes = context.getTheme()
                .obtainStyledAttributes(attrs, CustomRowStyleable.customRow, 0, 0);

        try {
            int backgroundRes = styleAttributes.getResourceId(1, 0);

            // When the attribute is absent the id is 0, and setBackgroundResource(0) removes the
            // background.
            this.actionImageView.setBackgroundResource(backgroundRes);
        } finally {
            styleAttributes.recycle();
        }
    }

    public PostActionRow(Context context) {
        super(context);
        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_view_action, this);
        actionImageView = findViewById(R.id.actionImageView);
        countTextView = findViewById(R.id.countTextView);
        container = findViewById(R.id.container);
    }

    /**
     * A count of 0 or less hides the number as INVISIBLE, so it keeps its space and the icon does
     * not shift; 3 shows "3".
     */
    public void setCount(int count) {
        if (count > 0) {
            this.countTextView.setVisibility(View.VISIBLE);
            this.countTextView.setText(String.valueOf(count));
        } else {
            this.countTextView.setVisibility(View.INVISIBLE);
        }
    }
}
