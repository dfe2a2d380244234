/*
 * Callbacks the presenter uses to drive the post detail screen. They extend PostView with
 * progress, keyboard, link, image, comment-action, error, composer and result methods.
 */
package com.norladex.cloudCommunity.activities.Post.PostDetail;

import com.norladex.cloudCommunity.activities.Post.PostView;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;

import java.util.ArrayList;

public interface PostDetailView extends PostView {
    void showProgress();
    void hideKeyboard();
    /**
     * PostDetailActivity looks up its views here, so it needs a call before those views are used.
     */
    void hideProgress();

    void openUrlInWebView(String url);
    void showCommentImages(Comments comment);
    void openUrlInBrowser(String url);
    void showNewsImages(News news, int position);
    void showCommentActions(Comments comment, Comments.CommentActionType[] actions, int position, int action);

    void handleError(ServiceConstants.ErrorHandler errorHandler);

    void updateCommentVisibility(News news);

    void hideRefreshing();

    void openReplyList(News news, ArrayList<Comments> commentList);
    void onEditUpdate();
    void clearComposer();
    /**
     * PostDetailActivity implements this by setting result code 2 for its caller.
     */
    void setResultUpdated();
}
