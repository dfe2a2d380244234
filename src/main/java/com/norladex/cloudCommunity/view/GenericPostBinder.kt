/*
 * Placeholder binder for posts with no media: its view is inflated, and bind fills nothing.
 */
package com.norladex.cloudCommunity.view

import app.binding.InvisibleViewBinding
import com.norladex.cloudCommunity.model.CommunityPost

class GenericPostBinder(private val binding: InvisibleViewBinding) :
    PostClickListener {
    override fun bind(post: CommunityPost) {

    }
}
