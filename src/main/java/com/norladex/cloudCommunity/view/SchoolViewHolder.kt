/*
 * A list row that shows a school's name and code and reports taps on it.
 */
package com.norladex.cloudCommunity.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SchoolCodeItemBinding
import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool
import callback.EventCallback

class SchoolViewHolder(private val binding: SchoolCodeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SchoolViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = SchoolCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SchoolViewHolder(binding)
        }
    }

    fun bind(tuitionSchool: TuitionSchool, clickEvent: EventCallback<TuitionSchool>) {
        binding.schoolNameTextView.text = tuitionSchool.name
        binding.schoolCodeTextView.text = tuitionSchool.code
        // Each bind replaces the listener, so a recycled row reports the school it currently
        // shows.
        binding.root.setOnClickListener {
            clickEvent(tuitionSchool)
        }
    }
}
