package com.norladex.cloudCommunity.activities.Post.TimelineList;

import android.content.Context;

import com.norladex.cloudCommunity.activities.Post.PostPresenter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.NewsListAdapter;

/**
 * Presenter for the timeline list. Each load method fetches posts and hands them to the shared
 * adapter.
 */
public interface TimelineListPresenter extends PostPresenter {
  NewsListAdapter getAdapter();

  /**
   * Tells the view the adapter's new count after a post was added outside a load.
   */
  void notifyAdapterChanged();

  void loadAllPosts();

  void searchPosts(String searchText);

  void loadLatestPosts();

  void loadSystemPosts();

  void loadOfficialEvents();

  void loadPostsByCategory(String posts);

  void loadCategories(Context context, String communityId);
}
