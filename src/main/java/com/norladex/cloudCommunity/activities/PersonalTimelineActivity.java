/*
 * Hosts a MainMineFragment timeline for the creator id and authority flag passed in the launching
 * intent. onCreate reads the extras first, adds the fragment only on a fresh start, and then
 * styles the toolbar from those same extras. The community title appears only for the community
 * timeline type with an authority post.
 */
package com.norladex.cloudCommunity.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norladex.cloudCommunity.fragment.MainMineFragment;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.communityPlus.R;

import javax.inject.Inject;

import logging.Logger;

public class PersonalTimelineActivity extends PersonalTimelineActivityBase {
    private News news;
    /**
     * extras.getString returns null when "creatorIds" is absent, so this default holds only when
     * the intent has no extras at all.
     */
    private String creatorId = "";
    private boolean isCommunityPost = false;

    /**
     * Defaults to "" so the equals call in setupToolbar has a non-null receiver when the extra is
     * absent.
     */
    private String type = "";

    @Inject LoginUser loginUser;

    private MainMineFragment mainMineFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_post_detail;
    }

    protected void addTimelineFragment() {
        Logger.d("isCommunityPost3" + isCommunityPost);
        // Receives the values from readIntentExtras, which must run before this.
        mainMineFragment = MainMineFragment.newInstance(creatorId, isCommunityPost);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.container, mainMineFragment);
        transaction.commit();
    }

    protected void setupToolbar() {
        getToolBarHelper().getToolbar().setBackgroundColor(Color.WHITE);
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_back_alt);
        // Both conditions must hold. Otherwise no title is set here and only the white background
        // and back icon apply.
        if (type.equals("TIMELINE_TYPE_COMMUNITY") && isCommunityPost) {
            getToolBarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.viking_blue_text_color));
            getToolBarHelper().getToolbar().setTitle(loginUser.getCurrentCommunityTitle());
        }
    }

    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            creatorId = extras.getString("creatorIds");
            if (extras.containsKey("isAuthorityPost")) {
                isCommunityPost = extras.getBoolean("isAuthorityPost");
            }
            if (extras.containsKey("PERSONAL_TIMELINE_TYPE")) {
                type = extras.getString("PERSONAL_TIMELINE_TYPE");
            }
            if (extras.containsKey("EXTRA_FRAGMENT_NEWS_DATA")) {
                news = (News) extras.getSerializable("EXTRA_FRAGMENT_NEWS_DATA");
            }
        }
    }

    protected void onPostInit() {

    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // After a recreation, the fragment manager restores the fragment already added, so adding
        // it again would stack a second copy in the container.
        if (savedInstanceState == null) addTimelineFragment();
        onPostInit();
        // Runs after readIntentExtras because the title choice depends on type and
        // isCommunityPost.
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            if (item.getItemId() == android.R.id.home) { // 點 Home 回上頁
                hideKeyboardAndFinish();
            }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
