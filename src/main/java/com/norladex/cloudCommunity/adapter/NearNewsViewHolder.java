/*
 * Holds one row inflated from the near-news layout and fills it from a Subdoc with its location,
 * description and creation date. The date string is parsed as ISO and reformatted with DateUtils'
 * slash format. Row clicks go to whatever listener setRootClickListener installs on the root view.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.subdoc.Subdoc;
import com.norladex.communityPlus.R;

import app.util.DateUtils;

public class NearNewsViewHolder extends SubdocViewHolder {

    RelativeLayout rootView;
    TextView descTextView;
    TextView locationTextView;
    TextView dateTextView;

    public NearNewsViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootView);
        descTextView = itemView.findViewById(R.id.descTextView);
        locationTextView = itemView.findViewById(R.id.locationTextView);
        dateTextView = itemView.findViewById(R.id.dateTextView);
    }

    public static NearNewsViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_nearnews, parent, false);
        return new NearNewsViewHolder(view);
    }

    @Override
    public void bind(Subdoc subdoc) {
        locationTextView.setText(subdoc.getLocation());
        descTextView.setText(subdoc.getDescription());
        // The subdoc's ISO timestamp is shown reformatted, not as the raw string.
        dateTextView.setText(DateUtils.formatParsedIso(subdoc.getCreatedAtDateString(), DateUtils.slashDateFormat));
    }

    @Override
    public void setRootClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }
}
