/*
 * Shows one post with its comments, plus a composer for writing, editing and deleting comments.
 * onCreate reads the intent extras and builds a PostDetailPresenterImpl from them and the injected
 * UserService2, then wires refresh, send and toolbar; the presenter calls back through
 * PostDetailView to bind the adapter, toggle the composer and report results. isEdit and
 * commentsId carry edit state from onCommentEditRequested to onCommentSubmitted. The time between
 * onResume and onPause is stored as a view log for valid users. The caller receives result code 2
 * for an update, or RESULT_OK with SHOULD_RELOAD_LIST to reload.
 */
package com.norladex.cloudCommunity.activities.Post.PostDetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import analytics.GaTrackHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Achievement.AchievementActivity;
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivity;
import com.norladex.cloudCommunity.activities.Post.PostCommentReply.PostReplyParentCommentActivity;
import com.norladex.cloudCommunity.model.Post.PostViewLogs;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder;
import com.norladex.cloudCommunity.view.SendMessageRow;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import events.CommentChangedEvent;

public class PostDetailActivity extends InjectableBaseActivity implements PostDetailView {
    private static final String TAG = "PostDetailActivity";
    /**
     * Extra read from the timeline screen's result; when it equals the current user id, this
     * screen closes instead of reloading.
     */
    public static final String BLOCKED_USER_ID = "BLOCKED_USER_ID";

    /**
     * Boolean result extra that asks the caller to reload its list; it is set by refreshList and
     * also forwarded from timeline results.
     */
    public static final String SHOULD_RELOAD_LIST = "SHOULD_RELOAD_LIST";
    private PostDetailPresenter presenter;
    private SendMessageRow sendMessageDetailContainer;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView newsRecyclerView;

    /**
     * Empty until readArguments reads FRAGMENT_ARG_NEWS_ID; onEvent compares incoming events
     * against it.
     */
    private String postId = "";
    boolean haveShowKeyBoard = false;
    /**
     * True while the composer edits an existing comment; it is passed to saveComment as isUpdate.
     */
    private boolean isEdit = false;
    /**
     * Object id of the comment being edited, set by onCommentEditRequested and copied into the
     * submitted comment.
     */
    private String commentsId = "";

    /**
     * List position from the caller, handed on to the presenter.
     */
    private int position;


