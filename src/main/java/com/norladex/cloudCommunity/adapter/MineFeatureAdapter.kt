/*
 * Backs an adapter-view of feature tiles, each an icon plus label whose click calls one
 * ActionCallback method. getView inflates a fresh binding for every row, fills it from featureList
 * and wires the click to that row's Feature.clickEvent. removeStoreManagement and
 * removeVillageNotice drop tiles matched by icon and redraw.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.norladex.communityPlus.R
import app.binding.ItemMineFeatureBinding

class MineFeatureAdapter(private val mineFeatureInterface: ActionCallback) : BaseAdapter() {

    /**
     * One tile: icon resource, label text and the action run on click.
     */
    data class Feature(
        val drawableResourceId: Int,
        val featureName: String,
        val clickEvent: () -> Unit
    )

    /**
     * Each open method forwards to a single callback. Community services go to onRefresh, gift box
     * to onEmpty, household activation to onLoadMore, store management to onLoadFailed and village
     * notices to onLoadSucceeded.
     */
    private fun openCommunityServices() {
        mineFeatureInterface.onRefresh()
    }

    private fun openGiftBox() {
        mineFeatureInterface.onEmpty()
    }

    private fun openHouseholdActivation() {
        mineFeatureInterface.onLoadMore()
    }

    private fun openStoreManagement() {
        mineFeatureInterface.onLoadFailed()
    }

    private fun openVillageNotices() {
        mineFeatureInterface.onLoadSucceeded()
    }

    /**
     * The order here is display order. It is a var because the remove methods replace it with a
     * filtered copy.
     */
    private var featureList: List<Feature> = listOf(
        Feature(R.mipmap.icon_communty, "社區專屬服務") { openCommunityServices() },
        Feature(R.mipmap.icon_form, "禮物盒") { openGiftBox() },
        Feature(R.mipmap.icon_list, "同戶開通") { openHouseholdActivation() },
        Feature(R.mipmap.icon_shop, "店家管理") { openStoreManagement() },
        Feature(R.mipmap.icon_notice, "里公佈欄") { openVillageNotices() }
    )

    /**
     * The position indexes the current featureList, which may already be shorter after a removal.
     */
    private fun onFeatureClicked(position: Int, view: View) {
        featureList[position].clickEvent()
    }

    /**
     * Tiles are identified by icon resource, so any tile sharing this icon would also be removed.
     */
    private fun isStoreManagement(feature: Feature): Boolean {
        return feature.drawableResourceId == R.mipmap.icon_shop
    }

    private fun isVillageNotice(feature: Feature): Boolean {
        return feature.drawableResourceId == R.mipmap.icon_notice
    }

    override fun getCount(): Int {
        return featureList.size
    }

    override fun getItem(position: Int): Int {
        return 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new binding is inflated on every call, and the passed-in convertView is not reused.
        val convertView = ItemMineFeatureBinding.inflate(
            LayoutInflater.from(parent?.context), parent, false
        )
        convertView.featureNameTextView.text = featureList[position].featureName
        Glide.with(convertView.root.context).load(featureList[position].drawableResourceId)
            .into(convertView.iconImageView)
        // The listener captures this call's position. Because removals call notifyDataSetChanged,
        // rows are rebuilt and positions stay aligned with the new list.
        convertView.root.setOnClickListener { view ->
            onFeatureClicked(position, view)
        }
        return convertView.root
    }

    fun removeStoreManagement() {
        // The list is copied to a mutable list and back again. If no tile matches, the list stays
        // the same but the view is still refreshed.
        val list = featureList.toMutableList()
        list.removeAll { isStoreManagement(it) }
        featureList = list.toList()
        notifyDataSetChanged()
    }

    fun removeVillageNotice() {
        val list = featureList.toMutableList()
        list.removeAll { isVillageNotice(it) }
        featureList = list.toList()
        notifyDataSetChanged()
    }
}
