/*
 * Shows the store's time-limited post and lets the user edit it or end it. Editing works as on the
 * general-post screen: the post is kept in the arguments, sent to EditPostActivity and replaced
 * when the editor returns RESULT_OK. Tapping a post in the list opens a confirm dialog. Confirming
 * calls CoopStorePostService.updatePost with a terminate flag. On success the returned post
 * replaces the list contents, on failure the error goes to handleError, and dismissLoading runs in
 * both cases.
 */
package com.norladex.cloudCommunity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PostManageBinding
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.activities.storeManagement.EditPostActivity
import com.norladex.cloudCommunity.adapter.CoopStorePostAdapter2
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePostService
import com.norladex.communityPlus.R
import org.json.JSONObject

class TimeLimitedPostsFragment() : BaseFragment2() {
    // The post travels in the arguments, so the system can recreate the fragment on restore.
    constructor(post: CoopStorePost) : this() {
        arguments = Bundle().apply { putParcelable(CoopStoreConstants.INTENT_KEY_POST, post) }
    }

    /**
     * Each read unparcels from the arguments and throws if the post is missing; writes go back
     * into the same bundle.
     */
    private var post: CoopStorePost
        get() = requireArguments().getParcelable(CoopStoreConstants.INTENT_KEY_POST)!!
        set(value) = requireArguments().putParcelable(CoopStoreConstants.INTENT_KEY_POST, value)

    /**
     * The adapter's item-click callback goes to onPostClick.
     */
    private val adapter by lazy { CoopStorePostAdapter2(post) { onPostClick(it) } }
    private val editPostCode = 1
    override lateinit var binding: PostManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = PostManageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        binding.postsRecyclerView.adapter = adapter
        binding.postsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.postsRecyclerView.itemAnimator = DefaultItemAnimator()

        binding.editButton.text = getString(R.string.edit_time_limited_coop_store_post)
        binding.editButton.setOnClickListener { onEditClick(it) }
    }

    private fun onPostClick(post: CoopStorePost?) {
        // Asserted non-null, so a null post from the adapter throws NullPointerException.
        showTerminateDialog(post!!)
    }

    private fun onEditClick(view: View?) {
        // This screen logs its own action name, separate from the general-post screen.
        GaTrackHelper.logUserActionByFunc(context, "spm_edit_story_click")
        val intent = Intent(context, EditPostActivity::class.java).apply {
            putExtra("post", post)
            putExtra("toolbarTitle", getString(R.string.edit_time_limited_coop_store_post))
        }
        startActivityForResult(intent, editPostCode)
    }

    private fun showTerminateDialog(post: CoopStorePost) {
        // Only confirming runs termination; closing the dialog any other way sends nothing.
        val dialog = ConfirmDialog.Builder(requireContext())
                .setMessage(getString(R.string.time_limited_store_post_terminal_dialog_message))
                .setOkClickEvent { onTerminateConfirmed(post) }
                .build()
        dialog.showIfStarted(this)
    }

    private fun onTerminateConfirmed(post: CoopStorePost) {
        terminatePost(post.objectId)
    }

    private fun terminatePost(objectId: String) {
        // The request body holds only the terminate flag, set to true.
        val params = JSONObject().apply {
            put("terminate", true)
        }

        hideLoading()

        // The callback gives a success flag, the updated post and an error; a success with a null
        // post leaves the list as it is.
        CoopStorePostService.updatePost(objectId, params) { success, post, error ->
            if (success) {
                post?.let {
                    adapter.setPosts(arrayListOf(it))
                }
            } else {
                handleError(error)
            }

            // Runs after either branch, so the host's loading state is dismissed whether the
            // update succeeded or failed.
            dismissLoading()
        }
    }

    /**
     * The request code is not checked, so any OK result carrying a "post" extra replaces the shown
     * post and the stored argument.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val post = data?.getParcelableExtra<CoopStorePost>("post")
            post?.let {
                adapter.setPosts(arrayListOf(it))
                this.post = it
            }
        }
    }
}
