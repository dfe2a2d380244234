/*
 * Shows drawable images as rounded, tappable thumbnails and tracks one selected position. The
 * first value of each pair is what Glide loads, and the second is passed to onImageSelected when
 * that item is tapped. A tap records the new position and asks the adapter to rebind the
 * previously selected row, which resets its background and hides its marker. It then shows the
 * marker on the tapped row.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.norladex.communityPlus.R
import app.binding.ItemCameraStickerImageViewBinding
import app.util.DeviceInfo

class ImageListAdapter(
    private val imageLists: List<Pair<Int, Int>>,
    private val onImageSelected: (Int) -> Unit
) :
    RecyclerView.Adapter<ImageListAdapter.ImageListViewHolder>() {

    /**
     * A value of -1 means no item has been tapped yet.
     */
    private var listSelectedItemPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageListViewHolder {
        val binding = ItemCameraStickerImageViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageListViewHolder(binding)
    }

    override fun getItemCount() = imageLists.size

    override fun onBindViewHolder(holder: ImageListViewHolder, position: Int) {
        val context = holder.itemView.getContext()
        // The first value of the pair is the resource Glide loads into the thumbnail.
        val value = imageLists[position].first
        // The background is reset on every bind because holders are recycled and may still carry
        // the background set by an earlier tap.
        holder.binding.imageView.setBackgroundResource(
            R.drawable.item_with_radius
        )
        Glide.with(context).load(value)
            .transform(
                RoundedCorners(
                    DeviceInfo.getInstance(context).intDpToPx(8)
                )
            )
            .into(holder.binding.imageView)
        // The marker starts hidden on each bind; only a tap handled in this holder makes it
        // visible.
        holder.binding.selectedImageView.visibility = View.GONE
        holder.binding.imageView.setOnClickListener {
            // Tapping the already selected item is ignored, so onImageSelected fires only when the
            // selection changes.
            if (listSelectedItemPosition == position) return@setOnClickListener
            onImageSelected.invoke(imageLists[position].second)
            it.setBackgroundResource(R.drawable.item_white_bg_with_radius)
            // Rebinding the previous position runs onBindViewHolder for it again, restoring the
            // default background and hiding its marker.
            notifyItemChanged(listSelectedItemPosition)
            listSelectedItemPosition = position
            holder.binding.selectedImageView.visibility = View.VISIBLE
        }
    }

    class ImageListViewHolder(val binding: ItemCameraStickerImageViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
