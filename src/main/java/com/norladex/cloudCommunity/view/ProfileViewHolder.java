/*
 * Fills a list's profile header in one of three ways: the signed-in user's own profile, another
 * user's public profile, or a guest placeholder. bind is the entry point. It stores the context,
 * resets the container height, and picks a branch from LoginUser's validity and whether the given
 * user's objectId matches the signed-in one. Each branch sets the visibility and enabled state of
 * the header views and ends with setStatistics, which formats points, contributions and rank
 * through PointsLogHelper. The bind* methods read the context field, so bind must run first.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.achievement.PointsLogHelper;
import com.norladex.cloudCommunity.model.house.HouseHelper;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.user.User;
import com.norladex.cloudCommunity.utils.ImageLoader;
import com.norladex.communityPlus.R;

import logging.Logger;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set only by bind and null before it; every bind* method passes it to ImageLoader and uses it
     * for resource lookups.
     */
    private Context context;
    public ImageView profileImageView, cameraImageView;
    public TextView nameTextView, houseTextView, addressNotConfirmTextView;
    public TextView profileMessageTextView;
    public RelativeLayout mineNoDataContainer;


    public LinearLayout houseContainer;
    public RelativeLayout mineContainer;
    public LinearLayout statisticsContainer, contributionContainer, rankingContainer;
    public TextView pointCountTextView, contributionTextView, rankingTextView;
    public ImageButton gotoPageImageButton;
    public View achievementRow;
    public WrapContentHeightGridView featureGridView;

    public ProfileViewHolder(View itemView) {
        super(itemView);
        profileImageView = (ImageView) itemView.findViewById(R.id.profileImageView);
        cameraImageView = (ImageView) itemView.findViewById(R.id.cameraImageView);
        nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
        houseTextView = (TextView) itemView.findViewById(R.id.houseTextView);
        addressNotConfirmTextView = (TextView) itemView.findViewById(R.id.addressNotConfirmTextView);
        profileMessageTextView = (TextView) itemView.findViewById(R.id.profileMessageTextView);
        mineNoDataContainer = (RelativeLayout) itemView.findViewById(R.id.mineNoDataContainer);


        houseContainer = (LinearLayout) itemView.findViewById(R.id.houseContainer);
        mineContainer = (RelativeLayout) itemView.findViewById(R.id.mineContainer);

        statisticsContainer = (LinearLayout) itemView.findViewById(R.id.statisticsContainer);
        contributionContainer = (LinearLayout) itemView.findViewById(R.id.contributionContainer);
        rankingContainer = (LinearLayout) itemView.findViewById(R.id.rankingContainer);
        pointCountTextView = (TextView) itemView.findViewById(R.id.pointCountTextView);
        contributionTextView = (TextView) itemView.findViewById(R.id.contributionTextView);
        rankingTextView = (TextView) itemView.findViewById(R.id.rankingTextView);
        gotoPageImageButton = (ImageButton) itemView.findViewById(R.id.gotoPageImageButton);
        achievementRow = itemView.findViewById(R.id.achievementRow);
        featureGridView = (WrapContentHeightGridView) itemView.findViewById(R.id.featureGridView);
    }


    /**
     * Read-only view of someone else's profile. Actions are disabled and the camera, statistics,
     * page button and feature grid are hidden, though setStatistics still writes the counts into
     * their text views. The achievement row shows only when the user's roles include "resident".
     */
    public void bindOtherUser(User user) {
        setActionsEnabled(false);
        achievementRow.setVisibility(user.getRoles().contains("resident") ? View.VISIBLE : View.GONE);
        statisticsContainer.setVisibility(View.GONE);
        gotoPageImageButton.setVisibility(View.GONE);
        cameraImageView.setVisibility(View.GONE);
        featureGridView.setVisibility(View.GONE);
        profileImageView.setEnabled(false);
        // All three branches pass the same size, border and color arguments; only the image URL
        // and the placeholder drawable differ.
        ImageLoader.loadRoundedImage(context, user.getPortraitImage().getUrl(), profileImageView, R.drawable.default_head, 120, 1, context.getResources().getColor(R.color.line_gray_dash));
        nameTextView.setText(user.getNickname());
        profileMessageTextView.setVisibility(View.VISIBLE);
        profileMessageTextView.setText(user.getDescription());
        mineNoDataContainer.setVisibility(View.GONE);
        houseContainer.setVisibility(View.GONE);
        setStatistics(user.getCoins(), user.getContributions(), user.getContributionRank());
    }

    /**
     * Guest placeholder: the no-data panel is shown and the container is stretched to MATCH_PARENT
     * height, which bind resets on the next binding. Both counts use PointsLogHelper.DEFAULT_VALUE
     * and the rank is one above RANK_UPPER_LIMIT, so the rank formatter gets a value past that
     * limit.
     */
    public void bindGuest() {
        setActionsEnabled(true);
        cameraImageView.setVisibility(View.GONE);
        profileImageView.setEnabled(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mineContainer.setLayoutParams(params);
        mineNoDataContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadRoundedImage(context, "", profileImageView, R.drawable.ic_default_head_shulai, 120, 1, context.getResources().getColor(R.color.line_gray_dash));
        profileMessageTextView.setVisibility(View.GONE);
        houseContainer.setVisibility(View.GONE);
        nameTextView.setText(context.getString(R.string.guest));
        int count = PointsLogHelper.DEFAULT_VALUE;
        setStatistics(count, count, PointsLogHelper.RANK_UPPER_LIMIT + 1);
    }

    /**
     * Own profile, read from the LoginUser singleton. The counts and address come from the User
     * that meFlow holds, which must be non-null here because getFullContactAddress is called on
     * it.
     */
    public void bindLoggedInUser() {
        User user = LoginUser.getInstance().meFlow.getValue();
        setActionsEnabled(true);
        cameraImageView.setVisibility(View.VISIBLE);
        statisticsContainer.setVisibility(View.VISIBLE);
        gotoPageImageButton.setVisibility(View.VISIBLE);
        featureGridView.setVisibility(View.VISIBLE);
        profileImageView.setEnabled(true);
        ImageLoader.loadRoundedImage(context, LoginUser.getInstance().getThumbNail(), profileImageView, R.drawable.default_head, 120, 1, context.getResources().getColor(R.color.line_gray_dash));
        nameTextView.setText(LoginUser.getInstance().getNickName());

        String communityName = LoginUser.getInstance().getCurrentCommunityTitle();
        // The house line reads "<community title> <house display string>" only when the current
        // community is valid and a house is set. For example, a title of "Park" and a house string
        // of "3-201" give "Park 3-201". Otherwise a fixed string says no community was joined.
        if (LoginUser.getInstance().isCurrentCommunityValid() && LoginUser.getInstance().getCurrentHouse() != null) {

            String text = communityName + " " +
                    HouseHelper.getDisplayString(LoginUser.getInstance().getCurrentHouse());
            houseTextView.setText(text);
        } else {
            houseTextView.setText(R.string.no_join_community);
        }
        mineNoDataContainer.setVisibility(View.GONE);
        houseContainer.setVisibility(View.VISIBLE);
        profileMessageTextView.setVisibility(View.VISIBLE);
        profileMessageTextView.setText(LoginUser.getInstance().getDescription());
        // An empty address is checked first, so the GPS warning appears only for a non-empty
        // address whose source is exactly "GPS"; any other source hides the notice.
        if (user.getFullContactAddress().isEmpty()) {
            addressNotConfirmTextView.setText(R.string.address_empty);
            addressNotConfirmTextView.setVisibility(View.VISIBLE);
        } else if (user.getContactAddress().getSource().equals("GPS")) {
            addressNotConfirmTextView.setText(R.string.address_from_gps_warning);
            addressNotConfirmTextView.setVisibility(View.VISIBLE);
        } else
            addressNotConfirmTextView.setVisibility(View.GONE);
        setStatistics(user.getCoins(), user.getContributions(), user.getContributionRank());

    }

    /**
     * Points and contributions share one PointsLogHelper formatter and rank uses another, so all
     * three views follow the display format PointsLogHelper defines.
     */
    public void setStatistics(int count, int contributions, int rank) {
        pointCountTextView.setText(PointsLogHelper.getUpperLimitToString(count));
        contributionTextView.setText(PointsLogHelper.getUpperLimitToString(contributions));
        rankingTextView.setText(PointsLogHelper.getContributionRankToString(rank));
    }

    public void bind(Context context, User user) {
        this.context = context;
        // Reset to WRAP_CONTENT on every bind, because bindGuest sets MATCH_PARENT and a recycled
        // holder would otherwise keep the full height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mineContainer.setLayoutParams(params);
        Logger.d("isValidUser=" + LoginUser.getInstance().isValidUser());

        // Signed in with no user, or with a user of the same objectId, shows the own profile.
        // Signed in with a different user, or not signed in with any user, shows that user. Not
        // signed in with no user shows the guest view.
        if (LoginUser.getInstance().isValidUser()) {
            if (user != null) {
                if (LoginUser.getInstance().getObjectId().equals(user.getObjectId()))
                    bindLoggedInUser();
                else
                    bindOtherUser(user);
            } else {
                bindLoggedInUser();
            }
        } else {
            if (user != null) {
                bindOtherUser(user);
            } else {
                bindGuest();
            }
        }
    }

    /**
     * Only changes the enabled state of the tappable statistics areas and the page button; each
     * bind branch sets their visibility separately.
     */
    public void setActionsEnabled(boolean enabled) {
        this.statisticsContainer.setEnabled(enabled);
        this.contributionContainer.setEnabled(enabled);
        this.rankingContainer.setEnabled(enabled);
        this.gotoPageImageButton.setEnabled(enabled);
    }
}
