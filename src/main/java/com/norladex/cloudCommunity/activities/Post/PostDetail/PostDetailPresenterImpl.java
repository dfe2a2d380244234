/*
 * Drives the post detail screen from one presenter. The constructor creates a
 * TimelineCommentAdapter at the given begin index. onContextAvailable then stores the context,
 * requests the post, attaches the adapter and wires its listeners. A loaded post passes through
 * onPostLoaded to refreshPostList and buildCommentPage, which fill the adapter with a window of
 * parent comments, each followed by its last few children. Adapter events lead to the comment
 * menu, a reply thread, a wider window or a like request. Each server result updates the view, and
 * a loaded post or a new or edited comment is also posted on the EventBus.
 */
package com.norladex.cloudCommunity.activities.Post.PostDetail;

import android.content.Context;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Post.BasePostPresenter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.TimelineCommentAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler;
import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.Comments.CommentActionType;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.news.NewsService;
import com.norladex.cloudCommunity.model.news.Reaction;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums.Type;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.communityPlus.R;

import events.CommentChangedEvent;
import events.PostEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

/**
 * Presenter for the post detail screen. It loads one post, builds the paged comment list in its
 * own adapter and turns adapter and view events into model calls.
 */
public class PostDetailPresenterImpl extends BasePostPresenter implements PostDetailPresenter {
    /**
     * The screen's view; the constructor also passes the same object to the base presenter.
     */
    private PostDetailView view;
    private TimelineCommentAdapter adapter;
    /**
     * Empty until a post loads successfully, then the loaded post's creator id. getCurrentUserId
     * returns this value.
     */
    private String creatorId = "";
    /**
     * The post's position as given by the opener, sent back unchanged in the UPDATE_POST_ONE
     * PostEvent.
     */
    private int position;
    /**
     * Used both to request the post and to tag each CommentChangedEvent.
     */
    private String postId;
    /**
     * Set only in onContextAvailable, because the constructor does not store its context argument
     * here. buildCommentPage and onLikeResult read this field, so they depend on that call having
     * happened first.
     */
    private Context context;
    /**
     * When true, the share flow runs each time the post loads successfully.
     */
    private boolean isDeepLinkOpenShare;
    /**
     * Read after each successful load to open the matching thread; a null or unmatched id opens
     * nothing.
     */
    private String parentCommentId;


    /**
     * Each page step widens the shown window by this many parent comments.
     */
    private int PARENT_COMMENT_MAX_COUNT = 10;//最多顯示10則parentComment
    /**
     * A page shows only the last entries of a parent's child list, up to this many.
     */
    private int CHILD_COMMENT_MAX_COUNT = 3;//每則parentComment，可顯示的最多childComment數
    /**
     * The same list is cleared and refilled on every build, then handed to the adapter.
     */
    private ArrayList<Comments> loadPreCommentArray = new ArrayList<>();


    /**
     * beginIndex goes only to the adapter. The context is used to build the adapter and is passed
     * to super.
     */
    public PostDetailPresenterImpl(PostDetailView view, Context context, String postId, int beginIndex, int position, boolean isDeepLinkOpenShare, String parentCommentId, UserService2 model) {
        super(view, context, model);

        this.view = view;
        this.position = position;
        this.postId = postId;
        this.isDeepLinkOpenShare = isDeepLinkOpenShare;
        this.parentCommentId = parentCommentId;

        adapter = new TimelineCommentAdapter(context);
        // The adapter is created here so that onContextAvailable can attach it and bind its
        // listeners.
        adapter.setIndex(beginIndex);
    }

    /**
     * Passes both the parent id and the comment's own id. For a top-level comment, its own id is
     * what matches a parent in openCommentThread.
     */
    private void openThreadFromComment(final News post, final Comments comment, final int position) {
        String commentParentID;

        // The parent id is passed on as read, without checking whether the comment has one.
        commentParentID = comment.getParentCommentId();

        openCommentThread(post, commentParentID, comment.getObjectId());
    }

    /**
     * The adapter's load-previous listener supplies the next window start, and the page is rebuilt
     * from that start.
     */
    private void showCommentPage(News newsFull, int nextBeginPos) {
        buildCommentPage(newsFull, nextBeginPos);
    }

    /**
     * The adapter's like-reply listener lands here with the shown list and the tapped index.
     */
    private void onLikeCommentClick(ArrayList<Comments> comments, int position) {
        likeComment(comments, position);
    }

    /**
     * Always rebuilds from window start 0, so any earlier "load more" expansion is dropped.
     */
    private void refreshPostList(News newsFull) {
        // The loaded post becomes the adapter's timeline content; onCommentSubmitResult later
        // reads the first timeline item back as the post.
        adapter.replaceTimeline(newsFull);

        loadPreCommentArray.clear();
        buildCommentPage(newsFull, 0);
        adapter.setNoMoreData(true);

        view.hideLoading();
    }

