/*
 * Displays a list of village posts through PostViewHolder, giving each holder the shared view
 * model, its post and its row index. The list starts empty. setPosts swaps the list reference
 * only, and getItemCount and binding read posts directly, so the caller must notify the adapter
 * before the change appears.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VillagePostItemBinding
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel
import village.post.detail.PostViewHolder

class VillagePostAdapter(
    private val viewModel: VillagePostViewModel
) : RecyclerView.Adapter<PostViewHolder>() {
    private var posts: List<VillagePost> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val binding = VillagePostItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PostViewHolder(binding, viewModel)
    }

    override fun getItemCount(): Int = posts.size

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // Passes the row index along with the post, so the holder gets the position it was bound
        // at.
        holder.bind(posts[position], position)
    }

    fun setPosts(posts: List<VillagePost>) {
        this.posts = posts
    }
}
