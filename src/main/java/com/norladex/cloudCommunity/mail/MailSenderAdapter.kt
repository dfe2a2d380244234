/*
 * Binds paged Mail items to MailSenderViewHolder rows inflated from MailSenderItemBinding, and
 * passes image clicks to a callback that can be replaced. Its nested ItemDiffCallback decides item
 * identity and change for paging diffs, and MailAdapterK uses it too.
 */
package com.norladex.cloudCommunity.mail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.view.mail.MailSenderViewHolder
import databinding.MailSenderItemBinding

/**
 * Using [PagingDataAdapter]
 */
class MailSenderAdapter() :
    PagingDataAdapter<Mail, MailSenderViewHolder>(ItemDiffCallback()) {

    /**
     * Read when the click happens, so a new value also applies to rows already bound. The default
     * ignores clicks.
     */
    var imageClickEvent = { _: Mail, _: Int -> }

    override fun onBindViewHolder(holder: MailSenderViewHolder, position: Int) {
        val mail = getItem(position)!!

        holder.bind(mail)
        holder.setOnImageClickListener { imageClickEvent(mail, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MailSenderViewHolder(
        MailSenderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class ItemDiffCallback : DiffUtil.ItemCallback<Mail>() {
        // The same objectId means the same mail, even if other fields differ.
        override fun areItemsTheSame(oldItem: Mail, newItem: Mail) =
            oldItem.objectId == newItem.objectId

        // Only updatedAt is compared, so two versions with equal updatedAt count as unchanged even
        // if other fields differ.
        override fun areContentsTheSame(oldItem: Mail, newItem: Mail) =
            oldItem.updatedAt == newItem.updatedAt
    }
}
