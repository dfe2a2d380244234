/*
 * Feeds a RecyclerView with store posts, either the full list or the posts whose store is a
 * favorite, read through whichever PostSource is active. updatePosts replaces both lists.
 * showAllPosts and showFavoritePosts swap the active source and the matching empty-state view
 * type, then redraw. When the active source is empty, a single placeholder row is shown in place
 * of posts.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost
import com.norladex.cloudCommunity.view.coopStorePost.CoopStorePostViewHolder
import com.norladex.cloudCommunity.view.coopStorePost.CoopStorePostViewHolder2
import com.norladex.communityPlus.R

class CoopStorePostAdapter4 :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type 0 marks real post rows and is checked in onCreateViewHolder and onBindViewHolder.
     */
    private var POST_VIEW_TYPE = 0
    private var posts = arrayListOf<CoopStorePost>()
    private var favoritePost = listOf<CoopStorePost>()
    private val NO_POST_VIEW_TYPE_ALL = 2
    private val NO_POST_VIEW_TYPE_FAVORITE = 3
    /**
     * Holds the placeholder type in use: 2 for all posts, 3 for favorites. It starts at 2 to match
     * the initial all-posts source.
     */
    private var NO_POST_VIEW_TYPE = 2

    private val iAllPostListAdapter = object : PostSource {
        override fun getCount(): Int =
            posts.size

        override fun getItem(position: Int): CoopStorePost =
            posts[position]
    }

    private val iFavoritePostListAdapter = object : PostSource {
        override fun getCount(): Int =
            favoritePost.size

        override fun getItem(position: Int): CoopStorePost =
            favoritePost[position]
    }

    /**
     * Starts on the all-posts source, so the adapter shows every post until showFavoritePosts is
     * called.
     */
    private var iPostListAdapter: PostSource = iAllPostListAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 3 gets the no-favorites layout; every other non-post type, which here means 2,
        // falls to the generic no-post layout.
        if (viewType == POST_VIEW_TYPE) {
            return CoopStorePostViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_store_post, parent, false)
            )
        } else if (viewType == NO_POST_VIEW_TYPE_FAVORITE) {
            return CoopStorePostViewHolder2(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_no_favorite_post, parent, false)
            )
        } else {
            return CoopStorePostViewHolder2(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_no_post, parent, false)
            )
        }

    }

    /**
     * Never returns less than 1, so an empty source still yields one placeholder row: 0 posts
     * gives 1, and 5 posts gives 5.
     */
    override fun getItemCount(): Int =
        iPostListAdapter.getCount().coerceAtLeast(1)

    fun showAllPosts() {
        iPostListAdapter = iAllPostListAdapter
        NO_POST_VIEW_TYPE = NO_POST_VIEW_TYPE_ALL
        notifyDataSetChanged()
    }

    fun showFavoritePosts() {
        iPostListAdapter = iFavoritePostListAdapter
        NO_POST_VIEW_TYPE = NO_POST_VIEW_TYPE_FAVORITE
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on the count, not on position, so either every row is a post or
        // the only row is the placeholder.
        if (iPostListAdapter.getCount() > 0) return POST_VIEW_TYPE
        return NO_POST_VIEW_TYPE
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders show static layouts and get no binding.
        if (getItemViewType(position) == POST_VIEW_TYPE)
            with(viewHolder as CoopStorePostViewHolder) { bind(iPostListAdapter.getItem(position)) }
    }

    fun updatePosts(list: ArrayList<CoopStorePost>) {
        posts = list
        // Favorites are recomputed only here. posts keeps the caller's list reference, so later
        // changes to that list reach posts but not favoritePost until the next updatePosts.
        favoritePost = list.filter {
            it.postStore.isFavStore
        }
        notifyDataSetChanged()
    }

    interface PostSource {
        fun getCount(): Int
        fun getItem(position: Int): CoopStorePost
    }
}
