/*
 * Contribution tab: shows the user's contribution total in red, loads the "contributions" points
 * log into the shared record list, and points the more-info button at contributionUrl.
 */
package com.norladex.cloudCommunity.activities.Achievement.subPages;

import android.content.Context;
import android.view.View;

import com.norladex.cloudCommunity.activities.Achievement.AchievementActivity;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.achievement.AchievementService;
import com.norladex.cloudCommunity.model.achievement.PointsLog;
import com.norladex.cloudCommunity.model.user.User;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import callback.ResultCallback;
import analytics.GaTrackHelper;

public class ContributionSubPage extends PointsSubPage implements AchievementActivity.RefreshCallback {
    public static final String contributionUrl = "https://blog.example/2018/11/blog-post_80.html";


    public ContributionSubPage(AchievementActivity rootPage, View view, User user) {
        super(view, rootPage);

        // Runs after the superclass has bound views and styled the header through bindHeader.
        pointCountTextView.setText(user.getContributionsStr());
        // Loads the log immediately on construction; the flag is passed through but onRefresh
        // ignores it.
        onRefresh(true);
    }

    @Override
    public void onRefresh(final Boolean isPullToRefresh) {
        // The callback is typed here, so the list arrives without a cast.
        AchievementService.getPointsLog("contributions", new ResultCallback<ArrayList<PointsLog>>(){
            @Override
            public void onResult(boolean success, final ArrayList<PointsLog> result, final ServiceConstants.ErrorHandler errorHandler) {
                // Must precede updateRecords so rows bind the contributions column rather than
                // coins.
                achievementAdapter.setControllerType("CONTRIBUTION");
                updateRecords(result);
            }
        });
    }

    @Override
    public void bindHeader(final Context context) {
        GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("ai_contribution_click"));

        iconImageView.setImageResource(R.drawable.ic_achievement_contribution);
        pointCountTextView.setTextColor(context.getResources().getColor(R.color.mind_medal_red_color));
        pointDescTextView.setText(getLocalizedText("description_of_contribution"));
        // Visible at once; an empty log result hides it again in updateRecords.
        recordContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public String getMoreUrl() {
        return contributionUrl;
    }
}
