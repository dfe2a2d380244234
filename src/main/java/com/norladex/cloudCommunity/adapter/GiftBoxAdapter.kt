/*
 * Binds a list of GiftBox items to RecyclerView rows, each showing a title, a selectable message,
 * a relative dispatch time and a circle-cropped icon, plus an expiry date and an action button
 * when the box asks for them. Button taps are forwarded to whichever GiftBoxClickEvent is assigned
 * to iGiftBoxClickEvent. setList swaps in a new list and redraws every row.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import app.binding.GiftboxItemBinding

import com.norladex.cloudCommunity.model.giftbox.GiftBox

import app.util.DateUtils

class GiftBoxAdapter(
        private var list: List<GiftBox>,
): RecyclerView.Adapter<GiftBoxAdapter.GiftBoxViewHolder>() {

    /**
     * Optional listener: until it is set, button taps are ignored instead of reaching the
     * uninitialized lateinit.
     */
    lateinit var iGiftBoxClickEvent: GiftBoxClickEvent

    private fun onButtonClick(box: GiftBox, view: View) {
        if(this::iGiftBoxClickEvent.isInitialized) {
            iGiftBoxClickEvent.onClick(box)
        }
    }

    class GiftBoxViewHolder(
            val binding: GiftboxItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: GiftBoxViewHolder, position: Int) {

        val box = list[position]
        val context = holder.itemView.context
        holder.binding.run {

            titleTextView.text = box.getItemTitle(root.context)
            titleTextView.visibility = if(box.shouldShowItemTitle()) View.VISIBLE else View.GONE
            messageTextView.text = box.message
            messageTextView.setTextIsSelectable(true)
            dateTextView.text = DateUtils.getRelativeTimeFromNow(box.dispatchDate)
            // Computed for every row but only applied when the expiry info is shown.
            val dateColor = box.getExpiredTextColor(context)

            if (box.shouldShowExpiredInfo()) {
                expiryDateTextView.setTextColor(dateColor)
                expiryDateTitle.setTextColor(dateColor)
                expiryGroup.visibility = View.VISIBLE
                expiryDateTextView.text = box.getExpiredDate("yyyy/MM/dd")
            } else {
                expiryGroup.visibility = View.GONE
            }

            Glide.with(iconImageView)
                    .load(box.itemIcon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(iconImageView)

            button.text = box.itemButtonText
            button.visibility = if (box.shouldShowItemButton()) View.VISIBLE else View.GONE
            // While the button is shown, tenTextLength stays in the layout as an invisible view
            // that keeps its space; when the button is hidden, it is removed from the layout
            // entirely.
            tenTextLength.visibility = if (box.shouldShowItemButton()) View.INVISIBLE else View.GONE

            // Only the exact status string "redeemed" shows this image; any other value, including
            // different casing, hides it.
            redeemdedImageView.visibility = if(box.status=="redeemed") View.VISIBLE else View.GONE

            // The listener is set again on each bind, so a recycled row always reports the box it
            // currently shows.
            button.setOnClickListener {
                onButtonClick(box, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftBoxViewHolder {
        val context = parent.context
        // generate binding on the fly
        val binding: GiftboxItemBinding = GiftboxItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return GiftBoxViewHolder(binding)
    }

    // Toggling enabled keeps the selectable message text working after reattach.
    override fun onViewAttachedToWindow(holder: GiftBoxViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.binding.messageTextView.isEnabled = false
        holder.binding.messageTextView.isEnabled = true
    }

    interface GiftBoxClickEvent {
        fun onClick(giftBox: GiftBox)
    }

    fun setList(newList: List<GiftBox>) {
        list = newList
        notifyDataSetChanged()
    }
}
