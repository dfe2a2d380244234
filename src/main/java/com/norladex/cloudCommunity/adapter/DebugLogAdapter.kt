/*
 * Shows a list of DebugLog entries in a RecyclerView, newest first, each row filling four text
 * views from the entry's date, api, body and request id. Tapping a row copies the login user's
 * noPrefixToken together with the entry's text to the clipboard and shows a toast naming the
 * request id. clear() empties the list and redraws every row.
 */
package com.norladex.cloudCommunity.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.binding.DebugLogItemBinding

import com.norladex.cloudCommunity.model.user.LoginUser

import debug.DebugLog

class DebugLogAdapter(private var list: List<DebugLog>,private val loginUser: LoginUser):RecyclerView.Adapter<DebugLogAdapter.DebugLogViewHolder>() {

    fun clear(){
        // The field is reassigned rather than mutated, so the list the caller passed in is left as
        // it was.
        list = listOf()
        notifyDataSetChanged()
    }

    // Newest entries are shown first.
    override fun onBindViewHolder(holder: DebugLogViewHolder, position: Int) {
        // The index is reversed: with 5 entries, position 0 binds list[4] and position 4 binds
        // list[0].
        val debugLog = list[itemCount - 1 - position]
        holder.bind(debugLog)
    }

    class DebugLogViewHolder(
        private val binding: DebugLogItemBinding,
        private val loginUser: LoginUser,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(debugLog: DebugLog) {
            binding.dateTextView.text = debugLog.date
            binding.apiTextView.text = debugLog.api
            binding.bodyTextView.text = debugLog.body
            binding.requestIdTextView.text = debugLog.requestId

            binding.root.setOnClickListener {

                val clipboardManager = it.context.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                // The clipboard text is one line made of "token:" and the token, followed by the
                // entry's toString() output.
                val tokenInfo = "token:${loginUser.noPrefixToken}\n"
                val debugInfo = "$tokenInfo${debugLog.toString()}"
                val clip = ClipData.newPlainText("debugInfo", debugInfo)
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(it.context, "${debugLog.requestId}已複製", Toast.LENGTH_SHORT).show()

            }
        }

    }

    override fun getItemCount(): Int = list.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugLogViewHolder {
        val context = parent.context
        // generate binding on the fly
        val binding: DebugLogItemBinding = DebugLogItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return DebugLogViewHolder(binding,loginUser)
    }
}
