/*
 * A post-category chip whose measured width is widened to the widest chip measured so far, so a
 * set of these rows share one width. That width is kept in a static field shared by all instances
 * in the process.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

public class PostTypeRow extends LinearLayout {

    public TextView typeTextView;
    public ImageView typeImageView;
    public LinearLayout container;
    /**
     * Only grows through Math.max in onMeasure and is never reset, so it lasts for the life of the
     * process across screens.
     */
    private static int longestWidth = 0;

    public PostTypeRow(Context context) {
        super(context);
        initViews(context);
    }

    public PostTypeRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PostTypeRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_view_post_type, this);

        typeTextView = findViewById(R.id.typeTextView);
        typeImageView = findViewById(R.id.typeImageView);
        container = findViewById(R.id.container);
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        // Example: chips measuring 80, 120 and then 100 px end up as 80, 120 and 120; the first
        // keeps 80 until it is measured again.
        longestWidth = Math.max(getMeasuredWidth(), longestWidth);
        setMeasuredDimension(longestWidth, getMeasuredHeight());
        // The inner container gets the same fixed width so its content spans the whole widened
        // row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(longestWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
    }

}
