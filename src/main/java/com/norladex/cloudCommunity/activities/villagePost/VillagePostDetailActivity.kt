/*
 * Shows one village post in a single-item list and lets the user edit or delete it. The post
 * arrives as the "village_post" Parcelable extra and is handed to the view model for a region
 * check. After that, the LiveData observers bound in onCreate drive the screen: detailPost builds
 * the list, the event streams open dialogs or the edit screen, and the loading and toast streams
 * show progress and errors. An edit comes back through onActivityResult with request code 1 and is
 * passed on as result 1, while a finished delete returns result 2, so the caller can tell the two
 * apart.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityVillagePostDetailBinding
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.adapter.SinglePostAdapter
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.viewModel.VillagePostDetailViewModel
import com.norladex.communityPlus.R

class VillagePostDetailActivity : InjectableVillagePostDetailActivity() {

    companion object { const val TAG = "VillagePostDetailActivity" }

    private val vm: VillagePostDetailViewModel by viewModels()
    lateinit var binding: ActivityVillagePostDetailBinding
    private lateinit var adapter: SinglePostAdapter
    lateinit var post: VillagePost

    // override 시작
    override fun initIntent() {
        // The key "village_post" is the same one used to send the post to the edit screen and to
        // send it back in both results to the caller.
        val temp = intent.getParcelableExtra<VillagePost>("village_post")
        if (temp != null) { post = temp }
        else { finish() }
    }

    override fun initViews() {
        // This only hands the post to the view model; what the user then sees depends on whether
        // detailPost or wrongRegionEvent emits afterwards.
        vm.showPostIfInRegion(post)
    }

    override fun getViewBinding(): ActivityVillagePostDetailBinding {
        return binding
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one openEditPost uses to start the edit screen; any other
        // request, a non-OK result or a missing intent leaves the shown post unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val updatedPost = data.getParcelableExtra<VillagePost>("village_post")
            if (updatedPost != null) {
                // The adapter is lateinit and only assigned in setupRecyclerView, which runs when
                // detailPost emits, so that must already have happened before an edit result
                // arrives.
                adapter.setPost(updatedPost)
                adapter.notifyDataSetChanged()

                val intent = Intent()
                intent.putExtra("village_post", updatedPost)
                // Result code 1 carries the edited copy to the caller; it stays set when this
                // activity later exits, unless returnUpdatedPost replaces it with result 2.
                setResult(1, intent)
            }
        }
    }
    // override 끝

    override fun onBackPressed() {
        exitWithAnimation()
    }

    // lifecycle 시작
    override fun onCreate(savedInstanceState: Bundle?) {
        // getViewBinding returns this lateinit binding, so it is assigned before
        // super.onCreate runs.
        binding = ActivityVillagePostDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        bindViewModelObservers()
        // post is lateinit and only assigned in initIntent, so that method must have run
        // by this point.
        vm.logPostView(post)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up button leaves the same way as back, but the call still falls through to the
            // superclass handler.
            exitWithAnimation()
        }
        return super.onOptionsItemSelected(item)
    }

    // lifecycle 끝

    // setup 시작
    override fun setupToolbar() {
        super.initToolbar(binding.toolbar, getString(R.string.village_post_detail_title), R.drawable.btn_back)
    }
    // setup 끝

    // bind 시작
    private fun bindViewModelObservers() {
        // Each observer forwards to a helper that takes the activity explicitly; the event-wrapped
        // streams only act when getContentIfNotHandled yields a value.
        vm.deletePostEvent.observe(this) { showDeleteConfirm(this, it) }
        vm.gotoEditPostEvent.observe(this) { openEditPost(this, it) }
        vm.deletePostSuccessEvent.observe(this) { returnUpdatedPost(this, it) }
        vm.loading.observe(this) { toggleLoading(this, it) }
        vm.toastMessage.observe(this) { showErrorToast(this,it) }
        vm.detailPost.observe(this) { setupRecyclerView(this,it)}
        vm.wrongRegionEvent.observe(this) { showVillageMismatch(this,it ) }
    }
    // bind 끝

    // show 시작
    private fun showDeleteConfirm(activity: VillagePostDetailActivity, event: Event<VillagePost>) {
        val currentPost = event.getContentIfNotHandled()
        if (currentPost != null) {
            // Confirming calls vm.deletePost, and success then arrives on deletePostSuccessEvent
            // and is handled in returnUpdatedPost.
            activity.showYesNoDialog(
                activity.getString(R.string.village_post_delete_post_title),
                activity.getString(R.string.village_post_delete_post_message),
                activity.getString(R.string.button_delete),
                VillagePostDeleteCallback(activity, currentPost)
            )
        }
    }

    private fun showVillageMismatch(activity: VillagePostDetailActivity, event: Event<VillagePost>) {
        // The title is empty and the event's content is not read; confirming closes the detail
        // screen through VillagePostMismatchCallback.
        activity.showDialog(
            "",
            activity.getString(R.string.village_post_village_not_match),
            activity.getString(R.string.button_ok),
            VillagePostMismatchCallback(activity)
        )
    }
    // show 끝

    // open 시작
    private fun openEditPost(activity: VillagePostDetailActivity, event: Event<VillagePost>) {
        val currentPost = event.getContentIfNotHandled()
        if (currentPost != null) {
            val intent = Intent(activity, AddEditVillagePostActivity::class.java)
            intent.putExtra("village_post", currentPost)
            // Request code 1 routes the edit screen's result back to onActivityResult.
            activity.startActivityForResult(intent, 1)
        }
    }
    // open 끝

    private fun returnUpdatedPost(activity: VillagePostDetailActivity, event: Event<VillagePost>) {
        // If the event yields null, nothing happens; otherwise the activity's current post, not
        // the event's content, is returned with result code 2 before the activity exits.
        event.getContentIfNotHandled() ?: return

        val intent = Intent()
        intent.putExtra("village_post", activity.post)
        activity.setResult(2, intent)
        activity.exitWithAnimation()
    }

    private fun toggleLoading(activity: VillagePostDetailActivity, isLoading: Boolean) {
        if (isLoading) activity.showProcessing()
        else activity.hideProgressDialog()
    }

    private fun showErrorToast(activity: VillagePostDetailActivity, event: Event<Int>) {
        val errorMessage = event.getContentIfNotHandled()
        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupRecyclerView(activity : VillagePostDetailActivity, post: VillagePost) {
        // A new adapter is built from activity.post each time detailPost emits, replacing any
        // earlier one; the view model is passed to the adapter as well.
        activity.adapter = SinglePostAdapter(activity.post,activity.vm)
        activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        activity.binding.recyclerView.adapter = activity.adapter
    }


    /**
     * Links the yes/no dialog to the view model; the post is captured when the dialog opens, so
     * the delete targets that post even if the adapter has been updated since.
     */
    private class VillagePostDeleteCallback(
        private val activity: VillagePostDetailActivity,
        private val post: VillagePost
    ) : BaseActivityViewBinding.ButtonCallback {

        override fun onConfirm() {
            activity.vm.deletePost(post)
        }

        override fun onCancel() {
            // do nothing
        }
    }

    private class VillagePostMismatchCallback(
        private val activity: VillagePostDetailActivity
    ) : BaseActivityViewBinding.ButtonCallback {

        override fun onConfirm() {
            activity.finish()
        }

        override fun onCancel() {
            // do nothing
        }
    }
}
