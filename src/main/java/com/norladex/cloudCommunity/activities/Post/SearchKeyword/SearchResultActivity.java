/*
 * Shows cooperative-store posts that match a keyword near a location. onCreate reads the keyword
 * and coordinates from the intent, finds the views, wires the toolbar and then asks
 * CoopStorePostService for posts. The callback shows the empty container, binds a new
 * CoopStorePostAdapter4, or shows the error in a toast. The search box and back button finish the
 * screen with the keyword or a cancel result.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.CoopStorePostAdapter4;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePostService;
import com.norladex.cloudCommunity.view.TitleSelectView;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity2 {

    private TextView searchTextView;
    private RecyclerView itemsRecyclerView;
    private CoopStorePostAdapter4 coopStorePostListAdapter;
    private RelativeLayout noDataContainer;


    /**
     * readIntentArgs replaces this empty default and sets null when the intent has no "keyWord"
     * extra.
     */
    private String keyWord = "";
    private double lng;
    private double lat;

    private void onSearchClicked(View view) {
        Intent intent = new Intent();
        // The key here is "keyWord", not the "keyword" key used by SearchPostListActivity, so
        // callers must read this spelling.
        intent.putExtra("keyWord", keyWord);
        setResult(RESULT_OK, intent);
        finishWithSlideOut();
    }

    private void onBackClicked(View view) {
        setResult(RESULT_CANCELED, new Intent());
        finishWithSlideOut();
    }

    private void onPostsLoaded(boolean isSuccess, ArrayList posts, ServiceConstants.ErrorHandler errorHandler) {
        if (isSuccess) {
            // The empty container is only ever made visible; a non-empty result does not hide it.
            if (posts.size() == 0) {

                noDataContainer.setVisibility(View.VISIBLE);
            } else {
                // A new adapter is built for each non-empty result and set together with a layout
                // manager and animator.
                coopStorePostListAdapter = new CoopStorePostAdapter4();
                coopStorePostListAdapter.updatePosts(posts);
                itemsRecyclerView.setAdapter(coopStorePostListAdapter);
                itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                itemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        } else {
            Toast.makeText(this, errorHandler.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    private void onSetupComplete() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_post_search_result;
    }

    protected void findViews() {
        itemsRecyclerView = findViewById(R.id.itemsRecyclerView);
        noDataContainer = findViewById(R.id.noDataContainer);
    }

    protected void setupToolbar13() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TitleSelectView mTitleSelectView = findViewById(R.id.mTitleSelectView);
        mTitleSelectView.locationRelativeLayout.setVisibility(View.GONE);
        mTitleSelectView.searchContainer.setOnClickListener(this::onSearchClicked);

        mTitleSelectView.backImageView.setVisibility(View.VISIBLE);
        mTitleSelectView.backImageView.setOnClickListener(this::onBackClicked);
        searchTextView = mTitleSelectView.searchTextView;
    }

    protected void readIntentArgs() {
        Intent intent = getIntent();
        keyWord = intent.getStringExtra("keyWord");
        // Missing coordinates default to 0.
        lng = intent.getDoubleExtra("lng",0);
        lat = intent.getDoubleExtra("lat",0);
    }

    protected void loadPosts() {
        searchTextView.setText(keyWord);
        CoopStorePostService.getPosts(keyWord,lng,lat, (isSuccess, objects, errorHandler) -> {
            // The untyped result is cast to a raw ArrayList before it is passed on.
            onPostsLoaded(isSuccess, (ArrayList) objects, errorHandler);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the keyword must be read and the views and searchTextView found before
        // loadPosts, which sets the search text and whose callback writes to the views.
        readIntentArgs();
        findViews();
        setupToolbar13();
        loadPosts();

        onSetupComplete();
    }
}
