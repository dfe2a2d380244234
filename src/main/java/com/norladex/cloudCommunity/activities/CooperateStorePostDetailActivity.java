/*
 * Shows one coop store post, received as the parcelable extra "post", as a one-item list through
 * CoopStorePostAdapter3. onCreate loads the post and builds the adapter, then finds the list and
 * attaches the adapter, then sets the toolbar title, color and back icon. The toolbar home item
 * logs a back-click user action before hiding the keyboard and finishing.
 */
package com.norladex.cloudCommunity.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.GaTrackHelper;

import com.norladex.cloudCommunity.adapter.CoopStorePostAdapter3;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class CooperateStorePostDetailActivity extends BaseActivity2
{

  private RecyclerView postsRecyclerView;

  private CoopStorePost post;


  private ArrayList<CoopStorePost> posts = new ArrayList<>();

  private CoopStorePostAdapter3 CoopStorePostDetailAdapter;

  protected void initViews() {
    postsRecyclerView = (RecyclerView) findViewById(R.id.postsRecyclerView);
  }

  protected void setupToolbar26() {
    getToolBarHelper().setTitle(getString(R.string.post_detail_title));
    getToolBarHelper().getToolBar().setTitleTextColor(getResources().getColor(R.color.black_text_color));
    getToolBarHelper().getToolBar().setNavigationIcon(R.drawable.btn_nav_back);
  }

  protected void initData() {
    post = getIntent().getParcelableExtra("post");

    // The single post is wrapped in a list because the adapter takes a list of posts.
    posts.add(post);

    CoopStorePostDetailAdapter = new CoopStorePostAdapter3();
  }

  protected void setupRecyclerView() {
    postsRecyclerView.setAdapter(CoopStorePostDetailAdapter);
    postsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    postsRecyclerView.setItemAnimator(new DefaultItemAnimator());
    CoopStorePostDetailAdapter.setPosts(posts);
  }


  @Override
  protected int getLayoutResId() {
    return R.layout.activity_cooperate_store_post_detail;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // initData must run before setupRecyclerView, which attaches the adapter created there.
    initData();

    initViews();

    // setAdapter for recyclerView
    setupRecyclerView();

    setupToolbar26();

  }

  @Override
  public boolean onCreateOptionsMenu(android.view.Menu menu) {

    // Only delegates, so this screen adds no menu items of its own.
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if(item.getItemId() == android.R.id.home){
      // The back tap is logged before finishing, and the item is still passed to super afterwards.
      GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("sbvp_back_click"));
      hideKeyboardAndFinish();
    }

    return super.onOptionsItemSelected(item);
  }

}
