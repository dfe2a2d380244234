/*
 * Rank tab: shows the user's contribution rank as text in blue, with no record list, no refresh
 * work and no more-info button.
 */
package com.norladex.cloudCommunity.activities.Achievement.subPages;

import android.content.Context;
import android.view.View;

import com.norladex.cloudCommunity.activities.Achievement.AchievementActivity;
import com.norladex.cloudCommunity.model.achievement.PointsLogHelper;
import com.norladex.cloudCommunity.model.user.User;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

import analytics.GaTrackHelper;

public class RankSubPage extends PointsSubPage implements AchievementActivity.RefreshCallback {

    public RankSubPage(AchievementActivity rootPage, View view, User user) {
        super(view, rootPage);
        // Set after the superclass constructor, which has already applied the blue color in
        // bindHeader.
        pointCountTextView.setText(PointsLogHelper.getContributionRankToString(user.getContributionRank()));
    }

    /**
     * Does nothing, so the record list stays hidden and empty.
     */
    @Override
    public void onRefresh(Boolean isPullToRefresh) {

    }

    @Override
    public void bindHeader(final Context context) {
        GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("ai_rank_click"));

        iconImageView.setImageResource(R.drawable.ic_achievement_rank);
        pointCountTextView.setTextColor(context.getResources().getColor(R.color.mind_medal_blue_color));
        pointDescTextView.setText(getLocalizedText("description_of_rank"));
        recordContainer.setVisibility(View.GONE);
    }

    @Override
    public String getMoreUrl() {
        // The empty string makes setupMoreButton hide the more-info button.
        return "";
    }
}
