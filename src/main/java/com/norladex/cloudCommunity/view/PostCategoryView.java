/*
 * A category tile that inflates its own layout and shows a name with an icon. The icon comes
 * either from a drawable resource or from a URL that Picasso loads. select and deselect set the
 * container's selected state and switch the name color between white and gray. All three
 * constructors go through initView, so the child views and the stored context are ready however
 * the tile is created.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norladex.communityPlus.R;

public class PostCategoryView extends RelativeLayout {
    public ImageView categoryImageView;
    public TextView categoryNameTextView;
    public LinearLayout container;
    /**
     * Kept by initView so that select and deselect can look up their colors.
     */
    public Context context;

    public PostCategoryView(Context context) {
        super(context);
        initView(context);
    }

    public PostCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_post_category_view, this);
        categoryImageView = (ImageView) findViewById(R.id.categoryImageView);
        categoryNameTextView = (TextView) findViewById(R.id.categoryNameTextView);
        container = (LinearLayout) findViewById(R.id.container);
        this.context = context;
    }

    public void setCategoryImage(int resourceId) {
        categoryImageView.setImageResource(resourceId);
    }

    public void loadCategoryImage(String url) {
        // An empty URL leaves the current image as it is, for example an image set earlier with
        // setCategoryImage.
        if (!url.isEmpty()) {
            Picasso.get().load(url).into(categoryImageView);
        }
    }

    public void deselect() {
        categoryNameTextView.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        container.setSelected(false);
    }

    public void select() {
        categoryNameTextView.setTextColor(context.getResources().getColor(R.color.white_color));
        container.setSelected(true);
    }

    public void setCategoryNameTextView(String categoryName) {
        this.categoryNameTextView.setText(categoryName);
    }
}
