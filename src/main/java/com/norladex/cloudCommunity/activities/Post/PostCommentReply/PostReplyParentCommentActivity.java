/*
 * Shows a parent comment with its replies and lets the user reply to them, edit, delete and like
 * them. onCreate reads the comment list from a serialized extra whose row 0 is the parent. It
 * builds a PostReplyPresenter with the injected UserService2 and gives it the list; the presenter
 * fills a CommentAdapter and passes it back through setAdapter. The presenter calls back through
 * PostReplyView for menus, edits, deletions and saved replies, while the SendMessageRow collects
 * text and photos. isUpdate, comments and commentPosition carry edit state from
 * onCommentEditRequested to onCommentSubmitted.
 */
package com.norladex.cloudCommunity.activities.Post.PostCommentReply;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.GaTrackHelper;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivity;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.view.SendMessageRow;
import com.norladex.communityPlus.R;

import events.CommentChangedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class PostReplyParentCommentActivity extends PostCommentReplyActivityBase
    implements PostReplyView {

    /**
     * Injected through PostReplyMembersInjector during super.onCreate, so it is already set when
     * the presenter is built.
     */
    UserService2 userService2;

    private RecyclerView itemsRecyclerView;

    private SendMessageRow sendReplyCommentMessageRow;

    /**
     * True while an existing reply is being edited. onCommentSubmitted passes it to saveComment to
     * choose an update over a create; onReplyAdded and the cancel button reset it.
     */
    boolean isUpdate = false;

    private PostReplyPresenter presenter;
    /**
     * Row 0 is the parent comment. onCommentSubmitted reads its post id, object id and key, so the
     * list must hold at least one row before a reply is sent.
     */
    private ArrayList<Comments> commentsArray = new ArrayList<>();

    /**
     * The reply last chosen for editing; onCommentSubmitted copies its object id into the comment
     * it builds.
     */
    private Comments comments = new Comments();
    /**
     * Object id of the first image on the reply being edited, set in onCommentEditRequested and
     * passed to submitPost.
     */
    private String commentImageId;
    private int commentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the presenter exists, because loadComments later hands
        // commentsArray to it.
        readIntentExtras();
        presenter = new PostReplyPresenter(this, this,userService2);
        // onContextAvailable calls hideProgress, which runs initViews, so the views are found
        // before the adapter is attached; initViews then runs once more on the next line.
        presenter.onContextAvailable(this);
        initViews();
        // Needs both the views from initViews and the presenter, so it comes after both.
        loadComments();
        setupListeners();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initViews() {
        itemsRecyclerView = (RecyclerView) findViewById(R.id.itemsRecyclerView);
        sendReplyCommentMessageRow = (SendMessageRow) findViewById(R.id.sendReplyCommentMessageRow);
    }

    protected void setupToolbar() {
        getToolBarHelper().getToolbar().setTitle(getString(R.string.post_comment_reply));
        getToolBarHelper().getToolbar().setTitleTextColor(getResources().getColor(R.color.black_text_color));
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.btn_nav_back);
    }

    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // If the extras lack this key, getSerializable returns null and commentsArray becomes
            // null instead of the empty default.
            commentsArray = (ArrayList<Comments>) extras.getSerializable("BUNDLE_COMMENT_DATA");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_replay_comment;
    }

    protected void loadComments() {
        sendReplyCommentMessageRow.bindUserThumbnail();
        presenter.showComments(commentsArray);
    }

    @Override
    public void hideProgress() {
        // Called by the presenter from onContextAvailable; here it only looks up the views again.
        initViews();
    }

    @Override
    public void openAuthorTimeline(String authorId, boolean isAuthorityPost) {
        Intent intent = new Intent(this, PersonalTimelineActivity.class);
        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");
        intent.putExtra("isAuthorityPost", !isAuthorityPost);
        intent.putExtra("creatorIds", authorId);
        // Request code 43 is matched in onActivityResult to pass a reload flag back up.
        startActivityForResult(intent, 43);
    }

    @Override
    public void openComments(News news, int position, boolean isShowAnimation) {
    }

    @Override
    public void openTab(String type) {
    }
    @Override
    public void refreshList() {
    }
    @Override
    public void onLikeUpdated() {
    }

    @Override
    public void openPostDetailAtImage(News news, int position, int duration, boolean isShowAnimation) {
    }
    @Override
    public void showCount(int count) {
    }

    /**
     * The parent comment (row 0) was deleted, so its thread is gone and the page closes.
     */
    @Override
    public void onParentCommentDeleted() {
        hideKeyboardAndFinish();
    }

    /**
     * A tap on a reply's image opens the photo viewer.
     */
    @Override
    public void onCommentImageClicked(Comments comments) {
        showCommentImages(comments);
    }

    /**
     * After a reply is saved the next send creates a new reply.
     */
    @Override
    public void onReplyAdded() {
        isUpdate = false;
        hideKeyboard();
    }
    @Override
    public void openCreatorTimeline(News news, String type) {
        GaTrackHelper.logUserAction(this,
                new UserActionLog()
                        .setFuncName("nf_author_click")
        );
        Intent intent = new Intent(this, PersonalTimelineActivity.class);
        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");
        // isAuthorityPost is added only for creators without the resident role; otherwise the
        // extra is absent.
        if (!news.getCreatorRoles().contains("resident")) {
            intent.putExtra("isAuthorityPost", true);
        }
        // creatorIds takes the type argument, not a value read from news.
        intent.putExtra("creatorIds", type);
        startActivityForResult(intent, 43);
    }
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void notifyCommentChanged(String itemId) {
        EventBus.getDefault().post(new CommentChangedEvent(itemId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from a timeline opened with code 43 that carries
        // SHOULD_RELOAD_LIST true is passed on as this page's own result, so the screen that
        // opened this page receives the flag too.
        if (requestCode == 43 &&
                resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("SHOULD_RELOAD_LIST", false)) {
                setResult(RESULT_OK, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndFinish();
    }

    /**
     * Leaves edit mode and empties the text, the photo selection and the reply banner. It is bound
     * to the cancel button each time onCommentEditRequested starts an edit.
     */
    private void onCancelImageClicked(View view){
        isUpdate = false;
        selectedPhotos.clear();
        sendReplyCommentMessageRow.commentEditText.setText("");
        sendReplyCommentMessageRow.replyContainer.setVisibility(View.GONE);
        hideKeyboard();
    }

    public void setupListeners() {
        sendReplyCommentMessageRow.commentEditText.setOnClickListener(this::onReplyInputClicked);
        sendReplyCommentMessageRow.photoImageView.setOnClickListener(this::onPhotoClicked);
        sendReplyCommentMessageRow.sendTextView.setOnClickListener(this::onSendClicked);
        // Deleting the preview image only clears selectedPhotos; the text and edit mode stay as
        // they are.
        sendReplyCommentMessageRow.setDeleteReplyImageListener(() -> clearSelectedPhoto());
    }

    private void onReplyInputClicked(View view){
        toggleKeyboard();
    }

    private void onPhotoClicked(View view){
        showPhotoDialog();
        hideKeyboard();
    }

    private void onSendClicked(View view){
        // Sends the current text and selected photos together with commentImageId, which
        // onCommentEditRequested sets from the reply being edited.
        submitPost(sendReplyCommentMessageRow.commentEditText.getText().toString(), selectedPhotos, commentImageId);
    }

    private void clearSelectedPhoto() {
        selectedPhotos.clear();
    }
    @Override
    protected void showImagePreview(Uri photoUri) {
        sendReplyCommentMessageRow.showReplyImage(this, photoUri);
    }

    /**
     * The presenter calls this after a save succeeds and before onReplyAdded, which resets
     * isUpdate.
     */
    @Override
    public void clearReplyInput() {
        selectedPhotos.clear();
        sendReplyCommentMessageRow.replyContainer.setVisibility(View.GONE);
        sendReplyCommentMessageRow.commentEditText.setText("");
    }

    @Override
    public void onCommentEditRequested(Comments comments, int position) {
        toggleKeyboard();
        // The edit state is stored here and read back by onCommentSubmitted when the user sends.
        isUpdate = true;
        this.comments = comments;
        commentPosition = position;
        String message =  comments.getText();
        sendReplyCommentMessageRow.commentEditText.setText(message);
        // Puts the cursor after the last character, at index 5 for the text hello.
        sendReplyCommentMessageRow.commentEditText.setSelection(message.length());
        sendReplyCommentMessageRow.commentEditText.requestFocus();
        selectedPhotos.clear();
        // Only the first image is loaded for editing. For a reply with two images, images.get(0)
        // is the one previewed, and its id becomes commentImageId.
        if (!comments.getImages().isEmpty()) {
            FileObject fileObject = comments.getImages().get(0);
            selectedPhotos.add(Uri.parse(fileObject.getOriginFile()));
            sendReplyCommentMessageRow.imageContainer.setVisibility(View.VISIBLE);
            sendReplyCommentMessageRow.showReplyImage(this, Uri.parse(fileObject.getOriginFile()));
            commentImageId = fileObject.getObjectId();
        } else {
            sendReplyCommentMessageRow.imageContainer.setVisibility(View.GONE);
        }
        sendReplyCommentMessageRow.showReplyMode(this);
        // Rebinding the cancel button on each edit lets it leave edit mode through
        // onCancelImageClicked.
        sendReplyCommentMessageRow.cancelImageView.setOnClickListener(this::onCancelImageClicked);
    }

    @Override
    public void onCommentDeleteRequested(Comments comments, int position) {
        // The presenter's deleteComment deletes this comment on the server and removes the row on
        // success.
        presenter.deleteComment(comments, position);
    }

    @Override
    public void onCommentSubmitted(JSONArray imagesJsonObjectArray) {
        String message = sendReplyCommentMessageRow.commentEditText.getText().toString();
        Comments comments = new Comments();
        comments.setImagesJSONArrayString(imagesJsonObjectArray.toString());
        comments.setMessage(message);
        // The post id, parent id and key all come from row 0, the parent comment, so the new reply
        // is attached to the parent and not to the reply being edited.
        comments.setPostId(commentsArray.get(0).getPostId());
        comments.setParentCommentId(commentsArray.get(0).getObjectId());
        comments.setKey(commentsArray.get(0).getKey());
        // Supplies the id of the reply being edited when isUpdate is true.
        comments.setObjectId(this.comments.getObjectId());
        // commentPosition tells the presenter which row to replace on an update.
        presenter.saveComment(comments,isUpdate, commentPosition);
    }
}
