/*
 * Binds a village post in its full detail form. It reuses the list binding from PostViewHolder,
 * then expands the text, swaps the album for a swipeable image pager and disables the card click.
 * Tapping a page opens a full-screen photo viewer at that page with the whole image list.
 */
package village.post.detail

import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.VillagePostItemBinding
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.utils.ImageLoaderHelper
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel
import com.norladex.communityPlus.R
import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator

class PostDetailViewHolder(
    private val binding: VillagePostItemBinding,
    private val viewModel: VillagePostViewModel,
) : PostViewHolder(binding, viewModel) {
    private fun startPhotoViewer(
        context: Context,
        initialPosition: Int,
        images: ArrayList<Image>,
    ) {
        context.startActivity(
            Intent(context, ImageLoaderScalablePhotoViewerActivity::class.java).apply {
                putExtra("PARCELABLE_IMAGES", images)
                putExtra("INIT_POSfITION", initialPosition)
            },
        )
    }

    private fun bindImages(
        imageViewPager: ViewPagerWithIndicator,
        images: List<Image>,
    ) {
        val imageUrls = images.map { it.url }

        // With no images the pager is hidden, and none of the setup below runs.
        if (imageUrls.isNotEmpty()) {
            imageViewPager.apply {
                setIndicatorResources(
                    R.layout.view_holder_village_post_detail,
                    R.drawable.ic_post_detail_point_pressed,
                    R.drawable.ic_post_detail_point_normal,
                )
                setImageUrls(imageUrls, ImageLoaderHelper.storePhotoImageOptions)
                visibility = View.VISIBLE
                // Resets to the first page, because a reused holder may still show a page from the
                // previous post.
                setCurrentItem(0)
                // The pager reports the tapped page index, which becomes the viewer's starting
                // position; for example, tapping the third page sends 2.
                setImageViewListener { position: Int ->
                    startPhotoViewer(
                        context, position, ArrayList(images),
                    )
                }
            }
        } else {
            imageViewPager.visibility = View.GONE
        }
    }

    override fun bind(
        post: VillagePost,
        position: Int,
    ) {
        // The base bind runs first so the settings below override its visibility choices, such as
        // showing buttonTopView even when the post has images and hiding the album it just filled.
        super.bind(post, position)

        binding.apply {
            // Removes the line limit so the full content shows, and moreTextView is hidden because
            // there is nothing left to expand.
            postContentTextView.maxLines = Integer.MAX_VALUE
            moreTextView.visibility = View.GONE
            albumContainer.visibility = View.GONE
            buttonTopView.visibility = View.VISIBLE
            bindImages(imageViewPager, post.images)
            divider.visibility = View.GONE
            // Replaces the list item's open-detail click with a no-op.
            root.setOnClickListener {
            }
        }
    }
}
