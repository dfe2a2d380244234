/*
 * Fills one mail row from a Mail and picks one of two sets of fields. Deposit items show a status
 * line, a type and a sender, while all other items show a mail type and a number. Shared fields
 * follow, and each optional group hides when its text is empty. The status badge takes its colour,
 * background and text from the mail's status. When images exist, the base class runs the
 * collapsible pager, and the open state lives on the Mail so that it survives view recycling.
 */
package com.norladex.cloudCommunity.view.mail

import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import app.binding.MailSlideViewBinding

import app.util.DateUtils

import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.utils.ImageLoaderHelper
import com.norladex.communityPlus.R

class MailDeliveryViewHolder(private val binding: MailSlideViewBinding) : BaseMailViewHolder(binding.root, binding.viewPager, binding.expandButton) {

    fun bind(mail: Mail) {
        // Compares by identity against the deposit value, so every other main type takes the else
        // branch. Each branch hides what the other shows, so a recycled row keeps none of the
        // previous mail's groups.
        if (mail.mainType === Mail.MainType.deposit) {
            binding.depositStatusTextView.visibility = View.VISIBLE
            binding.typeGroup.visibility = View.VISIBLE
            binding.typeTextView.text = mail.title
            binding.receiverGroup.visibility = View.VISIBLE
            binding.senderTextView.text = mail.senderNameAndExtraInfo
            binding.dateTitleTextView.text = itemView.context.getString(R.string.mail_deposit_date_text)
            binding.mailTypeAndNumberGroup.visibility = View.GONE
        } else {
            binding.depositStatusTextView.visibility = View.GONE
            binding.mailTypeAndNumberGroup.visibility = View.VISIBLE
            binding.mailTypeTextView.text = mail.title
            binding.mailNumberTextView.text = mail.mailNumber
            binding.dateTitleTextView.text = itemView.context.getString(R.string.mail_date_text)
            binding.typeGroup.visibility = View.GONE
            binding.receiverGroup.visibility = View.GONE
        }

        binding.titleTextView.text = mail.numberAndReceiver
        binding.mailDeliveryTextView.text = mail.logisticsCompany
        binding.dateTextView.text = DateUtils.dateTimeFormat.format(mail.createdAt)
        binding.locationTextView.text = mail.place
        binding.noteTextView.text = mail.note

        // An empty string hides the whole label-and-value group instead of leaving a blank row.
        binding.deliveryGroup.visibility = if ((mail.logisticsCompany.isEmpty())) View.GONE else View.VISIBLE
        binding.noteGroup.visibility = if ((mail.note.isEmpty())) View.GONE else View.VISIBLE
        binding.locationGroup.visibility = if ((mail.place.isEmpty())) View.GONE else View.VISIBLE

        val textColor = mail.status.textColor
        val backgroundId = mail.status.backgroundId
        // Status supplies resource ids, which are resolved against this row's context.
        binding.statusTextView.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        binding.statusTextView.background = ContextCompat.getDrawable(itemView.context, backgroundId)
        binding.statusTextView.text = mail.status.content

        if (mail.imageUrls.size > 0) {
            binding.viewPager.setImageUrls(mail.imageUrls, ImageLoaderHelper.postImageOptions)
            binding.viewPager.setIndicatorResources(R.layout.view_mail_view_pager, R.drawable.ic_post_detail_point_pressed, R.drawable.ic_post_detail_point_normal)
            binding.expandButton.visibility = View.VISIBLE
            binding.mailContainer.setEnabled(true)
            // Restores the saved expand state without animation before the click handler is
            // attached.
            applyExpandState(mail.isExpand)
            // Reads mail.isExpand before flipping it, so an open row (true) animates closed and
            // then stores false.
            binding.mailContainer.setOnClickListener { expandWithImages(!mail.isExpand, mail.imageUrls); mail.isExpand = !mail.isExpand }
            binding.viewPager.setDotGravity(Gravity.RIGHT)
        } else {
            // Disabling the container stops clicks from reaching any listener left over from an
            // earlier bind.
            binding.expandButton.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.mailContainer.setEnabled(false)
        }
    }
}
