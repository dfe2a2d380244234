/*
 * Shows a list of Image urls in RecyclerView rows loaded with Glide. A tap is reported by passing
 * the full image list and the tapped row's position to onImageClickEvent.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.binding.PagerImageItemBinding

import com.norladex.cloudCommunity.model.image.Image

class ImageListAdapter2(
    val images: List<Image>,
    val onImageClickEvent: (List<Image>, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ImageViewHolder(
            private val binding: PagerImageItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(image: Image) = with(binding) {
            Glide.with(itemView.context).load(image.url).into(imageView)
            root.setOnClickListener {
                // The position is read at tap time, so it matches the row's current place; it can
                // be RecyclerView.NO_POSITION if the row is being removed.
                onImageClickEvent.invoke(images, bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
            ImageViewHolder(PagerImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as ImageViewHolder).bind(images[position])

    override fun getItemCount(): Int = images.size
}
