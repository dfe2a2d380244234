/*
 * Tells DiffUtil how to compare community posts: the same post when objectId matches, unchanged
 * when the two objects are equal.
 */
package com.norladex.cloudCommunity.communityPost

import androidx.recyclerview.widget.DiffUtil
import com.norladex.cloudCommunity.model.CommunityPost

class CommunityPostDiffCallback : DiffUtil.ItemCallback<CommunityPost>() {
    override fun areItemsTheSame(oldItem: CommunityPost, newItem: CommunityPost): Boolean {
        return oldItem.objectId == newItem.objectId
    }

    override fun areContentsTheSame(oldItem: CommunityPost, newItem: CommunityPost): Boolean {
        // Uses CommunityPost's equals, so which changes cause a rebind depends on that method.
        return oldItem == newItem
    }
}
