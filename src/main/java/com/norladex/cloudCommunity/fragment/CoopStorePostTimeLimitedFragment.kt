/*
 * Shows one cooperative store post in a list with two actions on it: editing and terminating. The
 * post is kept in the fragment arguments, which the post property reads and writes, so an edited
 * version replaces the original there. Editing opens EditPostActivity for a result, and a returned
 * post refills the adapter and the arguments. Terminating asks for confirmation, sends an update
 * to CoopStorePostService and shows the post that comes back.
 */
package com.norladex.cloudCommunity.fragment

import analytics.GaTrackHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.activities.storeManagement.EditPostActivity
import com.norladex.cloudCommunity.adapter.CoopStorePostAdapter
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePostService
import app.binding.PostManageBinding
import org.json.JSONObject

class CoopStorePostTimeLimitedFragment() : BaseFragment() {
    // The post travels in the arguments, so the system can recreate the fragment on restore.
    constructor(post: CoopStorePost) : this() {
        arguments = Bundle().apply { putParcelable(CoopStoreConstants.INTENT_KEY_POST, post) }
    }

    /**
     * Read from the arguments on every access and written back on set. The !! throws if the
     * arguments hold no post.
     */
    private var post: CoopStorePost
        get() = requireArguments().getParcelable(CoopStoreConstants.INTENT_KEY_POST)!!
        set(value) = requireArguments().putParcelable(CoopStoreConstants.INTENT_KEY_POST, value)

    lateinit var binding: PostManageBinding
    private val editPostCode = 1
    /**
     * Built lazily from the post current at first use, so later changes reach the list only
     * through setItems.
     */
    private val adapter by lazy { CoopStorePostAdapter(post) { onTerminalPostClicked(it) } }

    override fun getViewBinding(): PostManageBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so getViewBinding never reads the lateinit field before
        // it is set.
        binding = PostManageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        binding.postsRecyclerView.adapter = adapter
        binding.postsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.postsRecyclerView.itemAnimator = DefaultItemAnimator()

        binding.editButton.text = getString(R.string.coopreative_store_edit)

        binding.editButton.setOnClickListener {
            GaTrackHelper.logUserActionByFunc(context, "spm_edit_story_click")
            val intent = Intent(context, EditPostActivity::class.java)
            intent.putExtra("post", post)
            intent.putExtra("toolbarTitle", getString(R.string.coopreative_store_edit))
            startActivityForResult(intent, editPostCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries a "post" extra replaces the single list item and
        // the stored post, so a later edit starts from the edited version.
        if (resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<CoopStorePost>("post")?.let {
                adapter.setItems(arrayListOf(it))
                post = it
            }
        }
    }

    private fun onTerminalPostClicked(post: CoopStorePost) {
        ConfirmDialog.Builder(requireContext())
                .setMessage(getString(R.string.coopreative_store_terminate_sure))
                .setPositiveButton { terminatePost(post.objectId) }
                .build().show(this)
    }

    private fun terminatePost(objectId: String) {
        val params = JSONObject()
        params.put("terminate", true)
        showProgress()
        // Sends {"terminate": true} for this id. On success the list shows the returned post if
        // there is one; otherwise the error goes to handleError. Progress is hidden on both paths.
        CoopStorePostService.updatePost(objectId, params) { success, post: CoopStorePost?, error ->
            if (success) {
                post?.also { adapter.setItems(ArrayList<CoopStorePost>().apply { add(it) }) }
            } else {
                handleError(error)
            }
            hideProgress()
        }
    }
}
