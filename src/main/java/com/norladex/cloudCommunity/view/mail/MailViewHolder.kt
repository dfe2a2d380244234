/*
 * Fills one deposit-style mail row from a Mail with its serial number, receiver, title, date,
 * place, note and a coloured status badge. An empty note, place or title hides its group. Image
 * handling matches the other mail holder: the expand state is kept on the Mail, so recycled rows
 * restore it without animation.
 */
package com.norladex.cloudCommunity.view.mail

import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import app.binding.DepositMailSlideBinding

import app.util.DateUtils

import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.utils.ImageLoaderHelper
import com.norladex.communityPlus.R

class MailViewHolder(private val binding: DepositMailSlideBinding) : BaseMailViewHolder(binding.root, binding.viewPager, binding.expandButton) {

    fun bind(mail: Mail) {
        // Adds a fixed "No." prefix, so 12 becomes "No.12".
        binding.numberTextView.text = "No." + mail.serialNumber
        binding.receiverTextView.text = mail.receiverNameAndExtraInfo
        binding.typeTextView.text = mail.title
        binding.dateTextView.text = DateUtils.dateTimeFormat.format(mail.createdAt)
        binding.locationTextView.text = mail.place
        binding.noteTextView.text = mail.note

        binding.noteGroup.visibility = if ((mail.note.isEmpty())) View.GONE else View.VISIBLE
        binding.locationGroup.visibility = if ((mail.place.isEmpty())) View.GONE else View.VISIBLE
        binding.titleGroup.visibility = if ((mail.title.isEmpty())) View.GONE else View.VISIBLE

        val textColor = mail.status.textColor
        val backgroundId = mail.status.backgroundId
        // Status gives resource ids for the text colour and background, which are resolved against
        // this row's context.
        binding.statusTextView.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        binding.statusTextView.background = ContextCompat.getDrawable(itemView.context, backgroundId)
        binding.statusTextView.text = mail.status.content

        if (mail.imageUrls.size > 0) {
            binding.viewPager.setImageUrls(mail.imageUrls, ImageLoaderHelper.postImageOptions)
            binding.viewPager.setIndicatorResources(R.layout.view_mail_view_pager, R.drawable.ic_post_detail_point_pressed, R.drawable.ic_post_detail_point_normal)
            binding.expandButton.visibility = View.VISIBLE
            binding.mailContainer.setEnabled(true)
            applyExpandState(mail.isExpand)
            // Computes the new state from mail.isExpand, animates, then saves it. Swapping these
            // two steps would animate in the wrong direction.
            binding.mailContainer.setOnClickListener { expandWithImages(!mail.isExpand, mail.imageUrls); mail.isExpand = !mail.isExpand }
            binding.viewPager.setDotGravity(Gravity.RIGHT)
        } else {
            binding.expandButton.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            // With no images the row cannot be tapped, and the pager stays hidden.
            binding.mailContainer.setEnabled(false)
        }
    }
}