    /**
     * Notification types other than openUrl do nothing. useWebview chooses between the in-app web
     * view and the browser.
     */
    private void openNotificationUrl(NotificationData data) {
        if (data.getType() == Type.openUrl) {
            if (data.useWebview()) {
                view.openUrlInWebView(data.getUrl());
            } else {
                view.openUrlInBrowser(data.getUrl());
            }
        }
    }

    /**
     * Does nothing for posts without an event. It otherwise asks the service for an action tied to
     * this post and comment.
     */
    private void fetchPostEventAction(News news, Comments comment) {
        if (news.hasEvent()) {
            NewsService.getPostEventAction(news.getObjectId(), comment.getObjectId(), (result, notificationData, handler) ->
                    onEventActionResult(result, (NotificationData) notificationData, handler)
            );
        }
    }

    /**
     * Image taps on the post and on a reply go to the view's image viewers. onContextAvailable
     * sets these listeners.
     */
    private void bindViewCallbacks() {
        adapter.setImageScaleViewListener((val1, val2) ->
                onNewsItemClick(val1, val2)
        );

        adapter.setImageScaleViewByReplyListener(comment ->
                onCommentItemClick(comment)
        );
    }

    /**
     * On success the message is shown before any URL opens; on failure only the error message is
     * shown.
     */
    private void onEventActionResult(boolean result, NotificationData notificationData, ErrorHandler handler) {
        if (result) {
            view.showMessage(notificationData.getMessage());
            openNotificationUrl(notificationData);
        } else {
            view.showMessage(handler.errorMessage);
        }
    }

    /**
     * On success the text shown is the string the delete call returns, and setResultUpdated marks
     * the screen's result as changed.
     */
    private void onDeleteResult(boolean result, String object, ErrorHandler handler) {
        if (result) {
            // onLikeUpdated is called after a delete as well, before the message is shown.
            view.onLikeUpdated();
            view.showMessage(object);
            view.setResultUpdated();
        } else {
            view.showMessage(handler.errorMessage);
        }
    }

    private void onNewsItemClick(final News news, final int realPosition) {
        view.showNewsImages(news, realPosition);
    }

    private void onCommentItemClick(final Comments comment) {
        view.showCommentImages(comment);
    }

    /**
     * Copies the server's like state and count onto the comment already held in the list, so the
     * row can be refreshed in place at position. Loading is hidden on both outcomes.
     */
    private void onLikeResult(Comments comment, int position, boolean result, Comments updatedComment, ErrorHandler handler) {
        // Only isLike and likeCount are taken from updatedComment; the rest of the held comment
        // stays as it was.
        if (result) {
            comment.setIsLike(updatedComment.isLike());
            comment.setLikeCount(updatedComment.getLikeCount());
            for (int i = 0; i < comment.getReactionArrayList().size(); i++) {
                Reaction reaction = comment.getReactionArrayList().get(i);
                reaction.setStatus(reaction.getStatus());
            }

            // showComment uses the context stored by onContextAvailable.
            adapter.showComment(context, comment);
            adapter.notifyItemChanged(position);
            view.setResultUpdated();
        } else {
            view.showMessage(handler.errorMessage);
        }

        view.hideLoading();
    }

    /**
     * Counts as success only when a non-empty comment list comes back. The event type string
     * depends on whether this was an edit or a new comment.
     */
    private void onCommentSubmitResult(boolean isUpdate, boolean result, ArrayList<Comments> commentArrayList, ErrorHandler handler) {
        if (result && commentArrayList != null && commentArrayList.size() > 0) {
            view.clearComposer();
            view.hideKeyboard();

            if (isUpdate) {
                EventBus.getDefault().post(new CommentChangedEvent(postId, "EDIT_UPDATE_COMMENT"));
            } else {
                EventBus.getDefault().post(new CommentChangedEvent(postId, "CREATE_COMMENT"));
            }

            // The whole list is redrawn; the comments are not rebuilt from the post here.
            adapter.notifyDataSetChanged();

            if (adapter.getTimelineList().size() > 0) {
                // Uses the first timeline item as the post and the first returned comment.
                fetchPostEventAction((News) adapter.getTimelineList().get(0), commentArrayList.get(0));
            }

            view.setResultUpdated();
        } else {
            // Unlike the other failures in this presenter, the whole ErrorHandler goes to the
            // view.
            view.showError(handler);
        }
        view.hideLoading();
    }

