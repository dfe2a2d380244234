/*
 * Shows paged Mail items in a list, inflating a DepositMailSlideBinding row for each item and
 * reusing MailSenderAdapter's diff rules, with image clicks passed on to a callback that can be
 * replaced.
 */
package com.norladex.cloudCommunity.mail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.view.mail.MailViewHolder
import app.binding.DepositMailSlideBinding

/**
 * Using [PagingDataAdapter]
 */
class MailAdapterK() :
    PagingDataAdapter<Mail, MailViewHolder>(MailSenderAdapter.ItemDiffCallback()) {

    /**
     * The holder's listener reads this property when the click happens, so a new value also
     * applies to rows already bound. The default ignores clicks.
     */
    var imageClickEvent = { _: Mail, _: Int -> }

    override fun onBindViewHolder(holder: MailViewHolder, position: Int) {
        val mail = getItem(position)!!

        holder.bind(mail)
        holder.setOnImageClickListener { imageClickEvent(mail, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailViewHolder =
        MailViewHolder(DepositMailSlideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
