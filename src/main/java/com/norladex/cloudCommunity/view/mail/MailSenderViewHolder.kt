package com.norladex.cloudCommunity.view.mail

import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import app.util.DateUtils

import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.utils.ImageLoaderHelper
import com.norladex.communityPlus.R

import databinding.MailSenderItemBinding

/**
 * A row of the sender tab: mail the user handed in, shown like [MailViewHolder] with the receiver
 * it goes to.
 */
class MailSenderViewHolder(private val binding: MailSenderItemBinding) : BaseMailViewHolder(binding.root, binding.viewPager, binding.expandButton) {

    fun bind(mail: Mail) {
        binding.numberTextView.text = "No." + mail.serialNumber
        binding.receiverTextView.text = mail.receiverNameAndExtraInfo
        binding.typeTextView.text = mail.title
        binding.dateTextView.text = DateUtils.dateTimeFormat.format(mail.createdAt)
        binding.noteTextView.text = mail.note
        binding.noteGroup.visibility = if ((mail.note.isEmpty())) View.GONE else View.VISIBLE

        binding.statusTextView.setTextColor(ContextCompat.getColor(itemView.context, mail.status.textColor))
        binding.statusTextView.background = ContextCompat.getDrawable(itemView.context, mail.status.backgroundId)
        binding.statusTextView.text = mail.status.content

        if (mail.imageUrls.size > 0) {
            binding.viewPager.setImageUrls(mail.imageUrls, ImageLoaderHelper.postImageOptions)
            binding.viewPager.setIndicatorResources(R.layout.view_mail_view_pager, R.drawable.ic_post_detail_point_pressed, R.drawable.ic_post_detail_point_normal)
            binding.expandButton.visibility = View.VISIBLE
            binding.mailContainer.setEnabled(true)
            applyExpandState(mail.isExpand)
            binding.mailContainer.setOnClickListener { expandWithImages(!mail.isExpand, mail.imageUrls); mail.isExpand = !mail.isExpand }
            binding.viewPager.setDotGravity(Gravity.RIGHT)
        } else {
            binding.expandButton.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.mailContainer.setEnabled(false)
        }
    }
}
