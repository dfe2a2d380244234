/*
 * Lays out portal items as a two-column grid, packing two consecutive list items into each
 * RecyclerView row. A flat item index i maps to row i / 2, and row p shows items 2p and 2p+1. The
 * list and click handler are supplied from outside, and badge flags are refreshed in place. Each
 * row's view holder binds both halves, hiding the right half when the item count is odd.
 */
package com.norladex.cloudCommunity.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import com.norladex.cloudCommunity.fcm.CommunityBadgeHelper
import com.norladex.cloudCommunity.model.portalItem.PortalItem
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.IconImageUtils
import app.binding.PortalItemBinding
import databinding.PortalRowBinding
import kotlin.math.ceil

class MainPortalAdapter : RecyclerView.Adapter<MainPortalAdapter.PortalRowViewHolder>() {
    private var serviceList: List<PortalItem> = emptyList()

    private var serviceClickEvent: (PortalItem) -> Unit = {}

    /**
     * Returns the first item whose feature name matches, or null when none does.
     */
    fun findServiceByFeatureName(featureName: String): PortalItem? {
        return serviceList.find { it -> it.getFeatureName() == featureName }
    }

    // Each row shows two portal items side by side
    override fun getItemCount(): Int = ceil(serviceList.size / 2.0).toInt()

    /**
     * For example, row 2 binds items 4 and 5. With five items, index 5 is out of range, so the
     * right half is hidden. The left index is always in range for any row the count allows.
     */
    override fun onBindViewHolder(holder: PortalRowViewHolder, position: Int) {
        val index = position * 2
        holder.bindLeftPortal(serviceList.getOrNull(index), serviceClickEvent)
        holder.bindRightPortal(serviceList.getOrNull(index + 1), serviceClickEvent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortalRowViewHolder {
        return PortalRowViewHolder.create(parent)
    }

    /**
     * Rows that are already bound keep the handler captured when they were bound until they are
     * bound again.
     */
    fun setServiceClickEvent(clickEvent: (PortalItem) -> Unit) {
        serviceClickEvent = clickEvent
    }

    /**
     * Every row is redrawn because replacing the list can change which items share a row.
     */
    fun setServiceList(serviceList: List<PortalItem>) {
        this.serviceList = serviceList
        notifyDataSetChanged()
    }

    /**
     * Checks each item's badge for the logged-in user's current house and notifies only rows whose
     * flag actually changed. For example, a change on item 3 refreshes row 1.
     */
    fun updateBadges(context: Context) {
        serviceList.forEachIndexed { index, portalItem ->
            val showBadge = CommunityBadgeHelper.hasBadge(
                context,
                LoginUser.getInstance().currentHouse.objectId,
                portalItem.getFeatureName()
            )
            if (portalItem.shouldShowBadge() != showBadge) {
                portalItem.setShowBadge(showBadge)
                notifyItemChanged(index / 2)
            }
        }
    }

    class PortalRowViewHolder(private val rootBinding: PortalRowBinding) :
        RecyclerView.ViewHolder(rootBinding.root) {

        fun bindLeftPortal(item: PortalItem?, clickEvent: (PortalItem) -> Unit) {
            if (item == null) return

            bindPortal(rootBinding.leftPortal, item, clickEvent)
        }

        /**
         * INVISIBLE keeps the empty half's space so the left item keeps its width. Recycled rows
         * need VISIBLE restored when an item is present.
         */
        fun bindRightPortal(item: PortalItem?, clickEvent: (PortalItem) -> Unit) {
            if (item == null) {
                rootBinding.rightPortal.root.visibility = View.INVISIBLE
            } else {
                rootBinding.rightPortal.root.visibility = View.VISIBLE
                bindPortal(rootBinding.rightPortal, item, clickEvent)
            }
        }

        companion object {
            fun create(parent: ViewGroup): PortalRowViewHolder {
                val viewBinding =
                    PortalRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PortalRowViewHolder(viewBinding)
            }
        }

        fun bindPortal(
            binding: PortalItemBinding,
            portalItem: PortalItem,
            clickEvent: (PortalItem) -> Unit
        ) {
            // Shows the configured remote icon when one is set and falls back to the item's
            // bundled resource otherwise.
            binding.textView.setText(portalItem.getAppIconSetting().getName())

            portalItem.getAppIconSetting().getIconImage()
                ?.let {
                    ImageLoader.getInstance().displayImage(
                        it.getOriginFile(),
                        binding.imageView,
                        IconImageUtils.appIconImageOptions
                    )
                } ?: binding.imageView.setImageResource(portalItem.iconResource)

            binding
                .badgeView
                .visibility = if (portalItem.shouldShowBadge())
                    View.VISIBLE
                else
                    View.GONE

            // Setting the listener on every bind replaces the one left on a recycled view.
            binding.root.setOnClickListener { clickEvent(portalItem) }
        }
    }
}
