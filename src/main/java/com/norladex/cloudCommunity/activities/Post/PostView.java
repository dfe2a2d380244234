/*
 * Callbacks a presenter uses to drive the screen: activity checks, loading and message display,
 * list and detail refreshes, and navigation to timelines, comments, tabs and post detail.
 */
package com.norladex.cloudCommunity.activities.Post;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.news.News;

public interface PostView {
    /**
     * BasePostPresenter checks this before starting likes, post creation and the more menu.
     */
    boolean isViewActive();
    void showError(ServiceConstants.ErrorHandler tError);
    void showMessage(String msg);

    void setAdapter(RecyclerView.Adapter adapter);
    void refreshPostDetail();
    void refreshList();
    void onLikeUpdated();
    void openAuthorTimeline(String authorId, boolean isResident);
    void openCreatorTimeline(News news, String creatorId);
    void openComments(News news, int position, boolean commentClicked);
    void openTab(String tabName);
    void openPostDetailAtImage(News news, int position, int imagePosition, boolean showKeyboard);
    void showCount(int count);
    void showLoading();
    void hideLoading();
    void hideProgress();


}
