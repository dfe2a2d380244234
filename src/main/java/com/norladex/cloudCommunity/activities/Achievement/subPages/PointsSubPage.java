/*
 * Shared base for the achievement tabs: binds a header (icon, count, description), a more-info
 * button and a RecyclerView of points-log rows from a given view. Subclasses style the header in
 * bindHeader and supply the more-info URL through getMoreUrl. They push loaded logs through
 * updateRecords, which swaps the adapter's list and refreshes it. The adapter picks which amount
 * column to show from controllerType, so subclasses set it before each update.
 */
package com.norladex.cloudCommunity.activities.Achievement.subPages;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.model.achievement.PointsLog;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.utils.DictionaryHelper;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import analytics.GaTrackHelper;
import app.util.DateUtils;

public abstract class PointsSubPage {

    /**
     * Package-private so subclasses in this package can set texts and colors directly; context is
     * the root page, used for resources and for starting activities.
     */
    Context context;
    LinearLayout recordContainer;
    Button moreButton;
    ImageView iconImageView;
    TextView pointCountTextView, pointDescTextView;
    PointsLogAdapter achievementAdapter;
    RecyclerView recyclerView;

    /**
     * Views must be bound before the adapter and button are set up. The context field must be set
     * before bindHeader, because getLocalizedText reads it. bindHeader and getMoreUrl run here
     * before any subclass constructor body, so they may only use static or constant data.
     */
    public PointsSubPage(View view, Context rootPage) {
        bindViews(view);
        context = rootPage;

        achievementAdapter = new PointsLogAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(achievementAdapter);

        setupMoreButton();
        bindHeader(rootPage);
    }

    /**
     * Looks the id up in DictionaryHelper first and turns each literal backslash-n pair into a
     * newline, so a stored a\nb shows on two lines. Without a dictionary entry it falls back to
     * the app string resource of the same name; an unknown name gives id 0 and getString throws.
     */
    public String getLocalizedText(String id) {
        String result = DictionaryHelper.getInstance().getValue(id);
        if (result == null) {
            String packageName = context.getPackageName();
            int rId = context.getResources().getIdentifier(id, "string", packageName);
            return context.getString(rId);
        }
        return result.replace("\\n", "\n");
    }

    public void openMoreInfo(Context context) {
        Intent intent = new Intent();

        intent.setClass(context, WebviewActivity.class);
        intent.putExtra("EXTRA_WEBVIEW_URL", getMoreUrl());
        intent.putExtra("EXTRA_WEBVIEW_TITLE", "");

        context.startActivity(intent);
    }

    /**
     * result must be non-null. The container is hidden for an empty list, the adapter keeps this
     * same list object, and then all rows are rebound.
     */
    public void updateRecords(ArrayList<PointsLog> result) {

        recordContainer.setVisibility(result.size() > 0 ? View.VISIBLE : View.GONE);
        achievementAdapter.setPointsLogs(result);
        achievementAdapter.notifyDataSetChanged();
    }

    public abstract void bindHeader(Context context);
    public abstract String getMoreUrl();

    public void setupMoreButton() {
        // An empty URL, as on the rank page, hides the button; getMoreUrl must not return null.
        moreButton.setVisibility(getMoreUrl().length() == 0 ? View.GONE : View.VISIBLE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both events are logged on every click, whichever page owns the button.
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("ai_coin_more_info_click"));
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("ai_contribution_more_info_click"));

                openMoreInfo(context);
            }
        });
    }

    public void bindViews(View view) {
        iconImageView = view.findViewById(R.id.iconImageView);
        pointCountTextView = view.findViewById(R.id.pointCountTextView);
        pointDescTextView = view.findViewById(R.id.pointDescTextView);
        moreButton = view.findViewById(R.id.moreButton);
        recordContainer = view.findViewById(R.id.recordContainer);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Rows show a title, a date and an amount; the amount column and its color come from
     * controllerType and each log's type.
     */
    public class PointsLogAdapter extends RecyclerView.Adapter {

        private ArrayList<PointsLog> pointsLogArrayList = new ArrayList<>();
        /**
         * Empty until a subclass sets "COINS" or "CONTRIBUTION"; any other value leaves the amount
         * text blank.
         */
        private String controllerType = "";

        public void setControllerType(String type) {
            controllerType = type;
        }

        public void setPointsLogs(ArrayList<PointsLog> logs) {
            // Stores the reference without copying; callers must call notifyDataSetChanged
            // afterwards, as updateRecords does.
            pointsLogArrayList = logs;
        }

        @Override
        public int getItemCount() {
            return pointsLogArrayList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PointsLogViewHolder pointsLogViewHolder = (PointsLogViewHolder) holder;
            PointsLog cur = pointsLogArrayList.get(position);

            // Set on every bind, so a recycled row always gets the same title color.
            pointsLogViewHolder.titleTextView.setTextColor(context.getResources().getColor(R.color.black_text_color));

            // Title
            pointsLogViewHolder.titleTextView.setText(cur.getCategoryForShow());

            // Date
            pointsLogViewHolder.dateTextView.setText(DateUtils.dateTimeFormat.format(cur.getCreatedAt()));

            String showedPointStr = "";
            switch (controllerType) {
                case "COINS":
                    showedPointStr = cur.getCoins();
                    break;
                case "CONTRIBUTION":
                    showedPointStr = cur.getContributions();
                    break;
            }

            String type = cur.getType();
            // A null type would throw here, since switching on a null String fails. Gains are
            // black, use and refund entries are red, and any other type is colored by sign: -5
            // turns red, while 5 stays black.
            switch (type) {
                case "get":
                    pointsLogViewHolder.pointTextView.setTextColor(context.getResources().getColor(R.color.black_text_color));
                    break;

                case "use":
                case "refund":
                    pointsLogViewHolder.pointTextView.setTextColor(context.getResources().getColor(R.color.mind_medal_red_color));
                    break;

                default:
                    if (showedPointStr.contains("-")) {
                        pointsLogViewHolder.pointTextView.setTextColor(context.getResources().getColor(R.color.mind_medal_red_color));
                    } else {
                        pointsLogViewHolder.pointTextView.setTextColor(context.getResources().getColor(R.color.black_text_color));
                    }
            }
            pointsLogViewHolder.pointTextView.setText(showedPointStr);

            pointsLogViewHolder.titleTextView.setTextSize(14);
            pointsLogViewHolder.pointTextView.setTextSize(14);
            // The detail line is hidden in every row of this list.
            pointsLogViewHolder.detailTexView.setVisibility(View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent still
            // supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_text_row, parent, false);
            return new PointsLogViewHolder(itemView);
        }

        private class PointsLogViewHolder extends RecyclerView.ViewHolder {

            TextView titleTextView, detailTexView, pointTextView, dateTextView;

            public PointsLogViewHolder(View itemView) {
                super(itemView);
                titleTextView = itemView.findViewById(R.id.titleTextView);
                detailTexView = itemView.findViewById(R.id.detailTextView);
                pointTextView = itemView.findViewById(R.id.pointTextView);
                dateTextView = itemView.findViewById(R.id.dateTextView);
            }
        }
    }
}