    /**
     * Set when the extras contain OPEN_SHARE, whatever its value.
     */
    private boolean isDeepLinkOpenShare;
    /**
     * Object id of the first image of the comment being edited, passed to submitPost.
     */
    private String commentImageId;
    /**
     * Package-private so PostDetailMembersInjector can assign it; injection fills it before this
     * onCreate passes super.onCreate.
     */
    UserService2 userService2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is built, because it fills postId, position,
        // imagePosition, isDeepLinkOpenShare and parentCommentId.
        readArguments();
        presenter = new PostDetailPresenterImpl(
                this,
                this,
                postId,
                imagePosition,
                position,
                isDeepLinkOpenShare,
                parentCommentId,
                userService2
        );
        presenter.onContextAvailable(this);
        // Set from IS_SHOW_KEYBOARD, so a screen opened to comment starts with the keyboard up and
        // the input focused.
        if (haveShowKeyBoard) {
            toggleKeyboard();
            sendMessageDetailContainer.commentEditText.requestFocus();
        }
        // EventBus delivers a matching sticky event as soon as this registers, so presenter and
        // sendMessageDetailContainer must already be set, or onEvent would dereference null.
        EventBus.getDefault().register(this);
        setupRefresh();
        setupSendButton();
        setupToolbar();
        GaTrackHelper.logNewsDetailView(this, postId);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. An event about another post (one opened over this screen) is
     * ignored; every other event reloads this post and marks the result updated.
     * EDIT_UPDATE_COMMENT also leaves edit mode, so the next send creates a comment instead of
     * updating one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommentChangedEvent event) {
        if (!postId.equals(event.postId)) return;
        if(event.message.equals("CREATE_COMMENT")) {
            presenter.createComment();
        }else if(event.message.equals("EDIT_UPDATE_COMMENT")){
           isEdit = false;
        }
        presenter.loadPost(false, event.postId);
        sendMessageDetailContainer.replyContainer.setVisibility(View.GONE);
        setResultUpdated();
    }

    /**
     * Stays 0 unless the extras contain image_position.
     */
    private int imagePosition;
    private String parentCommentId = "";

    /**
     * Stays 1, so each timed visit counts as one view.
     */
    private int displayCount = 1;
    /**
     * Assigned by PostDetailMembersInjector; recordViewLog uses it.
     */
    PostViewLogRecorder postViewLogsRepository;
    /**
     * Reset on each onResume, so every visible stretch is timed separately.
     */
    private long startTime;

    @Override
    public void onPause() {
        super.onPause();
        // View logs are written only for valid users.
        if (LoginUser.getInstance().isValidUser()) {
            recordViewLog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void hideProgress() {
        // These three fields are assigned only here, so this must run before onCreate uses
        // sendMessageDetailContainer and before setupRefresh and setupSendButton.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        newsRecyclerView = findViewById(R.id.itemsRecyclerView);
        sendMessageDetailContainer = findViewById(R.id.sendMessageDetailContainer);
    }

    @Override
    public void refreshList() {

        // RESULT_OK with SHOULD_RELOAD_LIST tells the caller to reload its list before this screen
        // closes.
        Intent intent = new Intent();
        intent.putExtra(SHOULD_RELOAD_LIST, true);

        setResult(Activity.RESULT_OK, intent);

        hideKeyboardAndFinish();
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLikeUpdated() {
        // This activity is subscribed too, so its onEvent can also receive the event for this
        // postId.
        EventBus.getDefault().post(new CommentChangedEvent(postId));
        setResultUpdated();
    }

    @Override
    public void showCount(int commentCount) {
        sendMessageDetailContainer.bindUserThumbnail();
    }

    @Override
    public void openCreatorTimeline(News news, String creatorId) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("nf_author_click"));
        Intent intent = new Intent(this, PersonalTimelineActivity.class);

        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");
        // A creator whose roles lack "resident" marks the post as an authority post for the
        // timeline screen.
        if (!news.getCreatorRoles().contains("resident")) {
            intent.putExtra("isAuthorityPost", true);
        }
        intent.putExtra("creatorIds", creatorId);
        // Request code 43 is the case handled in onActivityResult.
        startActivityForResult(intent, 43);
    }

    @Override
    public void openAuthorTimeline(String uid, boolean isMine) {
        Intent intent = new Intent(this, PersonalTimelineActivity.class);

        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");

        // A timeline of someone other than the current user is opened as an authority post.
        intent.putExtra("isAuthorityPost", !isMine);
        intent.putExtra("creatorIds", uid);
        startActivityForResult(intent, 43);
    }


    @Override
    public void openTab(String targetUserId) {
        startActivity(AchievementActivity.newIntent(this, targetUserId));
    }

    public void openPhotoViewer(News news, int position) {
        Intent intent = new Intent(this, ImageLoaderScalablePhotoViewerActivity.class);

        intent.putExtra("IMAGES", news.getImages());
        intent.putExtra("INIT_POSfITION", position);
        startActivityFromRight(intent);
    }

    @Override
    public void openReplyList(News news, ArrayList<Comments> commentList) {
        Intent intent = new Intent(this, PostReplyParentCommentActivity.class);

        intent.putExtra("BUNDLE_COMMENT_DATA", commentList);
        startActivityFromRight(intent);
    }


    @Override
    public void onCommentSubmitted(JSONArray imagesInfo) {

        // A new comment is sent with commentsId still empty, while an edit carries the id saved by
        // onCommentEditRequested.
        String content = sendMessageDetailContainer.commentEditText.getText().toString();
        Comments comment = new Comments();
        comment.setImagesJSONArrayString(imagesInfo.toString());
        comment.setMessage(content);
        comment.setPostId(postId);
        comment.setObjectId(commentsId);
        presenter.saveComment(comment, isEdit);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_timeline_detail;
    }

    @Override
    public void setResultUpdated(){
        // The custom code 2 marks the post as changed, apart from RESULT_OK, which asks for a list
        // reload.
        setResult(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 43:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a timeline result carrying SHOULD_RELOAD_LIST acts; its data is passed
                    // on so this screen's caller reloads as well.
                    if (data != null
                            && data.getBooleanExtra(SHOULD_RELOAD_LIST, false)) {

                        setResult(RESULT_OK, data);

                        // When the returned blocked id equals the current user id, the screen
                        // closes without reloading.
                        if (data.getStringExtra(BLOCKED_USER_ID) != null
                                && data.getStringExtra(BLOCKED_USER_ID).equals(presenter.getCurrentUserId())) {
                            hideKeyboardAndFinish();
                            return;
                        }

                        presenter.loadPost(false, postId);
                    }
                }
                break;
        }
    }

    @Override
    public void showImagePreview(Uri contentURI) {
        sendMessageDetailContainer.showReplyImage(this, contentURI);

    }

    @Override
    public void showNewsImages(News news, int postion) {
        openPhotoViewer(news, postion);
    }

    @Override
    public void clearComposer() {
        // Clears the photos and text only; isEdit and commentsId keep their values.
        clearSelectedPhotos();
        sendMessageDetailContainer.commentEditText.setText("");
    }

    private void clearSelectedPhotos() {
        selectedPhotos.clear();
    }

    @Override
    public void openPostDetailAtImage(News news, int commentId, int replyId, boolean isComment) {
    }

    @Override
    public void openComments(News news, int position, boolean isShowKeyBoard) {

    }

    public void recordViewLog() {
        // For example, a pause 2500 ms after resume gives viewTime 2500 and viewCount 1, while 800
        // ms gives viewCount 0.
        long pastTime = System.currentTimeMillis() - startTime;

        PostViewLogs data = new PostViewLogs();
        data.setPostId(postId);
        data.setViewTime((int) pastTime);
        data.setViewCount(pastTime > 1000 ? displayCount : 0);
        postViewLogsRepository.recordView(data);
    }

    @Override
    public void onCommentEditRequested(Comments comments, int postion) {
        toggleKeyboard();
        // Switches the next submit to an update of this comment, using its object id.
        isEdit = true;
        commentsId = comments.getObjectId();
        sendMessageDetailContainer.commentEditText.setText(comments.getText());
        sendMessageDetailContainer.commentEditText.setSelection(comments.getText().length());
        sendMessageDetailContainer.commentEditText.requestFocus();

        // Only the first image of the comment is loaded into the composer, and its object id is
        // kept for submitPost.
        selectedPhotos.clear();
        if(comments.getImages().size() > 0){
            FileObject image = comments.getImages().get(0);
            selectedPhotos.add(Uri.parse(image.getOriginFile()));
            sendMessageDetailContainer.imageContainer.setVisibility(View.VISIBLE);
            sendMessageDetailContainer.showReplyImage(this, Uri.parse(image.getOriginFile()));
            commentImageId = image.getObjectId();
        }else{
            sendMessageDetailContainer.imageContainer.setVisibility(View.GONE);
        }
        sendMessageDetailContainer.showReplyMode(this);
        // The cancel button leaves edit mode through onCancelImageClick.
        sendMessageDetailContainer.cancelImageView.setOnClickListener(this::onCancelImageClick);

    }

    private void onCancelImageClick(View v) {
        // Cancelling leaves edit mode, empties the composer and hides the reply area, so the next
        // send creates a new comment.
        isEdit = false;
        selectedPhotos.clear();
        sendMessageDetailContainer.commentEditText.setText("");
        sendMessageDetailContainer.replyContainer.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    public void onCommentDeleteRequested(Comments comments, int postion) {
        presenter.deleteComment(comments.getObjectId());
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen through hideKeyboardAndFinish and keeps any result already set.
        hideKeyboardAndFinish();
    }

    protected void setupToolbar() {
        getToolBarHelper().setTitle(getString(R.string.post_detail_title));
        getToolBarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.black_text_color));
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_close);
    }

    protected void setupRefresh() {
        // Pull-to-refresh reloads the same post.
        swipeRefreshLayout
                .setOnRefreshListener(this::reloadPost);
    }

    private void reloadPost() {
       presenter.loadPost(false, postId);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Called each time the presenter supplies an adapter; it also attaches the composer's
        // click listeners.
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsRecyclerView.setAdapter(adapter);
        sendMessageDetailContainer.commentEditText.setOnClickListener(this::onCommentEditClick);
        sendMessageDetailContainer.photoImageView.setOnClickListener(this::onPhotoImageClick);
        // Removing the preview image also empties selectedPhotos.
        sendMessageDetailContainer.setDeleteReplyImageListener(this::clearSelectedPhotos);
    }

    @Override
    public void onEditUpdate() { onLikeUpdated();}

    private void onCommentEditClick(View view) {
        toggleKeyboard();
    }

    private void onPhotoImageClick(View view) {
        showPhotoDialog();
        hideKeyboard();

    }

    protected void setupSendButton() {
        sendMessageDetailContainer.sendTextView.setOnClickListener(this::onSendClick);
    }

    private void onSendClick(View view) {
        // Sends the composer text, selected photos and any kept comment image id.
        submitPost(
                sendMessageDetailContainer.commentEditText.getText().toString(),
                selectedPhotos,
                commentImageId
        );
    }

    @Override
    public void updateCommentVisibility(News news) {
        // The whole composer is hidden when the post does not allow comments.
        sendMessageDetailContainer.setVisibility(news.canComment() ? View.VISIBLE : View.GONE);
    }

    protected void readArguments() {
        // With no extras, every field keeps its default value.
        Bundle args = getIntent().getExtras();

        if (args != null) {
            position = args.getInt("FRAGMENT_ARG_NEWS_POSITION");
            postId = args.getString("FRAGMENT_ARG_NEWS_ID");
            haveShowKeyBoard = args.getBoolean("IS_SHOW_KEYBOARD");

            // The optional keys are checked with containsKey so the defaults survive when a key is
            // absent.
            if (args.containsKey("image_position")) {
                imagePosition = args.getInt("image_position");
            }

            if (args.containsKey("OPEN_SHARE")
            ) {
                isDeepLinkOpenShare = true;
            }

            if (args.containsKey("parentCommentId")) {
                parentCommentId = args.getString("parentCommentId");
            }

            // Leaves a Crashlytics breadcrumb naming the post being read.
            FirebaseCrashlytics.getInstance().log("User is reading post , postId=" + postId);
        }
    }
}
