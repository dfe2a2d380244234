/*
 * A subdoc row that shows only the subdoc's title, inflated from item_view_resource_reservation by
 * create. setRootClickListener sets the tap handler on the row's root layout, so a tap anywhere on
 * the row reaches the caller.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.subdoc.Subdoc;
import com.norladex.communityPlus.R;

public class SubdocTitleViewHolder extends SubdocViewHolder {
    TextView titleTextView;
    RelativeLayout rootView;
    public SubdocTitleViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootView);
        titleTextView = itemView.findViewById(R.id.titleTextView);
    }
    public static SubdocTitleViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_view_resource_reservation, parent, false);

        return new SubdocTitleViewHolder(view);
    }

    @Override
    public void bind(Subdoc subdoc) {
        // Only the title is bound; no other subdoc field appears in this row.
        titleTextView.setText(subdoc.getTitle());
    }

    @Override
    public void setRootClickListener(View.OnClickListener onClickListener) {
        rootView.setOnClickListener(onClickListener);
    }
}
