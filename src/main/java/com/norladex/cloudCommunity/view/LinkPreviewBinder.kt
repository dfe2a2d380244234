/*
 * Shows a link preview card for a post from its first OGData entry, filling title, description,
 * hostname and image, and reporting clicks on the whole card with the post and that entry.
 */
package com.norladex.cloudCommunity.view

import app.binding.MediaViewLinkBinding
import com.nostra13.universalimageloader.core.ImageLoader
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.utils.ImageLoaderHelper

class LinkPreviewBinder(
    private val binding: MediaViewLinkBinding,
    private val linkClickListener: ((CommunityPost, CommunityPost.OGData) -> Unit)?

) : PostClickListener {
    override fun bind(post: CommunityPost) {
        // Throws IllegalStateException when ogData is null or empty; the factory only picks this
        // binder for a non-empty list.
        val ogData = checkNotNull(post.ogData)
        check(ogData.isNotEmpty())
        val og = ogData[0]
        binding.titleTextView.text = og.title
        binding.descTextView.text = og.description
        binding.hostnameTextView.text = og.hostname
        ImageLoader.getInstance().displayImage(og.image.url, binding.imageView, ImageLoaderHelper.metaOptions)
        binding.root.setOnClickListener {
            // A null listener makes the click a no-op.
            linkClickListener?.invoke(post, og)
        }
    }

}
