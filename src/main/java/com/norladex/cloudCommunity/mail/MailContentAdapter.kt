/*
 * Shows one fixed string as a single RecyclerView row. The adapter keeps the string it was built
 * with, and each holder inflates the mail header binding and writes that same text into its text
 * view on every bind.
 */
package com.norladex.cloudCommunity.mail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMailHeaderBinding

class MailContentAdapter(private val content: String) :
    RecyclerView.Adapter<MailContentAdapter.ContentViewHolder>() {

    class ContentViewHolder(private val binding: ItemMailHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindContent(content: String) {
            binding.textView.text = content
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = ItemMailHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bindContent(content)
    }

    /**
     * There is always exactly one row, so onBindViewHolder never needs the position it receives.
     */
    override fun getItemCount(): Int = 1
}