    /**
     * refreshPostList fills the adapter before it is set on the view, and it also hides loading.
     * On failure the page is closed.
     */
    private void onPostLoaded(boolean isDeepLinkOpenShare, boolean result, News post, ErrorHandler handler) {
        if (result) {
            refreshPostList(post);

            // Set after refreshPostList, so getCurrentUserId still returns the previous value
            // while the list is being rebuilt.
            creatorId = post.getCreatorId();

            // setAdapter runs on every successful load, including reloads, always with the same
            // adapter instance.
            view.setAdapter(adapter);
            view.showCount(adapter.getItemCount());
            adapter.notifyDataSetChanged();
            view.hideRefreshing();

            // Subscribers to PostEvent receive the freshly loaded post together with the position
            // the screen was opened with.
            EventBus.getDefault().post(new PostEvent(post, position, "UPDATE_POST_ONE"));

            view.updateCommentVisibility(post);

            if (isDeepLinkOpenShare) {
                // shareNews gets the stored context, so this depends on onContextAvailable having
                // run.
                shareNews(context, post);
            }

            // Opens the thread whose parent id equals parentCommentId. If no parent matches,
            // nothing opens.
            openCommentThread(post, parentCommentId, parentCommentId);
        } else {
            Logger.d(handler.errorData);
            view.showMessage(handler.errorMessage);
            view.showProgress();
        }
    }

    /**
     * The adapter passes the shown list and the tapped index, and the comment is taken from that
     * list.
     */
    private void onCommentRowClicked(ArrayList<Comments> list, int position) {
        Comments comment = list.get(position);
        showCommentMenu(comment, position);
    }

    //建立要顯示在此次comment畫面的child comment數量
    public void buildCommentPage(News post, int nextBeginPos) {

        // The page covers the last showBe parents of the list, each followed by at most its last
        // CHILD_COMMENT_MAX_COUNT children. Child lists are indexed in parallel with parents, so
        // each parent index must have a child list. Example with 25 parents: start 0 gives showBe
        // 10 (indexes 15..24). Start 10 gives showBe 20 (indexes 5..24). Start 20 leaves 5, fewer
        // than 10, so showBe becomes 25 (indexes 0..24) and hasMore is false.
        loadPreCommentArray.clear();

        //showBe = 0 時會跳過去
        int showBe = 0;

        // A post with 8 parents opened at start 0 has 8 left, fewer than 10, so showBe is 8 and
        // all of them show. An empty list gives showBe 0, no rows and no load-more.
        if ((post.getParentCommentsArrayList().size() - nextBeginPos) >= PARENT_COMMENT_MAX_COUNT) {
            showBe = nextBeginPos + PARENT_COMMENT_MAX_COUNT;
        } else {
            showBe = post.getParentCommentsArrayList().size();
        }

        for (int i = post.getParentCommentsArrayList().size() - showBe; i < post.getParentCommentsArrayList().size(); i++) {
            loadPreCommentArray.add(post.getParentCommentsArrayList().get(i));

            int parentMax = 0;
            // parentMax is the smaller of the child count and CHILD_COMMENT_MAX_COUNT: 2 children
            // give 2, and 7 give 3.
            if (post.getChildCommentsArrayList().get(i).size() <= CHILD_COMMENT_MAX_COUNT) {
                parentMax = post.getChildCommentsArrayList().get(i).size();
            } else {
                parentMax = CHILD_COMMENT_MAX_COUNT;
            }

            // A parent with more children than the limit gets a placeholder comment carrying only
            // the load-more text, placed before its children. With 5 children, the placeholder is
            // followed by children 2, 3 and 4.
            if (post.getChildCommentsArrayList().get(i).size() > CHILD_COMMENT_MAX_COUNT) {
                Comments loadPreComment = new Comments();
                // The placeholder's text comes from the stored context's string resources.
                loadPreComment.setMessage(context.getString(R.string.load_more_pre_child_text));
                loadPreCommentArray.add(loadPreComment);
            }

            for (int n = post.getChildCommentsArrayList().get(i).size() - parentMax; n < post.getChildCommentsArrayList().get(i).size(); n++) {
                loadPreCommentArray.add(post.getChildCommentsArrayList().get(i).get(n));
            }
        }

        adapter.setComments(loadPreCommentArray);
        // More comments exist only while the window has not reached the first parent.
        adapter.setShowLoadMore((showBe == post.getParentCommentsArrayList().size()) ? false : true);
    }

    /**
     * Sends the reaction type "like" with the comment's current isLike flag; the comment the
     * service returns carries the new state.
     */
    public void likeComment(ArrayList<Comments> comments, int position) {
        // Without a login nothing happens, and no loading indicator is shown.
        if (!view.isViewActive()) {
            return;
        }
        view.showLoading();

        final Comments comment = comments.get(position);
        // comment and position are captured so the callback updates this same list entry.
        model.putCommentReaction(comment.getObjectId(), "like", comment.isLike(), (result, updatedComment, handler) ->
                onLikeResult(comment, position, result, updatedComment, handler)
        );
    }

