/*
 * Lists addresses one per row as the county, district and village strings joined with no
 * separator. Tapping a row passes that address to the view model's selectAddress. The list is
 * fixed at construction, and nothing here replaces or changes it.
 */
package com.norladex.cloudCommunity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VillageItemBinding
import com.norladex.cloudCommunity.model.villagePost.Address
import com.norladex.cloudCommunity.viewModel.VillageListViewModel

class VillageAddressAdapter (private val list: List<Address>, private val viewModel: VillageListViewModel) :
    RecyclerView.Adapter<VillageAddressAdapter.VillageAddressViewHolder>() {
    class VillageAddressViewHolder(val binding: VillageItemBinding) :
        RecyclerView.ViewHolder(binding.root){
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VillageAddressViewHolder {
        return VillageAddressViewHolder(
            VillageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: VillageAddressViewHolder, position: Int) {
        holder.binding.textView.apply {
            text = list[position].run{ county+district+village }
            holder.binding.root.setOnClickListener {
                // Uses the position captured at bind time. The list never changes here, so that
                // index still points to the same address when the row is tapped.
                viewModel.selectAddress(list[position])
            }
        }
    }


}
