/*
 * Lists the user's houses under a leading "add community" row and lets the user add a community or
 * leave one. onCreate builds the adapter, finds the list, sets up the toolbar and then fills the
 * adapter from loginUser. Tapping the add row starts one of two flows by loginUser.isValidUser,
 * and a RESULT_OK from either reloads the list. Leaving goes through ExitCommunityDialog and then
 * userService2.leaveHouse; success replaces the user data and reloads. Each change marks this
 * screen's own result RESULT_OK for its caller.
 */
package com.norladex.cloudCommunity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.dialog.ExitCommunityDialog;
import com.norladex.cloudCommunity.main.MainComposeActivity;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.house.HouseHelper;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.ImageLoaderHelper;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommunityListActivity extends HiltCommunityListActivityBase {
    private static final String TAG = "CommunityListActivity";
    private RecyclerView recyclerView;
    private CommunityAdapter adapter;
    /**
     * Neither loginUser nor userService2 is assigned in this class. Both must be set before
     * onCreate reaches setupRecyclerView and before any exit request is sent.
     */
    LoginUser loginUser;
    UserService2 userService2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_list;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: the adapter and recyclerView must both exist before setupRecyclerView
        // uses them.
        initAdapter();
        initViews();
        initToolbar();
        setupRecyclerView();
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    protected void initToolbar() {
        getToolBarHelper().getToolBar().setNavigationIcon(R.drawable.btn_nav_back);
        // The navigation icon and the back key both leave through finishWithSlideOut.
        getToolBarHelper().getToolBar().setNavigationOnClickListener(this::onNavigationClick3);
        getToolBarHelper().setTitle(getString(R.string.setting_community_add_or_remove));
    }

    protected void initAdapter() {
        adapter = new CommunityAdapter();
    }

    private void onNavigationClick3(View view) {
        finishWithSlideOut();
    }

    protected void setupRecyclerView() {
        // The adapter copies the houses into its own list, so later changes to loginUser's list
        // show only after setHouses runs again.
        adapter.setHouses(loginUser.getHouseList());
        adapter.setAddCommunityClick(this::onAddCommunityClick);
        adapter.setExitCommunityClick(this::onExitCommunityClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    
    private void onAddCommunityClick() {
        onAddCommunityClicked();
    }

    private void onAddCommunityClicked() {
        // Request code 16 is the register-community flow for valid users and 17 the
        // join-and-register flow; onActivityResult matches these same codes.
        if (loginUser.isValidUser()) {
            // 已经有效用户，进入注册社区流程
            Intent intent = MainComposeActivity.createRegisterCommunityIntent(this, getString(R.string.register_community_title));
            startActivityForResultFromRight(intent, 16);
        } else {
            // 尚未成为有效用户，进入认证流程
            Intent intent = new Intent();
            intent.setClass(this, JoinCommunityAndRegisterActivity.class);
            startActivityForResultFromRight(intent, 17);
        }
    }

    private void onExitCommunityClick(House house) {
        showExitDialog(house);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes 16 and 17 are handled here; other codes go to super. A non-OK result from
        // either flow leaves the list as it was.
        if (requestCode == 16 || 
            requestCode == 17) {
            if (resultCode == RESULT_OK) {
                adapter.setHouses(loginUser.getHouseList());
                // Tells the opener of this screen that the user's communities changed.
                setResult(RESULT_OK);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    private void showExitDialog(House house) {
        ExitCommunityDialog exitCommunityDialog = new ExitCommunityDialog(this);
        // OK passes on the selected reason text; cancel only closes the dialog.
        exitCommunityDialog.setOkClick((view, selectedText) -> onExitReasonSelected(house, exitCommunityDialog, view, selectedText));
        exitCommunityDialog.setCancelClick(view -> exitCommunityDialog.dismiss());
        exitCommunityDialog.show();
    }

    private void onExitReasonSelected(House house, ExitCommunityDialog exitCommunityDialog, View view, String selectedText) {
        // The reason is logged before the request, and the dialog closes right after the request
        // is sent, not when the reply arrives.
        FirebaseCrashlytics.getInstance().log("start exit community , reason:" + selectedText);
        exitCommunity(house, selectedText);
        exitCommunityDialog.dismiss();
    }

    private void exitCommunity(House house, String selectedText) {
        // The reply's data is cast to JSONObject before it is handled.
        userService2.leaveHouse(house.getObjectId(), selectedText, (success, data, resultDescription) -> 
            handleExitResult(success, (JSONObject) data, resultDescription));
    }

    private void handleExitResult(boolean success, JSONObject data, ServiceConstants.ErrorHandler resultDescription) {
        if (success) {
            // The list is reloaded from the updated user data rather than by removing a single
            // row.
            loginUser.setUserData(data);
            adapter.setHouses(loginUser.getHouseList());
            setResult(RESULT_OK);
        } else {
            // On failure the service's error message is shown and the list stays unchanged.
            showMessage(resultDescription.errorMessage);
        }
    }

    /**
     * Row 0 is always the add row and houses follow, so the count is houses + 1. For example, 2
     * houses give 3 rows, and position 2 maps to dataList index 1. With no houses, only the add
     * row shows.
     */
    private static class CommunityAdapter extends RecyclerView.Adapter {
        private static final int ADD_COMMUNITY_ITEM = 0;
        private static final int NORMAL_COMMUNITY_ITEM = 1;
        private AddCommunityViewHolder.OnAddCommunityClickListener addCommunityClick;
        private CommunityViewHolder.OnExitCommunityClickListener exitCommunityClick;
        private List<House> dataList = new ArrayList<>();

        // position 0 is the "add community" item, so houses start at 1
        public House getHouse(int position) {
            return dataList.get(position - 1);
        }

        public void setAddCommunityClick(AddCommunityViewHolder.OnAddCommunityClickListener addCommunityClick) {
            // Rebinds every row so holders that already exist pick up the new listener;
            // setExitCommunityClick works the same way.
            this.addCommunityClick = addCommunityClick;
            notifyDataSetChanged();
        }

        public void setHouses(List<House> data) {
            // Replaces the contents instead of appending, so repeated reloads never duplicate
            // rows; data must not be null.
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }

        public void setExitCommunityClick(CommunityViewHolder.OnExitCommunityClickListener exitCommunityClick) {
            this.exitCommunityClick = exitCommunityClick;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            if(position == 0) {
                return ADD_COMMUNITY_ITEM;
            }
            return NORMAL_COMMUNITY_ITEM;
        }

        @Override
        public int getItemCount() {
            return dataList.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case ADD_COMMUNITY_ITEM:
                    return AddCommunityViewHolder.create(parent);
                default:
                    return CommunityViewHolder.create(parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The instanceof checks keep a holder of the other kind from being cast by mistake.
            switch (getItemViewType(position)) {
                case ADD_COMMUNITY_ITEM:
                    if (holder instanceof AddCommunityViewHolder) {
                        ((AddCommunityViewHolder) holder).bind(addCommunityClick);
                    }
                    break;
                case NORMAL_COMMUNITY_ITEM:
                    if (holder instanceof CommunityViewHolder) {
                        ((CommunityViewHolder) holder).bind(getHouse(position), exitCommunityClick);
                    }
                    break;
            }

        }
    }

    public static class AddCommunityViewHolder extends RecyclerView.ViewHolder {
        public AddCommunityViewHolder(View itemView) {
            super(itemView);
        }

        public static AddCommunityViewHolder create(ViewGroup viewGroup) {
            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_add_community, viewGroup, false);
            return new AddCommunityViewHolder(view);
        }

        public void bind(AddCommunityViewHolder.OnAddCommunityClickListener addCommunityClick) {
            // Each bind replaces the listener, so a recycled row never keeps an old one; a null
            // listener makes the tap do nothing.
            itemView.setOnClickListener(click -> {
                if (addCommunityClick != null) {
                    addCommunityClick.onClick();
                }
            });
        }

        public interface OnAddCommunityClickListener {
            void onClick();
        }
    }

    public static class CommunityViewHolder extends RecyclerView.ViewHolder {
        private ImageView communityImageView;
        private TextView communityNameTextView;
        private TextView houseTextView;
        private TextView exitCommunityTextView;

        public CommunityViewHolder(View itemView) {
            super(itemView);
            communityImageView = itemView.findViewById(R.id.communityImageView);
            communityNameTextView = itemView.findViewById(R.id.communityNameTextView);
            houseTextView = itemView.findViewById(R.id.houseTextView);
            exitCommunityTextView = itemView.findViewById(R.id.exitCommunityTextView);
        }

        public static CommunityViewHolder create(ViewGroup viewGroup) {
            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_community, viewGroup, false);
            return new CommunityViewHolder(view);
        }

        public void bind(House house, OnExitCommunityClickListener exitCommunityClick) {
            // The exit tap reports the house bound on this call, captured by the lambda, not the
            // row's position.
            communityNameTextView.setText(house.getCommunity().getTitle());
            houseTextView.setText(HouseHelper.getDisplayString(house));
            exitCommunityTextView.setOnClickListener(view -> {
                if (exitCommunityClick != null) {
                    exitCommunityClick.onExit(house);
                }
            });

            // cancel any pending Picasso request for this view.
            Picasso.get().cancelRequest(communityImageView);

            // Both branches come after the cancel, so the row shows only the image picked here.
            if (house.getCommunity().getLogoImage().getUrl().isEmpty()) {
                // no image is uploaded for community logo, display default logo
                communityImageView.setImageResource(R.drawable.img_community_logo_default);
            } else {
                // display uploaded logo, get image from community image url
                ImageLoader.getInstance().displayImage(house.getCommunity().getLogoImage().getUrl(), communityImageView, ImageLoaderHelper.communityImageOptions);
            }
        }

        public interface OnExitCommunityClickListener {
            void onExit(House house);
        }
    }
}