    /**
     * Routes the adapter's four events: a row tap to the comment menu, a reply tap to its thread,
     * load-previous to a wider page, and a like tap to likeComment.
     */
    public void bindAdapterCallbacks() {
        adapter.setCommentActionListener((val1, val2) ->
                onCommentRowClicked(val1, val2)
        );

        adapter.setReplyCommentListener((val1, val2, val3) ->
                openThreadFromComment(val1, val2, val3)
        );

        adapter.setLoadPreCommentListener((val1, val2) ->
                showCommentPage(val1, val2)
        );

        adapter.setLikeReplyListener((val1, val2) ->
                onLikeCommentClick(val1, val2));
    }

    /**
     * No loading indicator is shown for a delete; the result arrives at onDeleteResult.
     */
    @Override
    public void deleteComment(String commentId) {
        model.deleteComment(commentId,
                (result, object, handler) -> onDeleteResult(result, object, handler)
        );
    }

    @Override
    public String getCurrentUserId() {
        return creatorId;
    }

    /**
     * isEdit goes to the model call and, on success, also picks the CommentChangedEvent type.
     */
    @Override
    public void saveComment(Comments comment, boolean isEdit) {
        view.showLoading();

        model.createParentComment(
                context,
                isEdit,
                comment,
                (result, object, handler) -> onCommentSubmitResult(isEdit, result, object, handler)
        );
    }

    /**
     * Order matters here: the context is stored before anything reads it, and the post request
     * starts before the adapter is attached and its listeners are set.
     */
    @Override
    public void onContextAvailable(Context context) {
        this.context = context;

        // Progress is hidden before the post is requested; a failed load shows it again through
        // onPostLoaded.
        view.hideProgress();

        loadPost(isDeepLinkOpenShare, postId);
        attachAdapter(context, adapter, "post_detail");

        bindAdapterCallbacks();
        bindViewCallbacks();

    }

    /**
     * Shows the first parent whose id equals either argument, followed by all of its children with
     * no limit of three. If nothing matches, no view call is made.
     */
    public void openCommentThread(final News post, final String parentCommentID, final String commentID) {
        ArrayList<Comments> list = new ArrayList<Comments>();
        list.clear();

        for (int i = 0; i < post.getParentCommentsArrayList().size(); i++) {
            Comments comment = post.getParentCommentsArrayList().get(i);
            // A null argument never matches, since equals(null) is false; an id that matches
            // either argument selects that parent.
            if (comment.getObjectId().equals(parentCommentID) ||
                    comment.getObjectId().equals(commentID)) {
                list.add(0, comment);
                list.addAll(post.getChildCommentsArrayList().get(i));

                view.openReplyList(post, list);
                break;
            }
        }
    }

    public void showCommentActions(Comments comment, CommentActionType[] actionTypes, int menuType, int commentPos) {
        view.showCommentActions(comment, actionTypes, menuType, commentPos);
    }

    /**
     * Opens the menu for the tapped comment; commentPos is passed through to the view unchanged.
     */
    public void showCommentMenu(Comments comment, int commentPos) {
        // The keyboard is hidden even when the login check then stops the menu.
        view.hideKeyboard();

        if (!view.isViewActive()) {
            return;
        }

        // The author gets edit, copy and delete (menu type 0). Everyone else gets report and copy
        // (menu type 1).
        if (LoginUser.getInstance().getObjectId().equals(comment.getAuthorId())) {
            CommentActionType actionTypes[] = new CommentActionType[]{
                    CommentActionType.EDIT, CommentActionType.COPY, CommentActionType.DELETE,
            };

            showCommentActions(comment, actionTypes, 0, commentPos);
        } else {
            CommentActionType actionTypes[] = new CommentActionType[]{
                    CommentActionType.REPORT, CommentActionType.COPY,
            };

            showCommentActions(comment, actionTypes, 1, commentPos);
        }
    }

    @Override
    public void loadPost(boolean isDeepLinkOpenShare, String postId) {
        // On success refreshPostList hides the indicator; on failure the view's showProgress is
        // called instead.
        view.showLoading();

        model.getOnePost(postId, (result, news, handler) -> onPostLoaded(isDeepLinkOpenShare, result, news, handler));
    }

    /**
     * Whatever item and position arrive, the only effect is the view's onEditUpdate.
     */
    @Override
    public void bindAdapterItem(BaseTimelineAdapter item, int position) {
        view.onEditUpdate();
    }
}
