/*
 * A Paging 3 adapter for sent mails that builds rows from the deposit slide layout and binds them
 * with MailViewHolder. Each bind routes image taps to the replaceable imageClickEvent lambda,
 * which does nothing by default. SenderMailDiffCallback matches rows by objectId and treats their
 * contents as unchanged while updatedAt is equal.
 */
package com.norladex.cloudCommunity.mail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.DepositMailSlideBinding
import com.norladex.cloudCommunity.model.mail.Mail
import com.norladex.cloudCommunity.view.mail.MailViewHolder

class SenderMailAdapter  : PagingDataAdapter<Mail, MailViewHolder>(
    SenderMailDiffCallback()
) {
    var imageClickEvent: (Mail, Int) -> Unit = { mail, i -> ignoreImageClick(mail,i)}
    private fun ignoreImageClick(mail: Mail,i:Int){}

    override fun onBindViewHolder(holder: MailViewHolder, position: Int) {
        bindMailHolder(holder,position)
    }

    private fun notifyImageClick(mail:Mail,i:Int){
        imageClickEvent(mail,i)
    }

    fun bindMailHolder(holder:MailViewHolder,position: Int){
        // getItem also sends its load hint for this position, and the !! throws if the slot holds
        // a null placeholder.
        val item = getItem(position)!!
        holder.bind(item)
        holder.setImageListener {
            // The tapped image index from the holder is forwarded together with this row's mail,
            // so the handler can open the viewer on the right image.
            notifyImageClick(item,it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailViewHolder {
        val view = DepositMailSlideBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MailViewHolder(view)
    }

    class SenderMailDiffCallback : DiffUtil.ItemCallback<Mail>() {
        override fun areItemsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            return oldItem.objectId == newItem.objectId
        }
        override fun areContentsTheSame(oldItem: Mail, newItem: Mail): Boolean {
            // Two mails with the same objectId but different updatedAt values have their row
            // rebound instead of moved.
            return oldItem.updatedAt == newItem.updatedAt
        }
    }

}
