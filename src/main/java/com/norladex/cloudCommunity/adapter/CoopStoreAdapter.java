/*
 * Shows a list of CoopStore items in a RecyclerView, one CoopStoreViewHolder per store, and hands
 * the current store-click listener to each holder as it is bound.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore;

import java.util.ArrayList;
import java.util.List;

public class CoopStoreAdapter extends RecyclerView.Adapter {

    private List<CoopStore> dataList = new ArrayList<>();

    private StoreClickListener itemListener;

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, then
     * redraws every row because no per-item change is computed.
     */
    public void setDataList(List dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * The listener is handed over at bind time, so rows bound before this call keep the listener
     * they were bound with until they are rebound.
     */
    public void setItemListener(StoreClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CoopStore store = dataList.get(position);
        ((CoopStoreViewHolder) viewHolder).bind(store, itemListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CoopStoreViewHolder.create(parent);
    }

    public interface StoreClickListener {
        void onStoreClick(CoopStore store);
    }

}
