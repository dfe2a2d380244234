/*
 * Binds a document post to a pager of attachment previews built from its attachments and images;
 * with more than one image it adds dot tabs, the offset transformer and three offscreen pages,
 * otherwise it hides the dots.
 */
package com.norladex.cloudCommunity.view

import android.view.View
import app.binding.PdfViewPagerBinding
import com.norladex.cloudCommunity.adapter.AttachmentAdapter
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.utils.setupTabsWithPager

class PdfPostBinder(private val binding: PdfViewPagerBinding, private val pdfClickListener: ((CommunityPost.Attachment) -> Unit)?) :
    PostClickListener {
    override fun bind(post: CommunityPost) {
        // set up document pre-view
        val adapter = AttachmentAdapter(post.attachments, post.images)
        binding.pdfViewPager.adapter = adapter
        adapter.pdfClickListener = pdfClickListener
        if (post.images.size > 1) {
            binding.pdfViewPager.setupTabsWithPager(binding.viewPagerDot)
            binding.pdfViewPager.setPageTransformer(OffsetPageTransformer())
            // Keeping three pages laid out on each side means the neighbours shifted into view by
            // the transformer are already rendered.
            binding.pdfViewPager.offscreenPageLimit = 3

        }

        // Decided from the image count alone, so with 0 or 1 image the dots are gone.
        binding.viewPagerDot.visibility = if (post.images.size <= 1) View.GONE else View.VISIBLE

    }

}
