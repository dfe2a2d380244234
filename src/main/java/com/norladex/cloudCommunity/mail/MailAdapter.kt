/*
 * A Paging 3 list adapter for mail items: each row is bound through MailDeliveryViewHolder, and
 * image taps are passed on to whatever lambda the owner puts in imageClickEvent. MailDiffCallback
 * decides which rows are redrawn when a new page snapshot arrives.
 */
package com.norladex.cloudCommunity.mail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.MailSlideViewBinding
import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.view.mail.MailDeliveryViewHolder

class MailAdapter  : PagingDataAdapter<Mail, MailDeliveryViewHolder>(MailDiffCallback()) {
    /**
     * The default handler does nothing, so a tap is ignored until the owner replaces this lambda,
     * typically before the first bind.
     */
    var imageClickEvent: (Mail, Int) -> Unit = { mail,i-> ignoreImageClick(mail,i)}
    private fun ignoreImageClick(mail: Mail,i:Int){}

    override fun onBindViewHolder(holder: MailDeliveryViewHolder, position: Int) {
        bindMailHolder(holder,position)
    }

    private fun notifyImageClick(mail:Mail,i:Int){
        imageClickEvent(mail,i)
    }

    fun bindMailHolder(holder:MailDeliveryViewHolder,position: Int){
        // getItem also sends the paging library its load hint for this position, and the !! throws
        // if the slot holds a null placeholder.
        val item = getItem(position)!!
        holder.bind(item)
        holder.setImageListener {
            // The listener captures this row's item, so a recycled holder that is bound again gets
            // a fresh listener for its new mail.
            notifyImageClick(item,it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailDeliveryViewHolder {
        val view = MailSlideViewBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MailDeliveryViewHolder(view)
    }

    class MailDiffCallback : DiffUtil.ItemCallback<Mail>() {
        /**
         * Rows count as the same mail when objectId matches, and their contents as unchanged while
         * updatedAt is equal, so a mail that was edited on the server is rebound in place.
         */
        override fun areItemsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            return oldItem.objectId == newItem.objectId
        }
        override fun areContentsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            return oldItem.updatedAt == newItem.updatedAt
        }
    }

}
