/*
 * Binds a payment-notice row in a subdoc list, showing the title, the due date and the creation
 * date, both dates in DateUtils' slash date format, and exposes the row's root view for clicks.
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

public class PaymentNoticeViewHolder extends SubdocViewHolder {

    RelativeLayout rootView;
    TextView       dueDateTextView;
    TextView       titleTextView;
    TextView       dateTextView;

    public PaymentNoticeViewHolder(View itemView) {
        super(itemView);
        rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
        dueDateTextView = (TextView) itemView.findViewById(R.id.dueDateTextView);
        titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        dateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
    }

    /**
     * Inflates item_view_payment_notices without attaching it, leaving RecyclerView to add the row
     * itself.
     */
    public static PaymentNoticeViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.item_view_payment_notices, parent, false);
        return new PaymentNoticeViewHolder(itemView);
    }

    @Override
    public void bind(Subdoc subdoc) {
        titleTextView.setText(subdoc.getTitle());
        // The due date goes through two steps: DateUtils.formatIso turns the value into an ISO
        // string, then formatParsedIso reformats that string into the slash format.
        String dueDate = DateUtils.formatIso(subdoc.getDueDate());
        dueDate = DateUtils.formatParsedIso(dueDate, DateUtils.slashDateFormat);
        dueDateTextView.setText(dueDate);

        // The creation date already comes as a string, so it needs only the reformatting step.
        String createdAt = subdoc.getCreatedAtDateString();
        createdAt = DateUtils.formatParsedIso(createdAt, DateUtils.slashDateFormat);
        dateTextView.setText(createdAt);
    }

    @Override
    public void setRootClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }
}
