/*
 * Lists ListItemData rows with a title, an optional description and a selection mark, and reports
 * each row click with its index and item to an ItemClickListener. The adapter works on the
 * caller's list directly rather than a copy, and getFilter lazily builds one ListItemFilter over
 * that list and this adapter. The showDescription flag decides for every row whether the
 * description appears.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.listItem.ListItemData;
import com.norladex.cloudCommunity.utils.ListItemFilter;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class ListItemAdapter extends RecyclerView.Adapter implements Filterable{

    private ArrayList<ListItemData> list;
    private ItemClickListener listViewAdapterListener;

    private Filter filter;
    private LoadMoreListener loadMoreListener;

    private boolean showDescription = false;

    private Boolean noMoreData = false;

    @Override
    public Filter getFilter() {
        // The filter is built once with the list held at that time; a later setList does not
        // change the list already given to the filter.
        if (filter == null) {
            filter = new ListItemFilter(list, this);
        }
        return filter;
    }

    public ListItemAdapter(ArrayList<ListItemData> dataList) {
        this.list = dataList;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    /**
     * The clicked view is not passed on, and a click is dropped when no listener is set.
     */
    private void onItemClick(int index, ListItemData item, View view) {
        if (listViewAdapterListener != null) listViewAdapterListener.onItemClick(index, item);
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_data_list, parent, false);
        return new ListItemViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener listViewAdapterListener) {
        this.listViewAdapterListener = listViewAdapterListener;
    }

    /**
     * Only swaps the reference without notifying, so the caller must trigger a refresh before rows
     * show the new list.
     */
    public void setList(ArrayList<ListItemData> list) {
        this.list = list;
    }

    /**
     * Takes effect on the next bind, so rows already on screen change only once they are rebound.
     */
    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ListItemViewHolder)holder, position);
    }

    public void bindItem(ListItemViewHolder holder, int position) {
        ListItemData item = list.get(position);
        holder.titleTextView.setText(item.getTitle());

        // Both branches set visibility explicitly because a recycled holder keeps the previous
        // row's state.
        if (showDescription) {
            holder.descTextView.setText(item.getDesc());
            holder.descTextView.setVisibility(View.VISIBLE);
        } else {
            holder.descTextView.setVisibility(View.GONE);
        }

        if (item.isSelected()) {
            holder.selectedImageView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImageView.setVisibility(View.GONE);
        }

        // The click reports the position captured at bind time together with that row's item.
        holder.rootView.setOnClickListener((view) -> onItemClick(position, item, view));
    }

    public interface ItemClickListener {
        void onItemClick(int index, ListItemData item);
    }


    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        TextView titleTextView;
        TextView descTextView;
        ImageView selectedImageView;

        public ListItemViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            descTextView = itemView.findViewById(R.id.descTextView);
            selectedImageView = itemView.findViewById(R.id.selectedImageView);
        }
    }

    public interface LoadMoreListener {
    }

}
