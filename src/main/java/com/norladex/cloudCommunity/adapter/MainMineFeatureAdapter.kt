/*
 * Backs a feature menu where each entry pairs an icon, a label and a click action that calls back
 * into the supplied MineFeatureInterface. The list starts with five entries, and the hide methods
 * drop entries by icon resource id, then call notifyDataSetChanged so the host view redraws.
 * getView binds one entry per position, and a tap runs that entry's stored action.
 */
package com.norladex.cloudCommunity.adapter

import app.binding.ItemMineFeatureBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.norladex.communityPlus.R

class MainMineFeatureAdapter(private val mineFeatureInterface: MineFeatureInterface) : BaseAdapter() {

    /**
     * List order is display order. The hide methods swap in a new list rather than changing this
     * one in place.
     */
    private var featureList: List<Feature> = listOf(
        Feature(R.drawable.icon_community_specific_service, "社區專屬服務") {
            mineFeatureInterface.onCommunityServiceClick()
        },

        Feature(R.drawable.icon_parcel_box_circle, "禮物盒") {
            mineFeatureInterface.onParcelBoxClick()
        },
        Feature(R.drawable.icon_household_open_circle, "同戶開通") {
            mineFeatureInterface.onHouseholdOpenClick()
        },
        Feature(R.drawable.icon_store_manage_circle, "店家管理") {
            mineFeatureInterface.onStoreManageClick()
        },
        Feature(R.drawable.icon_village_notice_mine_circle, "里公佈欄") {
            mineFeatureInterface.onVillageNoticeClick()
        },
    )

    fun hideStoreFeature() {
        val mutableList = featureList.toMutableList()
        // Entries are matched by icon id, so any entry sharing that icon is removed too. A second
        // call finds nothing and only triggers another redraw.
        mutableList.removeAll { (it.drawableResourceId == R.drawable.icon_store_manage_circle) }
        featureList = mutableList.toList()
        notifyDataSetChanged()
    }

    fun hideVillagePostFeature() {
        val mutableList = featureList.toMutableList()
        mutableList.removeAll { (it.drawableResourceId == R.drawable.icon_village_notice_mine_circle) }
        featureList = mutableList.toList()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new binding is inflated on every call; convertView is never read.
        val binding = ItemMineFeatureBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        binding.featureNameTextView.text = featureList[position].featureName
        Glide.with(binding.root.context)
            .load(featureList[position].drawableResourceId)
            .into(binding.iconImageView)
        // The position captured here indexes featureList when tapped, so the list must not shrink
        // between binding and the click.
        binding.root.setOnClickListener {
            onItemClick(position, it)
        }
        return binding.root
    }

    private fun onItemClick(position: Int, view: View?) {
        featureList[position].clickEvent.invoke()
    }

    /**
     * Every position returns 0 and 0L; only getCount and getView read featureList.
     */
    override fun getItem(position: Int) = 0

    override fun getItemId(position: Int) = 0L

    override fun getCount() = featureList.size

    data class Feature(val drawableResourceId: Int, val featureName: String, val clickEvent: () -> Unit)
}
