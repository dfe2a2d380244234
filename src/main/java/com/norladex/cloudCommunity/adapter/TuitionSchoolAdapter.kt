/*
 * Lists TuitionSchool entries, leaving view creation to SchoolViewHolder.create and binding to
 * SchoolViewHolder.bind, which also receives the click callback for each row.
 */
package com.norladex.cloudCommunity.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool
import com.norladex.cloudCommunity.view.SchoolViewHolder

class TuitionSchoolAdapter(
    private var list: List<TuitionSchool>,
    private val clickEvent: (TuitionSchool) -> Unit,
) : RecyclerView.Adapter<SchoolViewHolder>() {

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        holder.bind(list[position], clickEvent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolViewHolder {
        return SchoolViewHolder.create(parent)
    }

    override fun getItemCount(): Int = list.size

    fun setList(newList: List<TuitionSchool>) {
        // The whole list is swapped and every row is rebound; no per-item change is computed.
        list = newList
        notifyDataSetChanged()
    }
}
