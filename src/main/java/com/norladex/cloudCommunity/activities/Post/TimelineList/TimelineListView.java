/*
 * Contract the timeline presenter drives: it exposes the container that the presenter fills with
 * category tabs, marks the chosen tab and category, toggles the loading animation and receives a
 * removed post's object id.
 */
package com.norladex.cloudCommunity.activities.Post.TimelineList;

import android.widget.LinearLayout;

import com.norladex.cloudCommunity.activities.Post.PostView;
import com.norladex.cloudCommunity.model.Post.PostCategory;
import com.norladex.cloudCommunity.view.PostCategoryView;

public interface TimelineListView extends PostView {
  void selectCategoryView(PostCategoryView categoryView);

  void updateCategoryState(String defaultCategoryId, PostCategory postCategory, boolean isSelectedState);

  LinearLayout getCategoryContainer();

  void showLoadingAnimation();

  void hideLoadingAnimation();

  void onPostDeleted(String objectId);

}
