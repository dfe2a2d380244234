/*
 * Shows a paged feed of community posts with a category filter bar, and sends each post action to
 * a detail screen, a web view, a share chooser or a report dialog. onCreate connects three flows:
 * the display mode goes to the post adapter, the categories go to the category bar, and the
 * adapter's load states drive the refresh spinner, an error toast and the empty view. Posts load
 * through fetchPost, which keeps at most one collecting job, so picking a category replaces the
 * earlier stream. Every detail screen opens through one result launcher, and its result decides
 * whether the list refreshes.
 */
package com.norladex.cloudCommunity.communityPost

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import analytics.GaTrackHelper
import app.binding.CategoryPostListBinding
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.dialog.PostType.SubPages.ReportPostDialog
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.model.Post.PostEnums
import com.norladex.cloudCommunity.model.news.NewsConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.LogConstants
import com.norladex.cloudCommunity.utils.getErrorMessage
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CommunityPostActivity : CommunityPostBaseActivity() {

	@Inject
	lateinit var loginUser: LoginUser

	/**
	 * Bound on first access, which in onCreate is setupToolbar24, after super.onCreate has run.
	 */
	private val binding by lazy {

		CategoryPostListBinding.bind(contentView)
	}
	private val viewModel: CommunityPostViewModel by viewModels()

	/**
	 * Each row callback maps to one method below; image clicks also pass the tapped image index,
	 * and link clicks pass the post's OG data.
	 */
	private val adapter = CommunityPostAdapter().apply {
		setPostClickEvent {
			openPostDetail(it)
		}
		setLikeClickEvent {
			bookmarkPost(it)
		}
		setCommentClickEvent {
			openPostDetailWithKeyboard(it)
		}
		setShareClickEvent {
			sharePost(it)
		}
		setMoreClickEvent {
			showMoreMenu(it)
		}
		setImageClickEvent { post, position ->
			openPostDetailAt(post, position)
		}
		setPdfClickEvent {
			openAttachment(it)
		}
		setLinkClickEvent { post, ogData ->
			openOgLink(post, ogData)
		}
		setUrlClickEvent {
			openUrl(it)
		}
	}
	private val categoryAdapter = PostCategoryAdapter()
	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the activity is started; all detail launches use it so handleActivityResult sees each
	 * outcome.
	 */
	private val goToPostDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		handleActivityResult(it)
	}

	/**
	 * Differs from openPostDetail by passing the tapped image index as "image_position" instead of
	 * a news position.
	 */
	private fun openPostDetailAt(post: CommunityPost, position: Int) {
		val intent = Intent(this, PostDetailActivity::class.java)
		intent.putExtra("FRAGMENT_ARG_NEWS_ID", post.objectId)
		intent.putExtra("IS_SHOW_KEYBOARD", false)
		intent.putExtra("image_position", position)
		intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
		goToPostDetailLauncher.launch(intent)
		GaTrackHelper.logUserActionWithId(this, "ca_post_click", post.objectId)
	}

	private fun openAttachment(attachment: CommunityPost.Attachment) {
		val intent = Intent(this, WebviewActivity::class.java)
		// Wraps the attachment URL in a document viewer URL so the web view can render the PDF,
		// with zoom enabled.
		intent.putExtra("EXTRA_WEBVIEW_URL", "https://docs.google.com/gview?embedded=true&url=" + attachment.url)
		intent.putExtra("EXTRA_WEBVIEW_TITLE", attachment.originalFileName)
		intent.putExtra("EXTRA_WEBVIEW_ZOOM_ENABLE", true)
		intent.putExtra("EXTRA_WEBVIEW_RESOURCE_TYPE", "PDF")
		startActivity(intent)
	}

	private fun openOgLink(post: CommunityPost, ogData: CommunityPost.OGData) {
		val intent = Intent(this, WebviewActivity::class.java)
		intent.putExtra("EXTRA_WEBVIEW_URL", ogData.requestUrl)
		intent.putExtra("EXTRA_WEBVIEW_TITLE", ogData.title)
		startActivity(intent)
	}

	private fun openUrl(url: String) {
		val intent = Intent(this, WebviewActivity::class.java)
		intent.putExtra("EXTRA_WEBVIEW_URL", url)
		startActivity(intent)
	}

	private fun openPostDetail(post: CommunityPost) {
		val intent = Intent(this, PostDetailActivity::class.java)
		intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", 0)
		intent.putExtra("FRAGMENT_ARG_NEWS_ID", post.objectId)
		intent.putExtra("IS_SHOW_KEYBOARD", false)
		intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
		goToPostDetailLauncher.launch(intent)
		GaTrackHelper.logUserActionWithId(this, "ca_post_click", post.objectId)
	}

	/**
	 * Hands the like toggle to the view model and logs the same "ca_post_click" event that opening
	 * a post logs.
	 */
	private fun bookmarkPost(post: CommunityPost) {
		viewModel.onLikeClick(post)
		GaTrackHelper.logUserActionWithId(this, "ca_post_click", post.objectId)
	}

	/**
	 * Same extras as openPostDetail except the keyboard flag is true; unlike the other detail
	 * launches, no analytics event is logged.
	 */
	private fun openPostDetailWithKeyboard(it: CommunityPost) {
		val intent = Intent(this, PostDetailActivity::class.java)
		intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", 0)
		intent.putExtra("FRAGMENT_ARG_NEWS_ID", it.objectId)
		intent.putExtra("IS_SHOW_KEYBOARD", true)
		intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
		goToPostDetailLauncher.launch(intent)
	}

	private fun sharePost(post: CommunityPost) {
		// Logged before the shareable check, so blocked share attempts are counted too.
		GaTrackHelper.logUserActionWithId(this, "ca_post_click", post.objectId)
		if (post.isShareable.not()) {
			showMessage(getString(R.string.community_cannot_share))
			return
		}

		val shareIntent = Intent(Intent.ACTION_SEND)
		shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
		shareIntent.type = "text/plain"
		val title = "Share Location Post"
		// The shared text is only the post URL built from objectId; the title is used only for the
		// chooser.
		val url = NewsConstants.getSharePostUrl(post.objectId)
		shareIntent.putExtra(Intent.EXTRA_TEXT, url)
		startActivity(Intent.createChooser(shareIntent, title))
	}

	/**
	 * Clears the list first so the old category's rows don't linger while the new stream loads.
	 * The event name comes from the category key, so key "news" gives "ca_filter_news".
	 */
	private fun onCategorySelected(category: PostCategory) {
		adapter.submitData(lifecycle, PagingData.empty())
		fetchPost(category.objectId)
		GaTrackHelper.logUserActionByFunc(this, "ca_filter_" + category.key)
	}

	/**
	 * Reloads the current paging source, so the selected category stays in effect.
	 */
	private fun refreshPosts() {
		adapter.refresh()
	}

	private fun reloadAfterReport() {
		adapter.refresh()
	}

	/**
	 * Collector of the current post stream; replaced on each fetchPost call.
	 */
	private var fetchJob: Job? = null

	/**
	 * The empty default id is used for the first load. The earlier job is cancelled first, or two
	 * collectors would keep submitting different data to the same adapter.
	 */
	private fun fetchPost(categoryId: String = "") {
		fetchJob?.cancel()
		fetchJob = lifecycleScope.launch {
			viewModel.getPostList(categoryId).collect { adapter.submitData(it) }
		}
	}

	/**
	 * With RESULT_OK the list reloads only if the returned intent carries SHOULD_RELOAD_LIST set
	 * to true; a missing intent or any other result code leaves the list as it is.
	 */
	private fun handleActivityResult(result: ActivityResult) {
		when (result.resultCode) {
			RESULT_OK -> {
				val data = result.data ?: return
				val shouldReload = data.getBooleanExtra("SHOULD_RELOAD_LIST", false)
				if (shouldReload) adapter.refresh()
			}
			// result code 2 always reloads the list
			2 -> adapter.refresh()
		}
	}

	override fun getLayoutResId() = R.layout.activity_community_post

	protected fun initData() {

	}

	protected fun initViews() {
	}

	/**
	 * The title comes from the injected user's current community, so loginUser must already be
	 * injected, which Hilt does during super.onCreate.
	 */
	protected fun setupToolbar24() {
		initToolbar(
			binding.toolbar.toolbar,
			loginUser.currentCommunity.title,
			R.drawable.ic_back
		)
	}

	protected fun initListeners() {

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		initData()
		setupToolbar24()
		initViews()
		initListeners()

		// Each emission switches the rows between lite and full layout and logs the event name
		// mapped to that mode.
		subscribeInLifecycle(viewModel.displayModeFlow) {
			adapter.setLiteMode(it)
			GaTrackHelper.logUserActionByFunc(this, LogConstants.COMMUNITY_POST.viewModeMap[it])
		}

		subscribeInLifecycle(viewModel.categoryFlow) {
			categoryAdapter.replaceCategories(it)
		}

		// Uses the source states: the spinner shows while refresh is loading, and a refresh error
		// takes priority over a prepend error for the toast. The empty view shows only when
		// refresh is idle, append has reached the end and there are zero items, as for a category
		// with no posts.
		subscribeInLifecycle(adapter.loadStateFlow) {
			val loadState = it.source
			binding.refreshLayout.isRefreshing = loadState.refresh is LoadState.Loading
			val error = when {
				loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
				loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
				else -> null
			}
			error?.let { Toast.makeText(this, getErrorMessage(error.error, this), Toast.LENGTH_SHORT).show() }
			val isNoData = loadState.refresh is LoadState.NotLoading &&
					it.append.endOfPaginationReached && adapter.itemCount < 1

			binding.noData.visibility = if (isNoData) View.VISIBLE else View.GONE
		}

		binding.postList.adapter = adapter
		binding.postList.addItemDecoration(
			DividerItemDecoration(
				this, LinearLayout.VERTICAL
			)
		)

		binding.categoryList.adapter = categoryAdapter
		categoryAdapter.onCategoryClick = {
			onCategorySelected(it)
		}
		binding.refreshLayout.setOnRefreshListener { refreshPosts() }
		// Requests the categories and starts the first post load with no category filter.
		viewModel.fetchPostCategories()
		fetchPost()

		// On every scroll of the post list, the category bar jumps back to the selected category
		// so it stays visible.
		binding.postList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				binding.categoryList.scrollToPosition(categoryAdapter.lastSelectIndex)
			}
		})
	}

	/**
	 * Offers seven report or block options; the event map supplies a log name for each option, and
	 * the completion callback refreshes the feed.
	 */
	private fun showMoreMenu(post: CommunityPost) {
		GaTrackHelper.logUserActionWithId(this, "ca_more_click", post.objectId)
		val types = arrayOf(
			PostEnums.ReportType.REPORT_AD,
			PostEnums.ReportType.REPORT_FRAUD,
			PostEnums.ReportType.REPORT_SPAM,
			PostEnums.ReportType.REPORT_URBAN_LEGEND,
			PostEnums.ReportType.REPORT_IMAGE,
			PostEnums.ReportType.REPORT_PUBLIC_LEGEND,
			PostEnums.ReportType.BLOCK_POST,
		)
		val dialog = ReportPostDialog(this, types, post.objectId) {
			reloadAfterReport()
		}
		dialog.setOptionEventMap(LogConstants.COMMUNITY_POST.reportMap)
		dialog.show()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.community_post_list, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.mode_switch) {
			// Only the view model changes here; the adapter picks up the new mode through the
			// displayModeFlow subscription.
			viewModel.toggleDisplayMode()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

}
