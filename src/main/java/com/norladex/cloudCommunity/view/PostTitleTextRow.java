/*
 * Builds the header of a post card: author avatar, name, a relative time plus area line, and
 * category labels. After construction, a caller binds either the logged-in user (bindLoginUser) or
 * a News item (bindNews). Both read the LoginUser singleton and load the avatar as a rounded image
 * with the same default portrait, size and border color. setListener sends taps on the name and on
 * the avatar to one shared click listener.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.ImageLoader;
import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import app.util.DateUtils;

public class PostTitleTextRow extends RelativeLayout {

    public ImageView thumbImageView;
    public TextView nameTextView;
    public TextView dateTextView;
    public TextView postTextView;

    public TextView postTypeTextView;
    public RelativeLayout postLocalContainer;
    public ImageView postCommunityImageView;

    private Context context;

    public PostTitleTextRow(Context context) {
        super(context);
        initViews(context);
    }

    public PostTitleTextRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PostTitleTextRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_view_user_post_title, this);

        // The context is kept because the bind methods load images and colors with it after
        // construction.
        this.context = context;

        thumbImageView = findViewById(R.id.thumbImageView);
        nameTextView = findViewById(R.id.nameTextView);
        dateTextView = findViewById(R.id.dateTextView);

        postTextView = findViewById(R.id.postTextView);
        postTypeTextView = findViewById(R.id.postTypeTextView);

        postLocalContainer = findViewById(R.id.postLocalContainer);
        postCommunityImageView = findViewById(R.id.postCommunityImageView);
    }

    /**
     * Only the name, avatar and local container are set here; the date, type labels and community
     * icon keep whatever an earlier bind left.
     */
    public void bindLoginUser(boolean localHidden) {
        nameTextView.setText(LoginUser.getInstance().getNickName());
        // When localHidden is true, postLocalContainer is shown; when false, it is removed from
        // layout with GONE.
        postLocalContainer.setVisibility(localHidden? View.VISIBLE: View.GONE);
        ImageLoader.loadRoundedImage(context, LoginUser.getInstance().getThumbNail(), thumbImageView, R.drawable.ic_portrait_default,
                40, 1, context.getResources().getColor(R.color.gray_line_color));
    }

    public void bindNews(News news, boolean localHidden) {
        // When the creator is the logged-in user, the user's current nickname is shown instead of
        // the name stored on the news; getCreatorId must not be null.
        nameTextView.setText(news.getCreatorId().equals(LoginUser.getInstance().getObjectId()) ?
                LoginUser.getInstance().getNickName() : news.getCreatorName());
        postTypeTextView.setText(news.getCategoryName());
        // Resident posts hide postTextView and show the category label only when the category name
        // lacks the fixed label; every other post shows both.
        if (news.getPostCategoryRoles().contains("resident")) { // 居民贴
            postTextView.setVisibility(View.GONE);
            if (!news.getCategoryName().contains("一般")) { // 非一般居民贴
                postTypeTextView.setVisibility(View.VISIBLE);
            } else {
                postTypeTextView.setVisibility(View.GONE);
            }
        } else {
            postTextView.setVisibility(View.VISIBLE);
            postTypeTextView.setVisibility(View.VISIBLE);
        }
        postLocalContainer.setVisibility(localHidden? View.VISIBLE: View.GONE);
        // The community icon appears only when the news lists at least one community id.
        postCommunityImageView.setVisibility(news.getCommunityIds().size() > 0? View.VISIBLE: View.GONE);

        // The relative time and the area are joined with no separator.
        dateTextView.setText(DateUtils.getRelativeTimeFromNow(news.getStartTime()) + news.getPostArea());

        ImageLoader.loadRoundedImage(context, news.getCreatorPortraitImage(), thumbImageView, R.drawable.ic_portrait_default,
                40, 1, context.getResources().getColor(R.color.gray_line_color));
    }

    public void setListener(OnClickListener postTitleRowClickListener) {
        nameTextView.setOnClickListener(postTitleRowClickListener);
        thumbImageView.setOnClickListener(postTitleRowClickListener);
    }

}
