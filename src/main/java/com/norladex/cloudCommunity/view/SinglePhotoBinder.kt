/*
 * Binds a post holding exactly one image into a single-photo album view, loading it with Glide and
 * reporting taps as index 0.
 */
package com.norladex.cloudCommunity.view

import app.binding.AlbumOneViewBinding
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.model.CommunityPost

class SinglePhotoBinder(
    private val binding: AlbumOneViewBinding,
    private val imageClickListener: ((CommunityPost, Int) -> Unit)?
) :
    PostClickListener {
    override fun bind(post: CommunityPost) {
        // Throws IllegalStateException unless there is exactly one image; the factory also sends
        // zero-image photo posts here, and they fail this check.
        check(post.images.size == 1)
        Glide.with(binding.photoImageView1).load(post.images[0].url)
            .into(binding.photoImageView1)
        binding.photoImageView1.setOnClickListener {
            imageClickListener?.invoke(post, 0)
        }

    }

}
