/*
 * Binds a post of three or more images into a three-photo album layout: the first three load with
 * Glide, each view reports its own index on tap, and a more label shows when images are left over.
 */
package com.norladex.cloudCommunity.view

import android.view.View
import app.binding.AlbumThreeViewBinding
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.model.CommunityPost

class ThreePhotoBinder(
    private val binding: AlbumThreeViewBinding,
    private val imageClickListener: ((CommunityPost, Int) -> Unit)?
) :
    PostClickListener {
    private val shownImageCount = 3
    override fun bind(post: CommunityPost) {

        // Fewer than three images throws IllegalStateException; the factory picks this binder only
        // for three or more.
        check(post.images.size >= shownImageCount)
        Glide.with(binding.photoImageView1).load(post.images[0].url)
            .into(binding.photoImageView1)
        Glide.with(binding.photoImageView2).load(post.images[1].url)
            .into(binding.photoImageView2)
        Glide.with(binding.photoImageView3).load(post.images[2].url)
            .into(binding.photoImageView3)
        // With exactly 3 images the label is gone; with 5 it is visible, and its text comes from
        // getMoreImageText(3).
        binding.moreTextView.visibility =
            if (post.images.size <= shownImageCount) View.GONE else View.VISIBLE
        binding.moreTextView.text = post.getMoreImageText(shownImageCount)
        // Indices are fixed per view, so the listener gets 0, 1 or 2 however many images the post
        // has.
        binding.photoImageView1.setOnClickListener {
            imageClickListener?.invoke(post, 0)
        }
        binding.photoImageView2.setOnClickListener {
            imageClickListener?.invoke(post, 1)
        }
        binding.photoImageView3.setOnClickListener {
            imageClickListener?.invoke(post, 2)
        }
    }

}
