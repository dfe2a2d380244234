/*
 * Shows a fixed list of images, one per row, loading each URL with Glide and reporting taps by
 * index to the ImageClickListener given at construction.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PagerImageItemBinding
import com.bumptech.glide.Glide
import com.norladex.cloudCommunity.model.image.Image

/**
 * The list is fixed at construction, and no method replaces it.
 */
class ImageAdapter(private val list: List<Image>, private val imageClickEvent: ImageClickListener)
    : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            PagerImageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        bindImage(holder, position)
    }

    private fun bindImage(holder: ImageViewHolder, position: Int) {
        with(holder.binding) {
            Glide.with(holder.itemView.context)
                .load(list[position].url)
                .into(imageView)
            // Only the last row hides its divider, so with 3 images, position 2 has none.
            divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            // The position captured at bind time is the index passed to onImageClicked.
            imageView.setOnClickListener { view ->
                onImageClick(
                    this@ImageAdapter,
                    position,
                    view
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ImageViewHolder(val binding: PagerImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ImageClickListener {
        fun onImageClicked(index: Int)
    }

    /**
     * Forwards the index to the listener of the adapter passed in, which every caller here passes
     * as this adapter.
     */
    private fun onImageClick(adapter: ImageAdapter, index: Int, view: View) {
        adapter.imageClickEvent.onImageClicked(index)
    }
}
