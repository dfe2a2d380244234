/*
 * Presenter base for post timelines: it wires click callbacks from a BaseTimelineAdapter to
 * navigation, analytics logging and PostModel calls, and reports results back through PostView.
 * attachAdapter stores the context and adapter, registers the item listeners and then calls
 * bindListeners for the reaction buttons, so it must run before any adapter-driven path. Like taps
 * go to PostModel.putReaction, and the reply updates the News item in place before the adapter
 * redraws. The more button chooses between an owner action menu and a report dialog, and type menu
 * changes come back through onPostTypeChanged to the subclass's bindAdapterItem.
 */
package com.norladex.cloudCommunity.activities.Post;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import analytics.GaTrackHelper;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostActivity;
import com.norladex.cloudCommunity.activities.WebviewActivity;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter;
import com.norladex.cloudCommunity.dialog.FeedbackDialog;
import com.norladex.cloudCommunity.dialog.PostType.SubPages.PostTypeMenuDialog;
import com.norladex.cloudCommunity.dialog.PostType.SubPages.ReportPostDialog;
import com.norladex.cloudCommunity.model.Post.PostEnums;
import com.norladex.cloudCommunity.model.Post.PostEnums.ReportType;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.news.NewsConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.LogConstants;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

/**
 * Implements PostTypeRefreshListener so it can hand itself to PostTypeMenuDialog as the refresh
 * callback.
 */
public abstract class BasePostPresenter implements PostPresenter, PostTypeMenuDialog.PostTypeRefreshListener {

    /**
     * Starts as the constructor's context and is replaced by attachAdapter; intents and dialogs
     * built from this field use the latest one.
     */
    private Context context;
    /**
     * Used here to build the FeedbackDialog in createComment.
     */
    UserService2 userService2;
    private PostView view;
    /**
     * Created once in the constructor; protected, so subclasses share this same instance.
     */
    protected PostModel model;
    /**
     * Null until attachAdapter runs; bindListeners and onPostTypeChanged both read it.
     */
    private BaseTimelineAdapter adapter;

    public BasePostPresenter(PostView view, Context context, UserService2 userService2) {
        this.view = view;
        this.context = context;
        this.userService2 = userService2;
        model = new PostModel();
    }

    /**
     * open the post's link in a webview on a new activity
     *
     * @param news
     */
    public void openDocument(News news) {
        // Only non-PDF documents with a non-empty request URL are opened; PDF items reach openPdf
        // through the separate pdf listener wired in attachAdapter.
        if (!news.getDocType().equals("pdf")
                && news.getMetaData().getRequestUrl().length() > 0) {
            Intent newIntent = new Intent(context, WebviewActivity.class);
            newIntent.putExtra("EXTRA_WEBVIEW_URL", news.getMetaData().getRequestUrl());
            context.startActivity(newIntent);
        }
    }

    /**
     * open pdf on a new activity using a webview
     *
     * @param pdfUrl
     */
    public void openPdf(String pdfUrl) {
        // An empty URL opens nothing.
        if (!pdfUrl.isEmpty()) {
            Intent newIntent = new Intent(context, WebviewActivity.class);
            // The PDF is shown inside the Google Docs embedded viewer, with pdfUrl appended after
            // url=, zoom enabled and the resource type marked PDF.
            newIntent.putExtra("EXTRA_WEBVIEW_URL", "https://docs.google.com/gview?embedded=true&url=" + pdfUrl);
            newIntent.putExtra("EXTRA_WEBVIEW_TITLE", "");
            newIntent.putExtra("EXTRA_WEBVIEW_ZOOM_ENABLE", true);
            newIntent.putExtra("EXTRA_WEBVIEW_RESOURCE_TYPE", "PDF");
            context.startActivity(newIntent);
        }
    }

    /**
     * create like api call
     *
     * @param dataList
     * @param pos
     */
    public void onLike(ArrayList dataList, int pos, RecyclerView.Adapter adapter) {
        // Skips the request while the view is inactive, so no loading indicator is shown without a
        // matching hide.
        if (!view.isViewActive()) {
            return;
        }
        view.showLoading();
        // dataList is a raw list; the item at pos must be a News or the cast throws
        // ClassCastException.
        final News news = (News) dataList.get(pos);
        // The post's current isLike value goes with the "like" reaction, and the reply carries the
        // new state.
        model.putReaction(news.getObjectId(), "like", news.isLike(), (isSuccess, result, e) ->onLikeResult(news, adapter, isSuccess, result, e));
    }

