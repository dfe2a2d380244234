/*
 * Binds one village post into a list card: date, content, editor line, an album of thumbnails and
 * action buttons. bind fills the views and wires clicks that hand the post to the view model,
 * while updateMoreButton runs after layout to decide whether the "more" label shows. Subclasses
 * override bind, call it first, then adjust what it set.
 */
package village.post.detail

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.VillagePostItemBinding
import app.util.DateUtils
import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.norladex.cloudCommunity.view.albumview.AlbumViewFactory
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel
import com.norladex.communityPlus.R

open class PostViewHolder(
    private val binding: VillagePostItemBinding,
    private val vm: VillagePostViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Read once when the holder is created, so a later permission change only reaches holders
     * created afterward.
     */
    private var shouldShowEditGroup: Boolean = vm.loginUser.hasPermissionToManageVillagePost

    // Shows the "more" label only when the last visible line is ellipsized.
    private fun updateMoreButton(binding: VillagePostItemBinding) {
        // Before layout the text view has no layout, so the defaults give one line with zero
        // ellipsis and the label stays hidden; with 3 lines and 12 characters cut from line index
        // 2, it turns visible.
        val lineCount: Int = binding.postContentTextView.layout?.lineCount ?: 1
        val ellipsisCount: Int =
            binding.postContentTextView.layout?.getEllipsisCount(lineCount - 1) ?: 0
        binding.moreTextView.visibility = if (ellipsisCount > 0) View.VISIBLE else View.GONE
    }

    private fun bindAlbum(
        albumContainer: RelativeLayout,
        post: VillagePost,
    ) {
        // Clears the album left by a previous post, since holders are reused.
        albumContainer.removeAllViews()

        if (!post.images.isNullOrEmpty()) {
            val imageUrls = post.images.map { it.url }

            val view =
                AlbumViewFactory().createAlbumView(albumContainer.context, imageUrls.size).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                    setBackgroundColor(Color.WHITE)
                    setAlbumListener {
                        vm.gotoPostDetail(post)
                    }
                }
            albumContainer.visibility = View.VISIBLE
            albumContainer.addView(view)

            // Photos are bound after the view joins the container, one URL per image, matching the
            // count the album view was created for.
            view.bindPhotos(ArrayList(imageUrls))
        } else {
            albumContainer.visibility = View.GONE
        }
    }

    open fun bind(
        post: VillagePost,
        position: Int,
    ) {
        binding.apply {
            postDateTextView.text =
                DateUtils.getRelativeTimeFromNow(DateUtils.isoUtcFormat.parse(post.createdAt))
            postContentTextView.text = post.content
            postByTextView.text = root.context.getString(
                R.string.edit_village_post_by,
                post.lastEditor.fullname,
            )
            divider.visibility = View.VISIBLE
            bindAlbum(albumContainer, post)
            // The top button row shows only for posts without images.
            buttonTopView.visibility =
                if (!post.images.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Deferred to the view's message queue so the text has been laid out before its
            // ellipsis is checked.
            postContentTextView.post {
                updateMoreButton(this)
            }
            root.setOnClickListener { vm.gotoPostDetail(post = post) }
            deletePostButton.setOnClickListener { vm.requestDeletePost(post = post) }
            editPostButton.setOnClickListener { vm.gotoEditPost(post = post) }

            villageManagerGroup.visibility = if (shouldShowEditGroup) View.VISIBLE else View.GONE
        }
    }
}
