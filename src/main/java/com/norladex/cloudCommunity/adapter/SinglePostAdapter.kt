/*
 * Shows exactly one village post in a PostDetailViewHolder, which gets the view model so it can
 * act on the post. setPost swaps the stored post without notifying the adapter. The visible row
 * therefore changes only after the caller notifies the adapter or the row is rebound.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VillagePostItemBinding
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel
import village.post.detail.PostDetailViewHolder

class SinglePostAdapter(
    private var post: VillagePost,
    private val viewModel: VillagePostViewModel
) : RecyclerView.Adapter<PostDetailViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostDetailViewHolder {
        val binding = VillagePostItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PostDetailViewHolder(binding, viewModel)
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: PostDetailViewHolder, position: Int) {
        // The position is always 0 because the count is fixed at 1.
        holder.bind(post, position)
    }

    fun setPost(post: VillagePost) {
        this.post = post
    }
}
