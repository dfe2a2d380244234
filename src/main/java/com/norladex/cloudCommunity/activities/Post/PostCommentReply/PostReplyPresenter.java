/*
 * Drives the reply page. It owns the CommentAdapter and turns that adapter's row taps and like
 * taps into action menus and server calls through the inherited model. Each server result is then
 * applied back to the adapter and the view. onContextAvailable must run before saveComment,
 * because it stores the context that createChildComment receives and attaches the adapter with the
 * reply page type. Successful creates and edits are also posted on EventBus as CommentChangedEvent
 * with the post id.
 */
package com.norladex.cloudCommunity.activities.Post.PostCommentReply;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.ContextAvailableListener;
import com.norladex.cloudCommunity.activities.Post.BasePostPresenter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.CommentAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.user.LoginUser;

import events.CommentChangedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PostReplyPresenter extends BasePostPresenter implements ContextAvailableListener {
    private PostReplyView view;
    private CommentAdapter adapter;
    /**
     * Null until onContextAvailable runs; saveComment passes it to createChildComment.
     */
    private Context context;

    public PostReplyPresenter(PostReplyView view, Context context, UserService2 userService2) {
        super(view, context, userService2);
        this.view = view;
        // Created here, so the adapter exists before onContextAvailable attaches it and before
        // showComments fills it.
        adapter = new CommentAdapter(context);
    }

    @Override
    public void onLike(ArrayList newsList, int position, RecyclerView.Adapter adapter) {
        if (!view.isViewActive()) return;
        view.showLoading();
        News news = (News) newsList.get(position);
        // Sends the post's current like state; handleLikeResult then copies the returned state and
        // count onto the same News object.
        model.putReaction(news.getObjectId(), "like", news.isLike(),
                (isSuccess, result, error) -> handleLikeResult(news, adapter, isSuccess, result, error));
    }

    @Override
    public void onContextAvailable(Context context) {
        this.context = context;
        view.hideProgress();
        attachAdapter(context, adapter, "PAGE_TYPE_REPLY_COMMENT");
        bindAdapterListeners();
        bindAdapterClicks();
    }

    public void showActionMenu(Comments comments, Comments.CommentActionType[] actionTypes,
                                       int commentMode, int position) {
        view.showCommentActions(comments, actionTypes, commentMode, position);
    }

    public void showCommentMenu(Comments comments, int commentPosition){
        if (!view.isViewActive()) {
            return;
        }
        // Requires a logged-in user with a non-null object id. When that id equals the author id,
        // the menu offers EDIT, COPY and DELETE with mode 0; for anyone else it offers REPORT and
        // COPY with mode 1.
        if(LoginUser.getInstance().getObjectId().equals(comments.getAuthorId())) {
            showActionMenu(
                comments,
                new Comments.CommentActionType[] { Comments.CommentActionType.EDIT,
                    Comments.CommentActionType.COPY, Comments.CommentActionType.DELETE },
                0, commentPosition);
        }
        else{
            showActionMenu(comments, new Comments.CommentActionType[] {
                Comments.CommentActionType.REPORT,
                Comments.CommentActionType.COPY }, 1, commentPosition);
        }
    }

    private void bindAdapterClicks(){
        adapter.setImageScaleViewByReplyListener(comments -> onCommentImageClicked(comments));
    }

    public void deleteComment(Comments comments, int position){
        view.showLoading();
        model.deleteComment(comments.getObjectId(),
            (isSuccess, result, error) -> handleDeleteResult(position, comments, isSuccess, result, error));
        // Loading is hidden right after the request is issued, not in handleDeleteResult as in the
        // like and save paths.
        view.hideLoading();
    }

    private void onCommentImageClicked(Comments comment) {
        view.onCommentImageClicked(comment);
    }

    private void handleLikeResult(News news, RecyclerView.Adapter adapter, boolean isSuccess, News result, ServiceConstants.ErrorHandler error) {
        if (isSuccess) {
            news.setIsLike(result.isLike());
            news.setLikeCount(result.getLikeCount());
            adapter.notifyDataSetChanged();
            view.notifyCommentChanged(news.getObjectId());
        } else {
            view.showMessage(error.errorMessage);
        }
        view.hideLoading();
    }

    public void bindAdapterListeners(){
        adapter.setCommentActionListener((commentList, position) -> onCommentRowClicked(commentList, position));
        adapter.setLikeReplyListener((commentList, position) -> onCommentLikeClicked(commentList, position));
    }
    private void handleDeleteResult(int position, Comments comments, boolean isSuccess, String message,
        ServiceConstants.ErrorHandler error) {
        if (isSuccess) {
            // Row 0 is the parent comment, so deleting it tells the view to close the page; the
            // row is still removed from the adapter.
            if(position == 0) {
                view.onParentCommentDeleted();
            }
            adapter.removeComment(position);
            // message is the server's result text and is shown only on success.
            view.notifyCommentChanged(comments.getPostId());
            view.showMessage(message);
        } else {
            view.showMessage(error.errorMessage);
        }
    }

    private void onCommentRowClicked(ArrayList commentList, int position) {
        showCommentMenu((Comments)commentList.get(position), position);
    }

    private void onCommentLikeClicked(ArrayList commentList, int position) {
        likeComment(commentList,position);
    }

    private void handleCommentLikeResult(int position, boolean isSuccess, Comments result,
        ServiceConstants.ErrorHandler error) {
        if (isSuccess) {
            // The returned comment replaces the row, so the like state and count come from the
            // server instead of being toggled locally.
            adapter.replaceComment(position, result);
            adapter.notifyDataSetChanged();
        } else {
            view.showMessage(error.errorMessage);
        }
        view.hideLoading();
    }

    public void likeComment(ArrayList commentList, int position) {
        if (!view.isViewActive()) return;
        view.showLoading();
        Comments comment = (Comments) commentList.get(position);
        // Sends the comment's current like state; the row changes only when
        // handleCommentLikeResult receives the returned comment.
        model.putCommentReaction(comment.getObjectId(),
            "like", comment.isLike(),
            (isSuccess, result, error) -> handleCommentLikeResult(position, isSuccess, result, error));
    }

    private void handleSaveResult(boolean isUpdate, int position, Comments comments, boolean isSuccess,
        ArrayList<Comments> result, ServiceConstants.ErrorHandler error) {
        // A success with a null or empty result list takes the failure branch and goes to
        // showError.
        if (isSuccess && result != null && result.size() > 0) {
            // On both create and update, the input is cleared and edit mode reset before the
            // adapter changes.
            view.clearReplyInput();
            view.onReplyAdded();
            if(isUpdate) {
                // On an update, only the first returned comment replaces the row; for position 3,
                // row 3 is replaced and redrawn. On a create, every returned comment is appended.
                adapter.replaceComment(position, result.get(0));
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new CommentChangedEvent(comments.getPostId(), "EDIT_UPDATE_COMMENT"));
            } else {
                adapter.addComments(result);
                EventBus.getDefault().post(new CommentChangedEvent(comments.getPostId(), "CREATE_COMMENT"));
            }
        } else {
            view.showError(error);
        }
        view.hideLoading();
    }

    public void saveComment(Comments comment, boolean isUpdate, int commentPosition){
        view.showLoading();
        // Uses the context stored by onContextAvailable.
        model.createChildComment(context, isUpdate, comment,
            (isSuccess, result, error) -> handleSaveResult(isUpdate, commentPosition, comment, isSuccess, result, error));
    }

    public void showComments(ArrayList<Comments> commentList) {
        // The list is set before the adapter goes to the view, so the first layout already has the
        // rows.
        adapter.setCommentList(commentList);
        view.setAdapter(adapter);
    }

    @Override
    public void bindAdapterItem(BaseTimelineAdapter adapter, int position) {
        // Redraws only the row at position on the adapter passed in, which need not be this
        // presenter's own.
        adapter.notifyItemChanged(position);
    }
}
