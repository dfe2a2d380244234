/*
 * The view model drives the "mine" timeline screen. bind attaches a fragment and context, builds a
 * NewsListAdapter with a header and registers callbacks, so taps in the list come back here. A tap
 * either opens a screen through the fragment, starts an activity through the stored context, or
 * starts a service call whose callback updates the adapter and the fragment's loading and error
 * state. Posts and reactions come from PostModel, user data from UserService2 and blocking from
 * BlockService, and each result handler takes the view model as a parameter and works through its
 * view and adapter. bind must run first, because context, adapter and view are lateinit and are
 * read throughout.
 */
package com.norladex.cloudCommunity.activities.Post.MineTimelineList

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostActivity
import com.norladex.cloudCommunity.activities.Post.PostModel
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.adapter.TimelineAdapter.BaseTimelineAdapter
import com.norladex.cloudCommunity.adapter.TimelineAdapter.NewsListAdapter
import com.norladex.cloudCommunity.dialog.PostType.SubPages.PostTypeMenuDialog
import com.norladex.cloudCommunity.dialog.PostType.SubPages.ReportPostDialog
import com.norladex.cloudCommunity.fragment.MainMineFragment
import com.norladex.cloudCommunity.model.Post.PostEnums
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.block.BlockService
import com.norladex.cloudCommunity.model.news.News
import com.norladex.cloudCommunity.model.news.NewsConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.model.userActionLog.LogConstants
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class MineTimelineViewModel (
        private val userService2: UserService2,
        private val loginUser: LoginUser
) : ViewModel(), PostTypeMenuDialog.PostTypeRefreshListener {

    /**
     * These three are set together by bind; reading any of them earlier throws
     * UninitializedPropertyAccessException under Kotlin's lateinit rules.
     */
    lateinit var context: Context
    lateinit var adapter: NewsListAdapter
    lateinit var view: MainMineFragment

    /**
     * loadPosts and likeNews call this model, and their results come back through callbacks.
     */
    private val model = PostModel()
    private val creatorFlow = MutableStateFlow<String?>(null)


    companion object {
        // bind assigns this to adapter.headerType after turning isShowHeader on.
        private val ITEM_HEADER_MINE_VIEW = 1

        // Forwards the three header taps to the view's openAchievement with a fixed key, logging a
        // user action name first; it reads viewModel.view at tap time, so it depends on bind
        // having run.
        class HeaderClickListener(
                private val context: Context,
                private val viewModel: MineTimelineViewModel
        ) : BaseTimelineAdapter.MindMedalListener {

            override fun onCoinsClick() {
                GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("my_lb_coin_click"))
                viewModel.view.openAchievement("COINS")
            }

            override fun onContributionClick() {
                GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("my_contribution_click"))
                viewModel.view.openAchievement("CONTRIBUTION")
            }

            override fun onRankingClick() {
                GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("my_rank_click"))
                viewModel.view.openAchievement("RANKING")
            }
        }
    }


    /**
     * Wires the profile header to the fragment; each profile action becomes a single view call,
     * some behind the hasPendingRequest guard or a login check.
     */
    private fun setupListeners() {
        adapter.setProfileImageListener { onEditInfoClick(this) }


        adapter.setProfileListener(object : BaseTimelineAdapter.ProfileListener {
            override fun onViewProfile() {
                view.openVillageList()
            }

            override fun onEditProfile() {
                if (!view.hasPendingRequest())
                    return
                // The community check decides between the camera-permission check and the account
                // screen.
                if (!loginUser.isCurrentCommunityValid()) {
                    view.checkCameraPermission()
                } else {
                    view.openAccount()
                }
            }

            override fun onFollow() {
                view.loadStoreOfMine()
            }

            override fun onUnfollow() {
                if (!view.hasPendingRequest())
                    return
                view.openGiftBox()
            }

            // The checks run in a fixed order: login, then location service, then permission, and
            // the location is read only when all three pass. For example, a logged-in user with
            // location on and permission granted but no fix yet gets showLocationUpdating.
            override fun onMessage() {
                if (!loginUser.isValidUser()) {
                    view.refreshHostActivity()
                } else if (!view.isLocationServiceEnabled()) {
                    view.requestLocationPermission()
                } else if (!view.isLocationPermissionGranted()) {
                    view.showLocationDisabledDialog()
                } else {
                    // Read once into a local so the null check and the LatLng built from it use
                    // the same value.
                    val myLocation = view.currentLocation
                    if (myLocation != null) {
                        view.openStoreWebView(
                            LatLng(myLocation.latitude, myLocation.longitude))
                    } else {
                        view.showLocationUpdating()
                    }
                }
            }

        })

    }

    /**
     * Replaces the adapter's list rather than adding to it, and a successful call needs a non-null
     * list because of the !!. noMoreData is set on every call, success or not.
     */
    private fun appendPosts(success: Boolean, postList: ArrayList<News>?) {
        if (success) {
            adapter.timelineList = postList!!
        }
        adapter.noMoreData = true
        view.stopLoading()
    }


    private fun openCreatePost() {
        val createPostActivityIntent = Intent(context, CreatePostActivity::class.java)
        context.startActivity(createPostActivityIntent)
    }

    /**
     * An empty URL returns without opening anything. Otherwise the URL is placed after "&url=" in
     * a Google Docs viewer address and shown in WebviewActivity with zoom enabled and resource
     * type PDF.
     */
    fun openPdf(pdfUrl: String) {
        if (pdfUrl.isEmpty())
            return
        val intent = Intent(context, WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", "https://docs.google.com/gview?embedded=true&url=$pdfUrl")
        intent.putExtra("EXTRA_WEBVIEW_TITLE", "")
        intent.putExtra("EXTRA_WEBVIEW_ZOOM_ENABLE", true)
        intent.putExtra("EXTRA_WEBVIEW_RESOURCE_TYPE", "PDF")
        context.startActivity(intent)
    }

    /**
     * Finds the item by position in the given list and sends a "like" reaction with its current
     * like flag. handleLikeResult then writes the server's state back into that same News object
     * and notifies the adapter passed here, not the field.
     */
    fun likeNews(newsArrayList: ArrayList<News>, position: Int, adapter: RecyclerView.Adapter<*>) {
        if (!view.hasPendingRequest())
            return
        view.showLoading()
        val news = newsArrayList[position]
        model.putReaction(news.objectId, "like", news.isLike) { success, data, errorHandler ->
            handleLikeResult(news, adapter, this, success, data as News?, errorHandler)
        }
    }

    /**
     * A post that is not public stops with an error message. A public post is offered through the
     * system share chooser as plain text holding its share URL.
     */
    fun shareNews(mContext: Context, news: News) {
        if (!news.isPublic) {
            view.showError(mContext.getString(R.string.community_cannot_share))
            return
        }

        val intent = Intent(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, NewsConstants.getSharePostUrl(news.objectId))
        }

        mContext.startActivity(Intent.createChooser(intent, "Share Location Post"))
    }

    /**
     * This view model is passed as the dialog's refresh listener, so a change the dialog reports
     * reaches onPostTypeChanged along with the position given here.
     */
    fun showActionMenu(news: News?,
                       options: Array<PostEnums.ActionType>?,
                       type: Int,
                       position: Int) {
        val dialog = PostTypeMenuDialog(
            context,
            options,
            news,
            position,
            type,
            this
        )
        dialog.show()
    }

    /**
     * The dialog is given the community-post report event map, and a finished report makes the
     * view refresh its list through onReportDone.
     */
    fun showReportMenu(news: News, options: Array<PostEnums.ReportType>?) {
        val dialog = ReportPostDialog(
            context,
            options,
            news.objectId
        ) { onReportDone(this) }
        dialog.setOptionEventMap(LogConstants.COMMUNITY_POST.reportMap)
        dialog.show()
    }


    /**
     * The user is the creator when loginUser.objectId equals news.creatorId. A creator gets the
     * edit and delete menu with type 0, and anyone else gets the report menu with seven options,
     * the last one BLOCK_POST.
     */
    fun showNewsMenu(news: News, position: Int) {
        if (!view.hasPendingRequest())
            return
        if (loginUser.objectId == news.creatorId) {
            showActionMenu(
                news = news,
                options = arrayOf(PostEnums.ActionType.EDIT, PostEnums.ActionType.DELETE),
                type = 0,
                position = position
            )
            return
        }

        showReportMenu(news, arrayOf(
                PostEnums.ReportType.REPORT_AD,
                PostEnums.ReportType.REPORT_FRAUD,
                PostEnums.ReportType.REPORT_SPAM,
                PostEnums.ReportType.REPORT_URBAN_LEGEND,
                PostEnums.ReportType.REPORT_IMAGE,
                PostEnums.ReportType.REPORT_PUBLIC_LEGEND,
                PostEnums.ReportType.BLOCK_POST
        ))
    }

    /**
     * A creatorId loads that creator. Without one, the signed-in user is loaded through getMe, but
     * only when the login is valid; otherwise no request is sent. Both callbacks update the
     * adapter header and the listener.
     */
    fun loadUser(creatorId: String?, onLoadedUserListener: OnUserSelectedListener) {
        if (creatorId != null) {
            userService2.getCreatorInfo(creatorId) {
                    success, data, errMsg -> onUserDataReloaded(
                    this,
                    onLoadedUserListener,
                    success,
                    data as User?,
                    errMsg
                )
            }
        } else if (loginUser.isValidUser()) {
            userService2.getMe {
                success, data, errMsg -> onUserInfoLoaded(
                    onLoadedUserListener,
                    this,
                    success,
                    data as JSONObject?,
                    errMsg
                )
            }
        }
        // This runs right after the request starts and before its callback, so it reports the
        // adapter's current item count, not anything from the loaded user.
        view.onDataLoaded(adapter.itemCount)
    }

    /**
     * An invalid login returns before any loading is shown. A creatorId loads that person's posts,
     * with isAuthorityPost passed through; null loads the private posts.
     */
    fun loadPosts(creatorId: String?, isAuthorityPost: Boolean) {
        if (!loginUser.isValidUser())
            return

        view.showLoading()

        if (creatorId != null) {
            view.showLoading()
            model.getPersonPosts(creatorId, isAuthorityPost) {
                success, data, errMsg -> onPostsLoaded(this, success, data as ArrayList<News>?, errMsg)
            }
            // This return skips the trailing view updates on this path, and onPostsLoaded performs
            // them when the result arrives.
            return
        } else {
            loginUser.objectId
            model.getPrivatePosts {
                success, data, errMsg -> onMorePostsLoaded(this, success, data as ArrayList<News>?, errMsg)
            }
        }
        // Reached only on the private-posts path. These calls run before that request's callback,
        // so loading stops and the current count is reported at once; onMorePostsLoaded reports
        // the count again on success.
        view.onDataLoaded(adapter.itemCount)
        view.stopLoading()
        adapter.notifyDataSetChanged()
    }




    /**
     * Registers the adapter's click listeners; most forward to a private handler that takes this
     * view model and calls the view.
     */
    fun setupAdapterCallbacks(context: Context, pageName: String) {
        adapter.setMetaDataListener { news -> onNewsLinkClick(this, news) }
        // Link to pdf
        adapter.setPdfViewListener { link -> onPdfClick(this, link) }
        // Go to the author page
        adapter.setCreatorInfoListener{ news, id ->
            onNewsFieldChanged(this, news, id)
        }
        adapter.setAuthorListener{ id, isAdmin ->
            onNewsFlagChanged(this, id, isAdmin)
        }
        adapter.setPostListener { createPostIfAllowed(this) }
        // The lambda's own pageName shadows the function parameter, so showNewsOptions receives
        // the value the adapter supplies.
        adapter.setListViewAdapterListener{ news, position, pageName ->
            showNewsOptions(this, news, position, pageName)
        }
        // Gets this function's pageName ("mine" when called from bind), which decides how comment
        // and share taps behave.
        setupNewsCallbacks(pageName)

        // Used to deal with the click link
        adapter.setPostContextLinkListener { url ->
            openWebview(context, url)
        }
        adapter.setAlbumListener { news, position, clickablePosition ->
            updateNewsItem(this, news, position, clickablePosition)
        }

        adapter.setMindMedalListener(
            HeaderClickListener(context, this)
        )
    }

    /**
     * Each reaction logs a user-action name before it acts.
     */
    fun setupNewsCallbacks(pageName: String) {
        adapter.setReactionsListener(object : BaseTimelineAdapter.ReactionsListener {
            override fun onLike(
                newsArrayList: ArrayList<News>,
                position: Int
            ) {
                GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("nf_like_click"))
                likeNews(newsArrayList, position, adapter)
            }

            override fun onComment(news: News, position: Int) {
                GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("nf_comments_click"))

                if (!view.hasPendingRequest())
                    return

                // On the post detail page a comment tap opens no second detail screen; only
                // stopLoadingOrNothing is called.
                if (pageName != "post_detail")
                    view.openPostDetail(news, position, true)
                else
                    view.stopLoadingOrNothing()
            }

            override fun onShare(news: News, position : Int) {
                GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("nf_share_btn_click"))
                // The extra share log with the post id happens only when pageName equals
                // GaTrackHelper.PAGE_NEWS_FEED.
                if(pageName == GaTrackHelper.PAGE_NEWS_FEED)
                    GaTrackHelper.logShareButtonClick(context, news.objectId)
                shareNews(context, news)
            }

            override fun onMore(news: News, position: Int) {
                GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("nf_more_click"))
                showNewsMenu(news, position)
            }
        })

    }

    /**
     * The order matters. view and context are set before setupAdapterCallbacks and setupListeners
     * read them, the adapter exists before callbacks attach to it, and findViews runs before
     * setupRecyclerView receives the adapter.
     */
    fun bind(view: MainMineFragment, context: Context) {
        this.view = view
        this.context = context
        adapter = NewsListAdapter(context)
        view.findViews()
        setupAdapterCallbacks(context, "mine")
        setupListeners()

        view.setupRecyclerView(adapter)
        adapter.isShowHeader = true
        adapter.headerType = ITEM_HEADER_MINE_VIEW
    }

    /**
     * Removes the item at the reported position and redraws the whole list; type is not read. The
     * position must be a valid index into the adapter's list.
     */
    override fun onPostTypeChanged(type: String?, position: Int) {
        adapter.timelineList.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows loading here, and onUserBlocked stops it and reports the outcome.
     */
    fun blockUser(userId: String?) {
        view.showLoading()
        BlockService.blockUser(userId) { success, data, errMsg ->
            onUserBlocked(
                this,
                userId,
                success,
                data as JSONObject?,
                errMsg
            )
        }
    }

    /**
     * Only items whose docType is not "pdf" and that have a non-empty request URL open here;
     * anything else is ignored.
     */
    fun openNewsLink(news: News) {
        if (news.docType != "pdf"
                && news.metaData.requestUrl.isNotEmpty()) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", news.metaData.requestUrl)
            context.startActivity(intent)
        }
    }


    /**
     * On success, copies the like flag and count from the server's News into the list's own item
     * so the adapter shows the new state. On failure, shows the error text. stopLoading runs in
     * both cases. Success needs non-null updatedNews and failure needs non-null errorHandler.
     */
    private fun handleLikeResult(
        news: News,
        adapter: RecyclerView.Adapter<*>,
        viewModel: MineTimelineViewModel,
        success: Boolean,
        updatedNews: News?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        if (success) {
            news.setIsLike(updatedNews!!.isLike)
            news.likeCount = updatedNews.likeCount
            adapter.notifyDataSetChanged()
            viewModel.view.stopLoadingOrNothing()
        } else {
            viewModel.view.showError(errorHandler!!.errorMessage)
        }
        viewModel.view.stopLoading()
    }


    private fun onReportDone(viewModel: MineTimelineViewModel) {
        viewModel.view.refreshList()
    }


    /**
     * A failure or null data returns silently. Otherwise the adapter header is updated before the
     * listener, the reverse of onUserInfoLoaded.
     */
    private fun onUserDataReloaded(
        viewModel: MineTimelineViewModel,
        listener: OnUserSelectedListener,
        success: Boolean,
        data: User?,
        errMsg: ServiceConstants.ErrorHandler?
    ) {
        if (!success || data == null) return
        Logger.d("reloadUserData=" + data.nickname)
        viewModel.adapter.updateUser(data)
        listener.onUserSelected(data)
    }


    private fun onUserInfoLoaded(
        listener: OnUserSelectedListener,
        viewModel: MineTimelineViewModel,
        success: Boolean,
        data: JSONObject?,
        errMsg: ServiceConstants.ErrorHandler?
    ) {
        if (!success || data == null) {
            return
        }
        // The User is built from the raw JSON that getMe returns.
        val u = User(data)
        listener.onUserSelected(u)
        viewModel.adapter.updateUser(u)
    }


    /**
     * Handles getPersonPosts. Success replaces the list through appendPosts, and failure logs
     * errorData and shows the message; the count report, stopLoading and redraw then run in both
     * cases.
     */
    private fun onPostsLoaded(
        viewModel: MineTimelineViewModel,
        success: Boolean,
        postList: ArrayList<News>?,
        errMsg: ServiceConstants.ErrorHandler?
    ) {
        if (success) {
            viewModel.appendPosts(success, postList)
        } else {
            Logger.d(errMsg!!.errorData)
            viewModel.view.showError(errMsg.errorMessage)
        }
        viewModel.view.onDataLoaded(viewModel.adapter.itemCount)
        viewModel.view.stopLoading()
        viewModel.adapter.notifyDataSetChanged()
    }


    /**
     * Handles getPrivatePosts. Unlike onPostsLoaded, it reports the count only on success and does
     * not call notifyDataSetChanged itself.
     */
    private fun onMorePostsLoaded(
        viewModel: MineTimelineViewModel,
        success: Boolean,
        postList: ArrayList<News>?,
        errorMessage: ServiceConstants.ErrorHandler?
    ) {
        if (success) {
            viewModel.appendPosts(success, postList)
            viewModel.view.onDataLoaded(viewModel.adapter.itemCount)
        } else {
            Logger.d(errorMessage!!.errorData)
            viewModel.view.showError(errorMessage.errorMessage)
        }
    }


    /**
     * Opens CreatePostActivity only when the hasPendingRequest guard passes.
     */
    private fun createPostIfAllowed(viewModel: MineTimelineViewModel) {
        if (!viewModel.view.hasPendingRequest())
            return
        viewModel.openCreatePost()
    }



    /**
     * Every option tap opens the post detail at that position with false; pageName is not read.
     */
    private fun showNewsOptions(
        viewModel: MineTimelineViewModel,
        news: News,
        position: Int,
        pageName: String?
    ) {
        viewModel.view.openPostDetail(news, position, false)
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing WebviewActivity
     * in the task instead of stacking a new one on top.
     */
    private fun openWebview(context: Context, url: String?) {
        val intent = Intent(context, WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", url)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }


    /**
     * Opens the post detail at the tapped album image, passing false.
     */
    private fun updateNewsItem(
        viewModel: MineTimelineViewModel,
        news: News,
        position: Int,
        clickablePosition: Int
    ) {
        viewModel.view.openPostDetailWithImage(news, position, clickablePosition, false)
    }

    /**
     * The link listener must deliver a non-null News because of the !!.
     */
    private fun onNewsLinkClick(viewModel: MineTimelineViewModel, news: News?) {
        viewModel.openNewsLink(news!!)
    }


    /**
     * Likewise, a null link throws here; an empty one is ignored by openPdf.
     */
    private fun onPdfClick(viewModel: MineTimelineViewModel, link: String?) {
        viewModel.openPdf(link!!)
    }


    private fun onNewsFieldChanged(viewModel: MineTimelineViewModel, news: News, id: String?) {
        viewModel.view.openAuthorPage(news, id)
    }


    private fun onNewsFlagChanged(viewModel: MineTimelineViewModel, id: String?, isAdmin: Boolean) {
        viewModel.view.openPersonalTimeline(id, isAdmin)
    }

    /**
     * The tap is logged even when the guard below then stops the action.
     */
    private fun onEditInfoClick(viewModel: MineTimelineViewModel) {


        GaTrackHelper.logUserAction(viewModel.context, UserActionLog().setFuncName("my_edit_info_click"))

        if (!viewModel.view.hasPendingRequest())
            return
        viewModel.view.openUserProfile()
    }


    /**
     * Loading stops first, so the view is idle after either outcome. Success passes the blocked id
     * to the view and shows a toast; errorData is not read.
     */
    private fun onUserBlocked(
        viewModel: MineTimelineViewModel,
        userId: String?,
        success: Boolean,
        errorData: JSONObject?,
        errorMessage: ServiceConstants.ErrorHandler?
    ) {
        viewModel.view.stopLoading()
        if (success) {
            viewModel.view.sendBlockedUserResult(userId)
            viewModel.view.showToast(R.string.has_blocked_user_and_post)
        } else {
            viewModel.view.showError(errorMessage!!.errorMessage)
        }
    }
}
