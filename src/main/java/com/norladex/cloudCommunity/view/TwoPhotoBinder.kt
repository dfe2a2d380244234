/*
 * Binds a post of exactly two images into a two-photo album view, loading each with Glide and
 * reporting taps with index 0 or 1.
 */
package com.norladex.cloudCommunity.view

import app.binding.AlbumTwoViewBinding
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.model.CommunityPost

class TwoPhotoBinder(
    private val binding: AlbumTwoViewBinding,
    private val imageClickListener: ((CommunityPost, Int) -> Unit)?
) :
    PostClickListener {
    override fun bind(post: CommunityPost) {

        // Any other image count throws IllegalStateException; the factory only builds this binder
        // when there are two.
        check(post.images.size == 2)

        Glide.with(binding.photoImageView1).load(post.images[0].url)
            .into(binding.photoImageView1)
        Glide.with(binding.photoImageView2).load(post.images[1].url)
            .into(binding.photoImageView2)
        // A null listener leaves the taps as no-ops.
        binding.photoImageView1.setOnClickListener {
            imageClickListener?.invoke(post, 0)
        }
        binding.photoImageView2.setOnClickListener {
            imageClickListener?.invoke(post, 1)
        }
    }
}
