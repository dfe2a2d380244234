/*
 * Supplies exactly one header row whose text is the community repair list title from a string
 * resource. It holds no data, so the position is ignored and every bind sets the same text.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordListHeaderBinding
import com.norladex.communityPlus.R

class CommunityRepairHeaderAdapter : RecyclerView.Adapter<CommunityRepairHeaderAdapter.CommunityRepairHeaderViewHolder>() {
    override fun onBindViewHolder(holder: CommunityRepairHeaderViewHolder, position: Int) {
        holder.bindTitle()
    }

    /**
     * Always one row, so nothing here can hide the header or add a second one.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityRepairHeaderViewHolder {
        val binding = RecordListHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommunityRepairHeaderViewHolder(binding)
    }

    inner class CommunityRepairHeaderViewHolder(
        private val binding: RecordListHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindTitle() {
            binding.textView.text = itemView.context.getString(
                R.string.community_repair_list_header
            )
        }
    }
}
