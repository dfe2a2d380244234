/*
 * Loads timeline posts for the chosen feed, shows them in one shared NewsListAdapter five at a
 * time, and builds the clickable category tab row. Each load method shows the loading animation,
 * calls the inherited model and sends the reply to a callback. That callback hides the animation
 * and either queues the first page on the Handler or shows the error message. The first page keeps
 * the full result list, and the adapter's load-more listener appends the next slice from it
 * without another model call. Category tabs are the built-in types followed by any server
 * categories, and prevPosition ties the selected tab to the same index in both the category list
 * and the container's children.
 */
package com.norladex.cloudCommunity.activities.Post.TimelineList;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Post.BasePostPresenter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.NewsListAdapter;
import com.norladex.cloudCommunity.model.Post.PostCategory;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.view.PostCategoryView;

import analytics.GaTrackHelper;
import logging.Logger;

import java.util.ArrayList;

public class TimelineListPresenterImpl extends BasePostPresenter implements TimelineListPresenter {

  private TimelineListView view;

  /**
   * Index of the highlighted tab in both the category list and the category container's children;
   * it starts at 0 to match the default tab that addCategoryTabs selects.
   */
  private int prevPosition = 0;

  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that creates
   * the presenter; page loads and some counts are queued through it.
   */
  Handler handler;

  /**
   * Holds the built-in categories first, then any server categories appended in
   * onCategoriesLoaded; each loadCategories call clears it.
   */
  ArrayList<PostCategory> postCategoryArrayList = new ArrayList<>();

  private NewsListAdapter adapter;
  private Context context;

  public TimelineListPresenterImpl(TimelineListView view, Context context, UserService2 userService) {
    super(view, context, userService);
    this.view = view;
    adapter = new NewsListAdapter(context);
    handler = new Handler();
  }


  /**
   * The count is posted after the first page on the same handler, so it reports the adapter's
   * count once that page is set; the other callbacks report the full result size instead.
   */
  private void onLatestLoaded(boolean success, ArrayList<News> result, ServiceConstants.ErrorHandler error) {
    view.hideLoadingAnimation();
    if (success) {
      postPosts(success, result);
      view.setAdapter(adapter);
      handler.post(() -> view.showCount(adapter.getItemCount()));
    } else {
      Logger.d(error.errorData);
      view.showMessage(error.errorMessage);
    }
  }

  /**
   * Reached from searchPosts: the count shown is the full result size, while the adapter holds at
   * most the first five once the queued showFirstPage runs.
   */
  private void onCommunityLoaded(boolean success, ArrayList<News> result, ServiceConstants.ErrorHandler error) {
    view.hideLoadingAnimation();
    if (success) {
      postPosts(success, result);
      view.setAdapter(adapter);
      view.showCount(result.size());
    } else {
      Logger.d(error.errorData);
      view.showMessage(error.errorMessage);
    }
    // If this callback runs on the handler's thread, this notification happens before the queued
    // first page replaces the list.
    adapter.notifyDataSetChanged();
  }

