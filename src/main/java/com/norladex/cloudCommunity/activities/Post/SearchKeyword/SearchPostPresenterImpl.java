/*
 * Runs the keyword search list. Each load method passes the keyword plus a fixed list type, a
 * category id or a community id to NewsSearchModel, always with one shared callback. That callback
 * fills the NewsListAdapter and drives the view: a success replaces the list only when it is
 * non-empty, then rebinds the adapter, reports the count and stops the refresh indicator, while a
 * failure shows the error message.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import android.content.Context;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Post.TimelineList.TimelineListPresenterImpl;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.NewsListAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.news.News;

import callback.ResultCallback;

import java.util.ArrayList;

public class SearchPostPresenterImpl extends TimelineListPresenterImpl implements SearchPostPresenter {

    /**
     * Passed to attachAdapter in onContextAvailable; the activity supplies "search_post".
     */
    private String type = "";

    private NewsListAdapter adapter;
    private SearchPostView view;
    private NewsSearchModel model;

    public SearchPostPresenterImpl(SearchPostView view, Context context, String type, UserService2 userService2) {
        super(view, context, userService2);
        this.type = type;
        this.view = view;
        model = new NewsSearchModel();
        adapter = new NewsListAdapter(context);
    }

    /**
     * Results are never paged, since every outcome sets no-more-data. An empty success leaves the
     * previous items in the adapter; for example, a filter that returns nothing keeps the old
     * posts, though showCount(0) then hides the list.
     */
    private void postPosts(boolean isSuccess, ArrayList<News> newsList) {
        if (isSuccess && newsList.size() > 0) {
            adapter.showHeader(false);
            adapter.setTimelineList(newsList);
            adapter.setNoMoreData(true);
        } else {
            adapter.setNoMoreData(true);
        }

        view.hideLoading();
    }

    /**
     * All six loads share this callback, so each response is applied as it arrives and a later
     * non-empty response overwrites the list of an earlier one.
     */
    public ResultCallback callback = new ResultCallback<ArrayList<News>>() {
        @Override
        public void onResult(boolean isSuccess, ArrayList<News> newsList, ServiceConstants.ErrorHandler error) {
            // On failure the message is shown and loading is hidden; the list, count and refresh
            // indicator stay as they were.
            if (isSuccess) {
                postPosts(isSuccess, newsList);
                view.setAdapter(adapter);
                view.showCount(newsList.size());
                view.hideRefreshing();
            } else {
                view.showMessage(error.errorMessage);
                view.hideLoading();
            }
        }
    };

    @Override
    public void loadOfficialEvents(String keyWord) {
        model.fetchOfficialEventPosts(keyWord, "officialEvent", callback);
    }

    @Override
    public void loadPopular(String keyWord) {
        // The popular filter uses the keyword-only search, with no list type.
        model.fetchKeywordPosts(keyWord,callback);
    }

    @Override
    public void loadSystemAnnouncements(String keyWord) {
        model.fetchSystemAnnouncementPosts(keyWord, "systemAnnouncement", callback);
    }

    @Override
    public void loadCategoryPosts(String keyWord, String categoryId) {
        model.fetchCategoryPosts(keyWord, categoryId, callback);
    }

    @Override
    public void loadCommunityPosts(String keyWord, String communityId) {
        model.fetchCommunityPosts(keyWord, communityId, callback);
    }

    @Override
    public void loadLatestPosts(String keyWord) {
        // Only this load shows the loading indicator first; the others rely on the callback's
        // hideLoading alone.
        view.showLoading();
        model.fetchLatestPosts(keyWord, "latest", callback);
    }

    @Override
    public NewsListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onContextAvailable(Context context) {
        view.hideProgress();
        attachAdapter(context, adapter, type);
    }

    @Override
    public void bindAdapterItem(BaseTimelineAdapter baseTimelineAdapter, int i) {

    }
}
