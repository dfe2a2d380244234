/*
 * Binds a local-store row in a subdoc list, showing its title, phone and description, and exposes
 * the row's root view for clicks.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.subdoc.Subdoc;
import com.norladex.communityPlus.R;

public class StoreViewHolder extends SubdocViewHolder {

    RelativeLayout rootView;
    TextView       phoneTextView;
    TextView       titleTextView;
    TextView       descTextView;

    public StoreViewHolder(View itemView) {
        super(itemView);
        rootView      = (RelativeLayout) itemView.findViewById(R.id.rootView);
        phoneTextView = (TextView) itemView.findViewById(R.id.phoneTextView);
        titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        descTextView  = (TextView) itemView.findViewById(R.id.descTextView);
    }

    /**
     * Inflates item_view_store without attaching it, leaving RecyclerView to add the row itself.
     */
    public static StoreViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.item_view_store, parent, false);
        return new StoreViewHolder(itemView);
    }

    @Override
    public void bind(Subdoc subdoc) {
        titleTextView.setText(subdoc.getTitle());
        phoneTextView.setText(subdoc.getPhone());
        descTextView.setText(subdoc.getDescription());
    }

    @Override
    public void setRootClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }
}
