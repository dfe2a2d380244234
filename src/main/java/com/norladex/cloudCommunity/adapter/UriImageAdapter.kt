/*
 * Holds images picked as Uris for a repair report, shows each with Glide, and lets the user delete
 * one with its remove button. The adapter owns the list. Callers reach it through getList() and
 * must notify the adapter after changing it themselves.
 */
package com.norladex.cloudCommunity.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemViewCommunityRepairReportImageBinding
import com.bumptech.glide.Glide

class UriImageAdapter(): RecyclerView.Adapter<UriImageAdapter.UriImageViewHolder>() {
    private val list: MutableList<Uri> = mutableListOf()

    inner class UriImageViewHolder(private val binding: ItemViewCommunityRepairReportImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindImage(path: Uri) {
            Glide.with(itemView.context).load(path).into(binding.imageView)

            binding.removeImage.setOnClickListener {
                // The position is read at click time, not captured at bind, because removals shift
                // later rows. For example, after index 0 is removed, the former index 2 becomes 1.
                val position = this.bindingAdapterPosition
                // A holder that is already being removed has no position anymore
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                list.removeAt(position)
                notifyItemRemoved(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : UriImageViewHolder {
        val binding = ItemViewCommunityRepairReportImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UriImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: UriImageViewHolder, position: Int) {
        holder.bindImage(list[position])
    }

    /**
     * Returns the live backing list, so the caller's additions or removals change what the adapter
     * displays.
     */
    fun getList(): MutableList<Uri> = list
}
