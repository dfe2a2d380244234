/*
 * Holds the views of one contact row and fills them from a Subdoc. create inflates the row layout
 * and wraps it, the constructor looks up the root, phone and title views once, bind writes the
 * subdoc's title and phone, and setRootClickListener sends clicks on the whole row to a
 * caller-supplied listener.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.subdoc.Subdoc;
import com.norladex.communityPlus.R;

public class ContactViewHolder extends SubdocViewHolder {

    RelativeLayout rootView;
    TextView phoneTextView;
    TextView titleTextView;

    public ContactViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootView);
        phoneTextView = itemView.findViewById(R.id.phoneTextView);
        titleTextView = itemView.findViewById(R.id.titleTextView);
    }

    public static ContactViewHolder create(ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the layout's params resolve against it
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_contact, parent, false);

        return new ContactViewHolder(view);
    }

    @Override
    public void bind(Subdoc subdoc) {
        titleTextView.setText(subdoc.getTitle());
        phoneTextView.setText(subdoc.getPhone());
    }

    @Override
    public void setRootClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

}
