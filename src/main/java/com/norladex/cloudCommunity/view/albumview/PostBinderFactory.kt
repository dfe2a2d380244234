/*
 * Picks and builds the binder for a post by its content: photo posts get an album layout sized by
 * image count, pdf posts a document pager, posts with link data a preview card, and all others an
 * invisible placeholder. Each branch inflates its layout straight into the given parent and wraps
 * that binding, so the caller only has to call bind on the result. Each listener goes only to the
 * binder that uses it, and the others are dropped.
 */
package com.norladex.cloudCommunity.view.albumview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AlbumOneViewBinding
import app.binding.AlbumThreeViewBinding
import app.binding.AlbumTwoViewBinding
import app.binding.InvisibleViewBinding
import app.binding.MediaViewLinkBinding
import app.binding.PdfViewPagerBinding
import com.norladex.cloudCommunity.model.CommunityPost
import com.norladex.cloudCommunity.view.GenericPostBinder
import com.norladex.cloudCommunity.view.LinkPreviewBinder
import com.norladex.cloudCommunity.view.PdfPostBinder
import com.norladex.cloudCommunity.view.PostClickListener
import com.norladex.cloudCommunity.view.SinglePhotoBinder
import com.norladex.cloudCommunity.view.ThreePhotoBinder
import com.norladex.cloudCommunity.view.TwoPhotoBinder

class PostBinderFactory {

    /**
     * Every branch inflates with attachToParent true, so each call adds a new view to parent; this
     * method never removes earlier children.
     */
    fun createBinder(
        context: Context,
        parent: ViewGroup,
        post: CommunityPost,
        imageClickListener: ((CommunityPost, Int) -> Unit)?,
        pdfClickListener: ((CommunityPost.Attachment) -> Unit)?,
        linkClickListener: ((CommunityPost, CommunityPost.OGData) -> Unit)?

    ): PostClickListener {

        val binder: PostClickListener

        // The docType checks come first, so a photo or pdf post that also has link data still gets
        // its media layout, not the link preview.
        when {
            // if post type is photo,use album layouts
            post.docType == "photo" -> {
                // Image count picks the layout: 2 gives two photos, 3 or more the three-photo
                // view, and 0 or 1 the single view, whose bind rejects 0.
                when {
                    post.images.size == 2 -> {
                        binder =
                            TwoPhotoBinder(
                                AlbumTwoViewBinding.inflate(
                                    LayoutInflater.from(
                                        context
                                    ), parent, true
                                ), imageClickListener
                            )
                    }
                    post.images.size >= 3 -> {
                        binder =
                            ThreePhotoBinder(
                                AlbumThreeViewBinding.inflate(
                                    LayoutInflater.from(
                                        context
                                    ), parent, true
                                ), imageClickListener
                            )
                    }

                    else -> {
                        binder =
                            SinglePhotoBinder(
                                AlbumOneViewBinding.inflate(
                                    LayoutInflater.from(
                                        context
                                    ), parent, true
                                ), imageClickListener
                            )
                    }
                }
            }
            // if post type is pdf
            post.docType == "pdf" -> {
                binder =
                    PdfPostBinder(
                        PdfViewPagerBinding.inflate(
                            LayoutInflater.from(context), parent, true
                        ),pdfClickListener
                    )
            }
            // Null and empty lists both fail this test and fall through to the generic binder.
            post.ogData?.isNotEmpty()==true->{
                binder =
                    LinkPreviewBinder(
                        MediaViewLinkBinding.inflate(
                            LayoutInflater.from(context), parent, true
                        ),linkClickListener
                    )
            }
            else -> {
                // None of the three listeners reaches this binder.
                binder = GenericPostBinder(
                    InvisibleViewBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        true
                    )
                )
            }
        }
        return binder
    }
}
