/*
 * Shows portal service items in a RecyclerView, one row each with a name, an icon and a badge, and
 * forwards row clicks to the constructor's callback. Replacing serviceList redraws every row.
 * updateBadges changes items in place and refreshes only the rows whose badge changed, and
 * findService looks items up by featureName2.
 */
package com.norladex.cloudCommunity.portal.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.utils.ImageLoaderHelper
import app.binding.PortalItemBinding

internal class PortalServiceAdapter(
    private val serviceClickEvent: (PortalItem) -> Unit
) : RecyclerView.Adapter<PortalServiceAdapter.ServiceViewHolder>() {

    /**
     * Assigning a new list redraws everything. Changing items inside the list does not, which is
     * why updateBadges notifies rows itself.
     */
    var serviceList: List<PortalItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns the first item whose featureName2 matches, or null if none does.
     */
    fun findService(featureName: String): PortalItem? {
        return serviceList.find { service ->
            service.featureName2 == featureName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bind(serviceList[position], serviceClickEvent)
    }

    override fun getItemCount(): Int {
        return serviceList.size
    }

    /**
     * Features missing from badgeState keep their current badge. For example, {"mail" to true}
     * changes only an item with featureName2 "mail" whose badge is off, and notifies just that
     * index.
     */
    fun updateBadges(badgeState: Map<String, Boolean>) {
        serviceList.forEachIndexed { index, portalItem ->
            val isShowBadge = badgeState[portalItem.featureName2] ?: portalItem.isShowBadge
            if (portalItem.isShowBadge != isShowBadge) {
                portalItem.isShowBadge = isShowBadge
                notifyItemChanged(index)
            }
        }
    }

    class ServiceViewHolder(private val binding: PortalItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(portalItem: PortalItem, serviceClickEvent: (PortalItem) -> Unit) {
            binding.run {
                textView.text = portalItem.appIconSetting.name
                // With no remote icon image, the local iconResId is shown. Otherwise ImageLoader
                // loads the origin file into the view.
                if (portalItem.appIconSetting.iconImage == null) {
                    imageView.setImageResource(portalItem.iconResId)
                } else {
                    ImageLoader.getInstance().displayImage(
                        portalItem.appIconSetting.iconImage.originFile,
                        imageView,
                        ImageLoaderHelper.appIconImageOptions
                    )
                }
                badgeView.visibility = if (portalItem.isShowBadge) View.VISIBLE else View.GONE
                // The listener is set again on every bind, so a recycled row reports the item it
                // now shows.
                root.setOnClickListener { invokeClick(serviceClickEvent, portalItem, it) }
            }
        }

        companion object {
            fun create(parent: ViewGroup): ServiceViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return ServiceViewHolder(PortalItemBinding.inflate(layoutInflater, parent, false))
            }
        }

        private fun invokeClick(serviceClickEvent: (PortalItem) -> Unit, portalItem: PortalItem, view: View) {
            serviceClickEvent.invoke(portalItem)
        }
    }
}