    private void onLikeResult(News news, RecyclerView.Adapter adapter, boolean isSuccess, News result, ServiceConstants.ErrorHandler e) {
        if (isSuccess) {
            // The server's like state and count overwrite the local News in place, then the whole
            // adapter redraws rather than one row.
            news.setIsLike(result.isLike());
            news.setLikeCount(result.getLikeCount());
            adapter.notifyDataSetChanged();
            view.onLikeUpdated();
        } else {
            view.showMessage(e.errorMessage);
        }
        // Runs on both outcomes, pairing with showLoading in onLike.
        view.hideLoading();
    }

    /**
     * share the post link through a chooser
     *
     * @param context
     * @param news
     */
    public void shareNews(Context context, News news) {
        // Non-public posts get a message and no share intent is sent.
        if (!news.isPublic()) {
            view.showMessage(context.getString(R.string.community_cannot_share));
            return;
        }
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                NewsConstants.getSharePostUrl(news.getObjectId()));
        // The text payload is only the share URL built from the post's objectId; the chooser lets
        // the user pick the target app.
        context.startActivity(Intent.createChooser(shareIntent, "Share Location Post"));
    }

    public void showActionMenu(final News news, PostEnums.ActionType[] actionTypes, int isReportModel, int position) {
        // Passing this as the listener means a type chosen in the dialog returns through
        // onPostTypeChanged.
        new PostTypeMenuDialog(context, actionTypes, news, position, isReportModel, this).show();
    }

    public void showReportMenu(News news, PostEnums.ReportType[] reportTypes) {
        // After a report is submitted the view reloads the whole list.
        ReportPostDialog reportPostDialog = new ReportPostDialog(context, reportTypes, news.getObjectId(), () -> refreshAfterReport());
        reportPostDialog.setOptionEventMap(LogConstants.COMMUNITY_POST.reportMap);
        reportPostDialog.show();
    }

    private void refreshAfterReport() {
        view.refreshList();

    }

    public void onMoreClick(News news, int position) {
        if (!view.isViewActive()) {
            return;
        }
        // Ownership is decided by comparing the logged-in user's objectId with the post's
        // creatorId; the owner gets edit and delete with report mode 0, anyone else gets the seven
        // report options ending with blocking the post.
        if (LoginUser.getInstance().getObjectId().equals(news.getCreatorId())) {
            showActionMenu(news, new PostEnums.ActionType[]{PostEnums.ActionType.EDIT,PostEnums.ActionType.DELETE}, 0, position);

        } else {
            showReportMenu(news, new ReportType[] {
                    ReportType.REPORT_AD,
                    ReportType.REPORT_FRAUD,
                    ReportType.REPORT_SPAM,
                    ReportType.REPORT_URBAN_LEGEND,
                    ReportType.REPORT_IMAGE,
                    ReportType.REPORT_PUBLIC_LEGEND,
                    ReportType.BLOCK_POST});
        }
    }

    /**
     * listeners to timeline adapter item click
     * @param context
     * @param adapter
     * @param pageName
     */
    public void attachAdapter(Context context, BaseTimelineAdapter adapter, String pageName) {
        // Replaces the constructor's context; later intents and dialogs use this one.
        this.context = context;
        this.adapter = adapter;
        adapter.setMetaDataListener(BasePostPresenter.this::onNewsClick);
        adapter.setPdfViewListener(BasePostPresenter.this::onPdfClick);
        adapter.setCreatorInfoListener(BasePostPresenter.this::onCreatorClick);
        adapter.setAuthorListener(BasePostPresenter.this::openAuthorTimeline);
        adapter.setPostListener(BasePostPresenter.this::onCreatePost);
        adapter.setListViewAdapterListener(BasePostPresenter.this::onCommentClick);
        // Has to come after the adapter field is set, since bindListeners registers on that field.
        bindListeners(pageName);

        // The lambda uses the context argument, not the field; FLAG_ACTIVITY_CLEAR_TOP closes
        // activities above an existing WebviewActivity in the task instead of stacking another
        // copy.
        adapter.setPostContextLinkListener(url -> {
            Intent newIntent = new Intent(context, WebviewActivity.class);
            newIntent.putExtra("EXTRA_WEBVIEW_URL", url);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(newIntent);
        });

        adapter.setAlbumListener(BasePostPresenter.this::onAlbumPhotoClick);

        adapter.setMindMedalListener(new BaseTimelineAdapter.MindMedalListener() {
            @Override
            public void onCoinsClick() {
                // Each medal tap logs its own action name before asking the view to switch to the
                // matching tab.
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("my_lb_coin_click"));
                BasePostPresenter.this.view.openTab("COINS");
            }

            @Override
            public void onContributionClick() {
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("my_contribution_click"));
                BasePostPresenter.this.view.openTab("CONTRIBUTION");
            }

            @Override
            public void onRankingClick() {
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("my_rank_click"));
                BasePostPresenter.this.view.openTab("RANKING");
            }
        });
    }

    private void onNewsClick(News news) {
        openDocument(news);
    }

    private void onPdfClick(String url) {
        openPdf(url);
    }

    private void onCreatorClick(News news, String creatorId) {
        view.openCreatorTimeline(news, creatorId);
    }

    private void openAuthorTimeline(String authorId, boolean isResident) {
        view.openAuthorTimeline(authorId, isResident);
    }

    private void onCreatePost() {
        // Ignores the tap while the view is inactive.
        if (!view.isViewActive()) {
            return;
        }
        startCreatePost();
    }

    private void onCommentClick(News news, int position, String listType) {
        // Taps on the comment area open comments with commentClicked false, while the comment
        // button in bindListeners passes true; listType is not used.
        view.openComments(news, position, false);
    }

    private void onAlbumPhotoClick(News news, int position, int photoIndex) {
        // Opens the post detail at the tapped photo without raising the keyboard.
        view.openPostDetailAtImage(news, position, photoIndex, false);
    }


    /**
     * start create post activity
     */
    private void startCreatePost() {
        Intent intentCreatePost = new Intent(context, CreatePostActivity.class);
        context.startActivity(intentCreatePost);
    }

    @Override
    public void createComment() {
        // Builds a FeedbackDialog from the current context and userService2 and calls
        // requestCanReview on it.
        new FeedbackDialog(context, userService2).requestCanReview();
    }

    /**
     * listener to adapter onLike,onComment,onShare,onMore click
     * @param pageName
     */
    public void bindListeners(String pageName) {
        // Reads the adapter field, so it must run after attachAdapter sets it; pageName is
        // captured and checked on each tap.
        adapter.setReactionsListener(new BaseTimelineAdapter.ReactionsListener() {
            @Override
            public void onLike(ArrayList newsList, int pos) {
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("nf_like_click"));
                BasePostPresenter.this.onLike(newsList, pos, adapter);
            }

            @Override
            public void onComment(News news, int position) {
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("nf_comments_click"));
                // The tap is logged even while the view is inactive; only the navigation is
                // skipped.
                if (!view.isViewActive()) {
                    return;
                }
                // On the "post_detail" page the detail is refreshed; on every other page comments
                // open with commentClicked true.
                if (!pageName.equals("post_detail")) {
                    view.openComments(news, position, true);
                } else {
                    view.refreshPostDetail();
                }

            }

            @Override
            public void onShare(News news, int position) {
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("nf_share_btn_click"));
                // The extra share log with the post id is sent only from the news feed page, while
                // the generic click log above is sent from every page.
                if (pageName.equals(GaTrackHelper.PAGE_NEWS_FEED)) {
                    GaTrackHelper.logShareButtonClick(context, news.getObjectId());
                }
                shareNews(context, news);
            }

            @Override
            public void onMore(News news, int position) {
                GaTrackHelper.logUserAction(context, new UserActionLog().setFuncName("nf_more_click"));
                onMoreClick(news, position);
            }
        });
    }

    @Override
    public void onPostTypeChanged(String type, int position) {
        bindAdapterItem(adapter, position);
    }
}
