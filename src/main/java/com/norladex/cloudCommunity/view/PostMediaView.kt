/*
 * Hosts the media part of a post, with click handlers for images, PDF attachments and link
 * previews.
 */
package com.norladex.cloudCommunity.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.view.albumview.PostBinderFactory

class PostMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var pdfClickListener: ((CommunityPost.Attachment) -> Unit)? = null
    var imageClickListener: ((CommunityPost, Int) -> Unit)? = null
    var linkClickListener: ((CommunityPost, CommunityPost.OGData) -> Unit)? = null

    fun showPost(post: CommunityPost) {
        // Old children are removed first so a reused view shows only the new post. The listeners
        // are passed as values here, so set them before calling this.
        removeAllViews()
        PostBinderFactory().createBinder(context, this, post, imageClickListener, pdfClickListener, linkClickListener).bind(post)
    }
}