  /**
   * Reached from loadLatestPosts: showPosts is itself posted and then posts showFirstPage again,
   * so the count appears one handler turn before the page is set.
   */
  private void onPopularLoaded(boolean success, ArrayList<News> result, ServiceConstants.ErrorHandler error) {
    view.hideLoadingAnimation();
    if (success) {
      handler.post(() -> showPosts(success, result));
    } else {
      Logger.d(error.errorData);
      view.showMessage(error.errorMessage);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Reached from loadSystemPosts; handled the same way as onCommunityLoaded.
   */
  private void onSystemLoaded(boolean success, ArrayList<News> result, ServiceConstants.ErrorHandler error) {
    view.hideLoadingAnimation();
    if (success) {
      postPosts(success, result);
      view.setAdapter(adapter);
      view.showCount(result.size());
    } else {
      Logger.d(error.errorData);
      view.showMessage(error.errorMessage);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Reached from loadOfficialEvents; handled the same way as onCommunityLoaded.
   */
  private void onOfficialLoaded(boolean success, ArrayList<News> result, ServiceConstants.ErrorHandler error) {
    view.hideLoadingAnimation();
    if (success) {
      postPosts(success, result);
      view.setAdapter(adapter);
      view.showCount(result.size());
    } else {
      Logger.d(error.errorData);
      view.showMessage(error.errorMessage);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Only queues showFirstPage on the handler, so the caller's later steps run before the list is
   * replaced.
   */
  private void postPosts(boolean success, ArrayList<News> result) {
    handler.post(() -> showFirstPage(success, result));
  }

  /**
   * Reached from loadPostsByCategory; handled the same way as onCommunityLoaded.
   */
  private void onFilteredLoaded(boolean success, ArrayList<News> result, ServiceConstants.ErrorHandler error) {
    view.hideLoadingAnimation();
    if (success) {
      postPosts(success, result);
      view.setAdapter(adapter);
      view.showCount(result.size());
    } else {
      Logger.d(error.errorData);
      view.showMessage(error.errorMessage);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Tabs are rebuilt even when the request fails, so the built-in categories still appear; on
   * success the server categories follow them.
   */
  private void onCategoriesLoaded(Context context, boolean success, ArrayList<PostCategory> result, ServiceConstants.ErrorHandler error) {
    if (success) {
      postCategoryArrayList.addAll(result);
    } else {
      view.showMessage(error.errorMessage);
    }
    addCategoryTabs(context, postCategoryArrayList);
  }

  private void showPosts(boolean success, ArrayList<News> result) {
    postPosts(success, result);
    view.setAdapter(adapter);
    view.showCount(result.size());
  }

  /**
   * Shows at most the first five items, so 12 results show indices 0 to 4, and it gives the full
   * list to the load-more listener for later slices. A failed or empty load only marks no more
   * data and leaves the adapter's current list as it was.
   */
  private void showFirstPage(boolean isSuccess, ArrayList<News> newsArrayList) {
    if (isSuccess && newsArrayList.size() > 0) {
      ArrayList<News> newsList = new ArrayList<>();
      int maxItem = newsArrayList.size() > 5 ? 5 : newsArrayList.size();
      for (int i = 0; i < maxItem; i++) {
        newsList.add(newsArrayList.get(i));
      }
      Logger.d("setAdapter==" + newsList.size());
      adapter.setTimelineList(newsList);
      adapter.setLoadMoreListener(() -> loadMoreItems(newsArrayList));
      adapter.setNoMoreData(false);
    } else {
      adapter.setNoMoreData(true);
    }
  }


  /**
   * Analytics are logged before the same-tab check, so tapping the current tab still records a
   * click but changes nothing else.
   */
  private void onCategoryClick(int position, PostCategory category, PostCategoryView categoryView, ArrayList<PostCategory> postCategoryArrayList, View view) {

    GaTrackHelper.logUserAction(view.getContext(), new UserActionLog().setFuncName("nf_filiter_click"));

    if (prevPosition == position) return;
    selectCategory(category, categoryView);
    this.view.selectCategoryView(categoryView);
    // The previous tab's view is found by the same index in the container, so the container's
    // child order must match the list order addCategoryTabs used.
    int prevCategoryIndex = prevPosition;
    PostCategory postCategory = postCategoryArrayList.get(prevCategoryIndex);
    updateCategoryTab(prevCategoryIndex, postCategory);
    prevPosition = position;
  }

  private void loadMoreItems(ArrayList<News> newsArrayList) {
    loadNextPage(newsArrayList);
  }

  /**
   * Adds one tab per category in list order, each tagged with its category, then selects the first
   * as the default. The list must not be empty, since get(0) would throw.
   */
  public void addCategoryTabs(Context context, ArrayList<PostCategory> postCategories) {
    int i = 0;
    int len = postCategories.size();
    while (i < len) {
      PostCategory category = postCategories.get(i);
      PostCategoryView categoryView = new PostCategoryView(context);
      categoryView.setCategoryNameTextView(category.getCategoryName());
      categoryView.deselect();
      categoryView.setTag(category);
      // Built-in categories use a drawable resource; server categories load their image from a
      // URL.
      if (category.isLocalData()) {
        categoryView.setCategoryImage(category.getCategoryIcon());
      } else {
        categoryView.loadCategoryImage(category.getImageUrl());
      }
      // A per-iteration copy so each click listener keeps its own index.
      final int position = i;
      categoryView.setOnClickListener(view -> onCategoryClick(position, category, categoryView, postCategories, view));
      view.getCategoryContainer().addView(categoryView);
      i++;
    }

    PostCategoryView defaultCategoryView = (PostCategoryView) view.getCategoryContainer().getChildAt(0);
    selectCategory(postCategories.get(0), defaultCategoryView);
    view.selectCategoryView(defaultCategoryView);
  }

  /**
   * Restores a tab to its unselected look; an index with no child view is ignored.
   */
  public void updateCategoryTab(int position, PostCategory category) {
    PostCategoryView categoryView = (PostCategoryView) view.getCategoryContainer().getChildAt(position);
    if (categoryView != null) {
      categoryView.deselect();
      if (category.isLocalData()) {
        categoryView.setCategoryImage(category.getCategoryIcon());
      } else {
        categoryView.loadCategoryImage(category.getImageUrl());
      }
      view.getCategoryContainer().invalidate();
    }
  }

  /**
   * Takes up to five more items, starting at the adapter's last index. With 11 adapter items and
   * 12 posts, lastViewPosition is 10, the end of 15 is clamped to 12, and indices 10 and 11 are
   * appended. When lastViewPosition equals the list size, it marks no more data and appends
   * nothing.
   */
  public void loadNextPage(ArrayList<News> allNewsArrayList) {

    int lastViewPosition = adapter.getItemCount() - 1;
    int numberOfItems = 5;
    int currentListSize = lastViewPosition + numberOfItems;

    if (lastViewPosition == allNewsArrayList.size()) {
      adapter.setNoMoreData(true);
      return;
    }

    if (currentListSize > allNewsArrayList.size()) {
      currentListSize = allNewsArrayList.size();
    }
    ArrayList<News> newsList = new ArrayList<>();

    for (int i = lastViewPosition; i < currentListSize; i++) {
      if (lastViewPosition != allNewsArrayList.size()) {
        News news = allNewsArrayList.get(i);
        newsList.add(news);
      }
    }
    adapter.appendTimeline(newsList);
  }


  @Override
  public NewsListAdapter getAdapter() {
    return adapter;
  }

  /**
   * Counts every item now in the adapter's list, not only the result of one load.
   */
  @Override
  public void notifyAdapterChanged() {
    view.showCount(adapter.getTimelineList().size());
  }

  @Override
  public void loadAllPosts() {
    view.showLoadingAnimation();
    model.getPosts((success, result, error) -> onLatestLoaded(success, (ArrayList<News>) result, error));
  }

  @Override
  public void loadCategories(Context context, String currentCommunityId) {
    // Clearing the views, the list and prevPosition together keeps tab indices aligned with list
    // indices for the new community.
    view.getCategoryContainer().removeAllViews();
    postCategoryArrayList.clear();
    prevPosition = 0;
    PostCategory.PostCategoryType[] postCategoryTypes = {PostCategory.PostCategoryType.POPULAR,
        PostCategory.PostCategoryType.LATEST, PostCategory.PostCategoryType.SYSTEM_POST,
        PostCategory.PostCategoryType.OFFICIAL_EVENT, PostCategory.PostCategoryType.COMMUNITY};
    // Built-in tabs come in a fixed order with the community type last, so breaking on it when the
    // current community is invalid leaves only the first four.
    for (int i = 0; i < 5; i++) {
      String categoryName = context.getString(postCategoryTypes[i].getStringId());
      int categoryIcon = postCategoryTypes[i].getIconResId();
      int categoryIconSelection = postCategoryTypes[i].getIconSelectedResId();
      PostCategory category = new PostCategory();
      category.setCategoryName(categoryName);
      category.setCategoryIcon(categoryIcon);
      category.setCategoryType(postCategoryTypes[i].getType());
      category.setIsLocalData(true);
      category.setCategoryIconSelected(categoryIconSelection);
      if(postCategoryTypes[i].getType().equals("community") && !LoginUser.getInstance().isCurrentCommunityValid()){
        break;
      }
      postCategoryArrayList.add(category);
    }
    // Server categories arrive asynchronously, and no tab is added until this reply comes back.
    model.getPostCategory(currentCommunityId, (success, result, error) -> onCategoriesLoaded(context, success, (ArrayList<PostCategory>) result, error));
  }

  /**
   * Stores the context and passes the shared adapter to the view and to attachAdapter under the
   * news-feed page constant.
   */
  @Override
  public void onContextAvailable(Context context) {
    this.context = context;

    view.hideProgress();
    view.setAdapter(adapter);
    attachAdapter(context, adapter, GaTrackHelper.PAGE_NEWS_FEED);
  }

  @Override
  public void searchPosts(String searchText) {
    view.showLoadingAnimation();
    model.getPostsByCommunity(searchText, (success, result, error) -> onCommunityLoaded(success, (ArrayList<News>) result, error));
  }

  @Override
  public void loadLatestPosts() {
    view.showLoadingAnimation();
    model.getPostsByListType("latest", (success, result, error) -> onPopularLoaded(success, (ArrayList<News>) result, error));
  }

  @Override
  public void loadSystemPosts() {
    view.showLoadingAnimation();
    model.getPostsBySystemAnnouncement((success, result, error) -> onSystemLoaded(success, (ArrayList<News>) result, error));
  }

  @Override
  public void loadOfficialEvents() {
    view.showLoadingAnimation();
    model.getPostsByOfficialEvent((success, result, error) -> onOfficialLoaded(success, (ArrayList<News>) result, error));
  }

  /**
   * Reads the post before removing it so its object id can be reported to the view; the position
   * must be a valid index in the adapter's list.
   */
  @Override
  public void bindAdapterItem(BaseTimelineAdapter adapter, int adapterPosition) {
    News news = (News) adapter.getTimelineList().get(adapterPosition);
    view.onPostDeleted(news.getObjectId());
    adapter.getTimelineList().remove(adapterPosition);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void loadPostsByCategory(String communityId) {
    view.showLoadingAnimation();
    model.getPostsByCategory(communityId, (success, result, error) -> onFilteredLoaded(success, (ArrayList<News>) result, error));
  }

  /**
   * Built-in categories pass their category type as the id, while server categories pass the
   * literal "categoryId"; the selected flag passed is always false.
   */
  public void selectCategory(PostCategory postCategory, PostCategoryView postCategoryView) {
    postCategoryView.select();
    if (postCategory.isLocalData()) {
      postCategoryView.setCategoryImage(postCategory.getCategoryIconSelected());
      view.updateCategoryState(postCategory.getCategoryType(), postCategory, false);

    } else {
      postCategoryView.loadCategoryImage(postCategory.getSelectedIcon());
      view.updateCategoryState("categoryId", postCategory, false);
    }
  }
}
