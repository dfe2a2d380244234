/*
 * Shows the store's general post in a list and opens EditPostActivity to edit it. The post lives
 * in the fragment arguments: the getter reads it from the bundle on each access and the setter
 * writes back into the same bundle, so an edited post survives recreation. When the editor returns
 * RESULT_OK with a "post" extra, the adapter gets a one-item list holding the new post and the
 * arguments are updated to match.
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
import com.norladex.cloudCommunity.adapter.CoopStorePostAdapter
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost
import com.norladex.communityPlus.R

class GeneralPostsFragment() : BaseFragment2() {
    // The post travels in the arguments, so the system can recreate the fragment on restore.
    constructor(post: CoopStorePost) : this() {
        arguments = Bundle().apply { putParcelable(CoopStoreConstants.INTENT_KEY_POST, post) }
    }

    /**
     * Each read unparcels from the arguments and throws if the post is missing.
     */
    private var post: CoopStorePost
        get() = requireArguments().getParcelable(CoopStoreConstants.INTENT_KEY_POST)!!
        set(value) = requireArguments().putParcelable(CoopStoreConstants.INTENT_KEY_POST, value)

    /**
     * Built on first access in onCreate from the post at that time, so later changes reach the
     * list only through setPosts.
     */
    private val adapter by lazy { CoopStorePostAdapter(post) }
    private val editPostCode = 1
    override lateinit var binding: PostManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = PostManageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        binding.postsRecyclerView.adapter = adapter
        binding.postsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.postsRecyclerView.itemAnimator = DefaultItemAnimator()

        // The same string serves as the button label and as the editor's toolbar title.
        binding.editButton.text = getString(R.string.edit_general_coop_store_post)
        binding.editButton.setOnClickListener { onEditClick(it) }
    }

    private fun onEditClick(view: View?) {
        GaTrackHelper.logUserActionByFunc(getContext(), "spm_edit_post_click")
        val intent = Intent(context, EditPostActivity::class.java).apply {
            putExtra("post", post)
            putExtra("toolbarTitle", getString(R.string.edit_general_coop_store_post))
        }
        startActivityForResult(intent, editPostCode)
    }

    /**
     * The request code is not checked, so any OK result carrying a "post" extra replaces the shown
     * post.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A null intent or a missing extra leaves both the list and the arguments unchanged.
            val post = data?.getParcelableExtra<CoopStorePost>("post")
            post?.let {
                adapter.setPosts(arrayListOf(it))
                this.post = it
            }
        }
    }
}
