/*
 * A top bar with back, search and location controls, inflated from a single layout at
 * construction. It has no logic of its own: callers use the exposed view fields to set text and
 * attach listeners. Every field is assigned in initViews before any constructor returns.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

public class TitleSelectView extends RelativeLayout {

    public TextView searchTextView;
    public RelativeLayout searchContainer;

    public TextView locationTextView;
    public RelativeLayout locationRelativeLayout;
    public ImageView locationImageView;
    public ImageView backImageView;

    public TitleSelectView(Context context) {
        super(context);
        initViews(context);
    }

    public TitleSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TitleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Each constructor calls this right after super, and the layout is inflated into the bar
     * itself so the lookups find its children.
     */
    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_view_title_select, this);

        searchTextView = findViewById(R.id.searchTextView);
        locationTextView = findViewById(R.id.locationTextView);
        searchContainer = findViewById(R.id.searchContainer);
        locationRelativeLayout = findViewById(R.id.locationRelativeLayout);
        locationImageView = findViewById(R.id.locationImageView);
        backImageView = findViewById(R.id.backImageView);
    }

}
