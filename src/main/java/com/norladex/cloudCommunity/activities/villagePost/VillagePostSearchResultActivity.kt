/*
 * Shows village posts matching a keyword from the launching intent, as a list backed by
 * VillagePostViewModel. The keyword is read in initIntent. Then initViews wires the adapter and
 * asks the view model to search. Results and one-shot events come back through LiveData observers
 * registered in onCreate. Edit and detail screens are opened for a result with request codes 1 and
 * 2, and onActivityResult passes the returned post back to the view model so the list stays
 * current.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchResultBinding
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.adapter.VillagePostAdapter
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel
import com.norladex.communityPlus.R

class VillagePostSearchResultActivity : InjectableVillagePostSearchResultActivity() {

    lateinit var binding: SearchResultBinding
    private val vm by viewModels<VillagePostViewModel>()
    private lateinit var villagePostAdapter: VillagePostAdapter
    private var keyword: String = ""

    override fun initIntent() {
        // A missing extra finishes the activity and returns early, leaving keyword empty; the
        // elvis form compiles because finish() returns Unit.
        keyword = intent.getStringExtra("keyword") ?: return finish()
    }

    override fun initViews() {
        villagePostAdapter = VillagePostAdapter(vm)
        binding.itemsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@VillagePostSearchResultActivity)
            adapter = villagePostAdapter
        }
        // Pull-to-refresh is off, so the list is filled only by the single search below and by
        // posts handed back from other screens.
        binding.swipeRefreshLayout.isEnabled = false
        // The search runs with keyword, so initIntent must already have set it.
        vm.reloadPosts(keyword)
    }

    override fun getViewBinding(): SearchResultBinding = binding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 0 with RESULT_OK puts the returned post at the front of the list through
            // prependPost.
            0 ->
                when (resultCode) {
                    Activity.RESULT_OK ->
                        data?.getParcelableExtra<VillagePost>("village_post")?.let { vm.prependPost(it) }
                    else -> {}
                }
            // Request 1 is the edit screen started by openEditPost; an OK result replaces the
            // matching post through updatePost.
            1 ->
                when (resultCode) {
                    Activity.RESULT_OK ->
                        data?.getParcelableExtra<VillagePost>("village_post")?.let { vm.updatePost(it) }
                    else -> {}
                }
            // The detail screen reports 1 for an edited post and 2 for a removed one
            2 ->
                when (resultCode) {
                    // These are custom result codes, not RESULT_OK (-1), so a plain OK from the
                    // detail screen falls to else and changes nothing.
                    1 ->
                        data?.getParcelableExtra<VillagePost>("village_post")?.let { vm.updatePost(it) }
                    2 ->
                        data?.getParcelableExtra<VillagePost>("village_post")?.let { vm.removePost(it) }
                    else -> {}
                }
            else -> {}
        }
    }

    override fun onBackPressed() = exitWithAnimation()

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit, so it is inflated before super.onCreate; reading it through
        // getViewBinding any earlier would throw UninitializedPropertyAccessException.
        binding = SearchResultBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        with(binding.toolbar.mTitleSelectView) {
            backImageView.visibility = View.VISIBLE
            visibility = View.VISIBLE
            locationRelativeLayout.visibility = View.GONE

            // Puts the current keyword in the search box; tapping the box or the back arrow leaves
            // this screen rather than editing in place.
            searchTextView.text = keyword

            backImageView.setOnClickListener { exitWithAnimation() }
            searchContainer.setOnClickListener { exitWithAnimation() }
        }
    }

    private fun observeViewModel() {
        // Observers follow this activity's lifecycle; the event streams are unwrapped with
        // getContentIfNotHandled and acted on only when that returns content.
        vm.postList.observe(this) {
            showPosts(it)
        }
        vm.deletePostEvent.observe(this) {
            confirmDelete(it)
        }
        vm.gotoEditPostEvent.observe(this) {
            openEditPost(it)
        }
        vm.gotoPostDetailEvent.observe(this) {
            openPostDetail(it)
        }
        vm.toastMessage.observe(this) {
            showToast(it)
        }
        vm.scrollToPostPositionEvent.observe(this) {
            scrollToTop(it)
        }
    }

    private fun showPosts(posts: List<VillagePost>?) {
        // A null list is ignored. An empty list shows the no-data view and hides the list
        // container, while a non-empty one replaces the adapter contents and redraws every row.
        posts ?: return
        if (posts.isNotEmpty()) {
            villagePostAdapter.setPosts(posts)
            villagePostAdapter.notifyDataSetChanged()
        } else {
            with(binding) {
                noDataContainer.visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.GONE
            }
        }
    }

    private fun scrollToTop(event: Event<Int>) {
        event.getContentIfNotHandled()?.let {
            // Despite the method name, it scrolls to whatever position the event carries, such as
            // 0 for the first row.
            binding.itemsRecyclerView.scrollToPosition(it)
        }
    }

    private fun confirmDelete(event: Event<VillagePost>) {
        event.getContentIfNotHandled()?.let { post ->
            showYesNoDialog(getString(R.string.village_post_delete_post_title),
                    getString(R.string.village_post_delete_post_message),
                    getString(R.string.button_delete),
                    DeletePostCallback(post)
            )
        }
    }

    private fun openEditPost(event: Event<VillagePost>) {
        event.getContentIfNotHandled()?.let { post ->
            val intent = Intent(this, AddEditVillagePostActivity::class.java)
            intent.putExtra("village_post", post)
            // Request code 1 sends the edit result to the matching branch of onActivityResult.
            startActivityForResult(intent, 1)
        }
    }

    private fun openPostDetail(event: Event<VillagePost>) {
        event.getContentIfNotHandled()?.let { post ->
            val intent = Intent(this, VillagePostDetailActivity::class.java)
            intent.putExtra("village_post", post)
            // Request code 2 pairs with the detail branch of onActivityResult.
            startActivityForResult(intent, 2)
        }
    }

    /**
     * The event carries a string resource id, which Toast.makeText resolves to text.
     */
    private fun showToast(event: Event<Int>) = event.getContentIfNotHandled()?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }

    /**
     * Holds the post chosen for deletion so the dialog's confirm button can pass it to
     * vm.deletePost; cancelling does nothing.
     */
    private inner class DeletePostCallback(private val post: VillagePost) : BaseActivityViewBinding.ButtonCallback {
        override fun onConfirm() {
            vm.deletePost(post)
        }

        override fun onCancel() {

        }
    }
}
