/*
 * Coin tab of the achievement screen. It shows the user's coin total in orange, then asks
 * AchievementService for the "coins" points log and hands it to the shared record list. Its
 * more-info button opens statisticsUrl in a web view.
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

public class CoinSubPage extends PointsSubPage implements AchievementActivity.RefreshCallback {

    /**
     * Non-empty, so setupMoreButton shows the more-info button for this page.
     */
    public static final String statisticsUrl = "https://blog.example/2018/11/blog-post_16.html";


    public CoinSubPage(AchievementActivity rootPage, View view, User user) {
        // The superclass constructor already binds views and calls bindHeader, so
        // pointCountTextView exists here.
        super(view, rootPage);

        pointCountTextView.setText(user.getCoinsStr());
        // Initial load; the isPullToRefresh flag is not read by this method.
        onRefresh(true);
    }

    @Override
    public void onRefresh(Boolean isPullToRefresh) {
        AchievementService.getPointsLog("coins", new ResultCallback() {
            @Override
            public void onResult(boolean success, Object resultData, ServiceConstants.ErrorHandler errorHandler) {
                ArrayList<PointsLog> result = (ArrayList) resultData;
                // Set before updateRecords so the rebind that notifyDataSetChanged triggers shows
                // each entry's coins column.
                achievementAdapter.setControllerType("COINS");
                updateRecords(result);
            }
        });
    }

    @Override
    public String getMoreUrl() {
        return statisticsUrl;
    }

    @Override
    public void bindHeader(final Context context) {
        GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("ai_localbond_coin_click"));

        iconImageView.setImageResource(R.drawable.ic_achievement_coin);
        pointCountTextView.setTextColor(context.getResources().getColor(R.color.mind_medal_orange_color, context.getTheme()));
        pointDescTextView.setText(getLocalizedText("description_of_coin"));
        // Shown straight away; updateRecords hides it again if the loaded log is empty.
        recordContainer.setVisibility(View.VISIBLE);
    }
}
