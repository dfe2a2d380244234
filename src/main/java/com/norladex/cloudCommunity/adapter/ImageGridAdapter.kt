/*
 * Backs a grid of post images that mixes images already stored in originList, each with a url and
 * objectId, with newly picked Uris. allImageList holds the stored images' Uris first and then the
 * new ones. Appending and removal both keep that order, so a position can be mapped back to the
 * right source list.
 */
package com.norladex.cloudCommunity.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.bumptech.glide.Glide

import app.binding.PostImageItemBinding

import com.norladex.cloudCommunity.model.image.Image

class ImageGridAdapter(private val originList: MutableList<Image>) : BaseAdapter() {
    private var allImageList = mutableListOf<Uri>()
    private var newImageList = mutableListOf<Uri>()

    init {
        originList.forEach {
            allImageList.add(Uri.parse(it.url))
        }
    }

    fun getNewImageList() : List<Uri> = newImageList
    fun getAllImageList()  : List<Uri>  = allImageList

    fun getObjectIds(): List<String> = originList.map {
        it.objectId
    }

    // Replaces the previously added new images, keeping the original ones.
    fun appendNewImages(value: List<Uri>) {
        // Example: with 3 stored and 2 new images, appending 4 drops the last 2 and adds the 4,
        // leaving 7 entries, and newImageList then holds the 4.
        val oldImages = allImageList.dropLast(newImageList.size)
        allImageList = oldImages.toMutableList()
        allImageList.addAll(value)
        newImageList.clear()
        newImageList.addAll(value)
    }

    override fun getCount(): Int = allImageList.size

    override fun getItem(position: Int): Uri = allImageList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    // TODO: please add ViewHolder pattern
    @SuppressLint("CheckResult")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val context = parent!!.context
        val binding = PostImageItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
        Glide.with(context).load(getItem(position)).into(binding.imageView)
        binding.removePhotoImage.setOnClickListener { removeImage(position, it) }
        return binding.root
    }

    private fun removeImage(position: Int, view: View) {
        allImageList.removeAt(position)
        // Positions below the stored count remove from originList, which is the caller's list, so
        // getObjectIds reflects the removal. For example, with 3 stored images, position 4 removes
        // newImageList[1].
        if (position < originList.size) {
            originList.removeAt(position)
        } else {
            newImageList.removeAt(position - originList.size)
        }
        notifyDataSetChanged()
    }
}
