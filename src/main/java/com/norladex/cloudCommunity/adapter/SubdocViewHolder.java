/*
 * Base holder for subdoc rows. Each subclass fills its views in bind and routes row taps through
 * setRootClickListener, so an adapter can treat them all alike.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.subdoc.Subdoc;

abstract public class SubdocViewHolder extends RecyclerView.ViewHolder {
    public SubdocViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(Subdoc subdoc);

    public abstract void setRootClickListener(View.OnClickListener onClickListener);
}
