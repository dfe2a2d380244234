/*
 * Renders a fixed list of strings, one per row, with a divider under each row except the last.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemViewStringBinding

class StringListAdapter(private val strList:List<String>):RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {

        holder.binding.textView.text = strList[position]
        // Example: with 3 strings, positions 0 and 1 show the divider and position 2 hides it; the
        // else branch restores the divider on recycled rows.
        holder.binding.divider.visibility = if(position==itemCount-1) View.GONE else View.VISIBLE
    }
    class StringViewHolder(
        val binding: ItemViewStringBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = strList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val context = parent.context
        // generate binding on the fly
        val binding: ItemViewStringBinding = ItemViewStringBinding.inflate(LayoutInflater.from(context), parent, false)
        return StringViewHolder(binding)
    }
}
