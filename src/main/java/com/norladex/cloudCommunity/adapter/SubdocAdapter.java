/*
 * Shows a list of subdocs of one kind, with the kind fixed by the name passed at construction.
 * That name alone picks the holder class for every row, and all holders share the bind and
 * root-click methods, so the bind code does not depend on the kind. A row click reports its
 * position and the subdoc's object id.
 */
package com.norladex.cloudCommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.subdoc.Subdoc;

import java.util.ArrayList;

import logging.Logger;

public class SubdocAdapter extends RecyclerView.Adapter {

    private ArrayList<Subdoc>    dataList;
    private String          subdocName;
    private OnSubdocClickListener listViewAdapterListener;

    public SubdocAdapter(Context context, String subdocName, ArrayList<Subdoc> items) {
        this.dataList = items;
        this.subdocName = subdocName;
    }

    /**
     * Replaces the reference without refreshing, so the caller must notify the adapter afterwards.
     */
    public void setDataList(ArrayList<Subdoc> dataList) {
        this.dataList = dataList;
    }

    public void setOnSubdocClickListener(OnSubdocClickListener listener) {
        this.listViewAdapterListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Logger.d("adapter: onBindViewHolder: " + position);
        final Subdoc   currentSubdoc     = this.dataList.get(position);
        SubdocViewHolder subdocViewHolder = (SubdocViewHolder) holder;

        subdocViewHolder.bind(currentSubdoc);
        // The click handler captures the bind-time position and subdoc and reads the listener only
        // at click time, so with no listener set the click is ignored.
        subdocViewHolder.setRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listViewAdapterListener != null) {
                    listViewAdapterListener.onSubdocClick(position,
                        currentSubdoc.getObjectId());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is not used; every row gets the holder that matches the subdoc name, and
        // any name not listed here gets the title-only holder.
        if (subdocName.equals("serviceContacts")) {
            return ContactViewHolder.create(parent);
        } else if (subdocName.equals("localInfos")) {
            return NearNewsViewHolder.create(parent);
        } else if (subdocName.equals("localStores")) {
            return StoreViewHolder.create(parent);
        } else if (subdocName.equals("paymentNotices")) {
            return PaymentNoticeViewHolder.create(parent);
        } else if (subdocName.equals("privateMessages")) {
            return SubdocContentViewHolder.create(parent);
        } else {
            return SubdocTitleViewHolder.create(parent);
        }
    }

    public interface OnSubdocClickListener {
              void onSubdocClick(int position, String objectId);
    }
}
