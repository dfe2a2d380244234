/*
 * Binds each community repair report to a card that shows its content, report date, a colored
 * state label and the latest response. Cards whose report has images can expand to show a
 * swipeable image pager. Tapping a card toggles the expandable area, and the animation blocks
 * attach or detach the pager adapter, so the pager has an adapter only while its card is open.
 * onImageClickEvent is set by the owner and handed to every pager adapter built on expand, so it
 * must be assigned before users open cards. When a holder leaves the window it is collapsed at
 * once without animation, so the card starts closed when it is reused.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemViewCommunityRepairBinding
import analytics.GaTrackHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepair
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.communityPlus.R

/**
 * Binding and item count read this list directly by position. Assigning a new list does not notify
 * the adapter, so the caller has to do that.
 */
class CommunityRepairAdapter(
    var list: List<CommunityRepair> = emptyList()
) : RecyclerView.Adapter<CommunityRepairAdapter.CommunityRepairViewHolder>() {
    /**
     * Passed unchanged to each ImageListAdapter2 built on expand, along with the tapped card's
     * images and an Int. The default is a no-op, so image taps do nothing until the owner sets a
     * handler.
     */
    var onImageClickEvent: (List<Image>, Int) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: CommunityRepairViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityRepairViewHolder {
        val binding = ItemViewCommunityRepairBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommunityRepairViewHolder(binding)
    }

    /**
     * Puts the card back into the closed state as it scrolls away. When the holder is rebound to
     * another report, the expandable area is then hidden and has no pager adapter.
     */
    override fun onViewDetachedFromWindow(holder: CommunityRepairViewHolder) {
        super.onViewRecycled(holder)
        holder.collapse()
    }

    inner class CommunityRepairViewHolder(
        private val binding: ItemViewCommunityRepairBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(communityRepair: CommunityRepair) {
            val context = itemView.context

            binding.contentTextView.text = communityRepair.content
            binding.reportDateTextView.text = context.getString(
                R.string.community_repair_report_date,
                communityRepair.reportDate
            )
            binding.stateTextView.text = communityRepair.getStateText(context)
            binding.stateTextView.setBackgroundResource(communityRepair.state.background)
            binding.stateTextView.setTextColor(
                ContextCompat.getColor(context, communityRepair.state.textColor)
            )

            // 回應
            binding.responseContentTextView.text = communityRepair.latestResponse
            // An empty latestResponse hides the whole response block rather than showing an empty
            // box.
            binding.responseContainer.visibility = if (communityRepair.latestResponse.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Holders are reused, so both branches set the click listener. The empty listener
            // replaces one left over from a report that had images, so tapping a card without
            // images does nothing.
            if (communityRepair.images.isEmpty()) {
                // 沒有圖片
                binding.expandableView.visibility = View.GONE
                binding.expandButton.visibility = View.GONE
                binding.root.setOnClickListener { }
            } else {
                // 有圖片
                binding.root.setOnClickListener {
                    // The expand flag on the expandable view decides open or closed. collapse()
                    // also clears this flag, so the next tap after a detach expands again.
                    if (binding.expandableView.expand) {
                        // Collapse
                        GaTrackHelper.logUserActionByFunc(
                            context, "rr_report_record_hide_picture_click"
                        )
                        // The arrow rotates back to 0 degrees over 350 ms while the view
                        // collapses. The pager adapter is removed only inside the block passed to
                        // collapseWithAnimation.
                        binding.expandButton.animate().rotation(0f).setDuration(350L).start()
                        binding.expandableView.collapseWithAnimation {
                            collapseImages(this)
                        }
                    } else {
                        // Expand
                        GaTrackHelper.logUserActionByFunc(
                            context, "rr_report_record_show_picture_click"
                        )
                        binding.expandButton.animate().rotation(180f).setDuration(350L).start()
                        // Rotates the arrow to 180 degrees and passes the card's measured width to
                        // expandWithAnimation. The pager is built inside its block with this
                        // holder, this report and the outer adapter's click handler.
                        binding.expandableView.expandWithAnimation(binding.root.measuredWidth) {
                            expandImages(
                                viewHolder = this,
                                communityRepair = communityRepair,
                                adapter = this@CommunityRepairAdapter
                            )
                        }
                    }
                }
                // Shown again here because an earlier report with no images may have hidden the
                // button on this reused holder.
                binding.expandButton.visibility = View.VISIBLE
            }
        }

        /**
         * Closes instantly: it clears the flag, hides the view at zero height, snaps the arrow
         * back with a 1 ms rotation and drops the pager adapter. It does nothing when the card is
         * already closed.
         */
        fun collapse() {
            if (binding.expandableView.expand) {
                binding.expandableView.expand = false
                binding.expandableView.visibility = View.GONE
                binding.expandableView.layoutParams.height = 0
                binding.expandableView.requestLayout()
                binding.expandButton.animate().rotation(0f).setDuration(1L).start()
                binding.viewPager.adapter = null
            }
        }

        /**
         * Builds the pager from this report's images with the shared click handler. Dot indicators
         * are attached only for two or more images, so a single image gets no dots.
         */
        private fun expandImages(
            viewHolder: CommunityRepairViewHolder,
            communityRepair: CommunityRepair,
            adapter: CommunityRepairAdapter
        ) {
            viewHolder.binding.viewPager.adapter = ImageListAdapter2(
                communityRepair.images,
                adapter.onImageClickEvent
            )
            if (communityRepair.images.size > 1) {
                TabLayoutMediator(
                    viewHolder.binding.viewPagerDot, viewHolder.binding.viewPager
                ) { _, _ ->
                }.attach()

                // Treats the TabLayout's first child as the container of the tab views and gives
                // each tab a 15 px left margin. For example, three images give three dots, each
                // separated from the one before by 15 px.
                for (i in 0 until viewHolder.binding.viewPagerDot.tabCount) {
                    val tab = (viewHolder.binding.viewPagerDot.getChildAt(0) as ViewGroup)
                        .getChildAt(i)
                    val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(15, 0, 0, 0)
                    tab.requestLayout()
                }
            }
        }

        /**
         * Removes the pager adapter when the card closes, then detaches a newly created mediator
         * for the same dots and pager.
         */
        private fun collapseImages(viewHolder: CommunityRepairViewHolder) {
            viewHolder.binding.viewPager.adapter = null
            TabLayoutMediator(
                viewHolder.binding.viewPagerDot, viewHolder.binding.viewPager
            ) { _, _ ->
            }.detach()
        }
    }
}
