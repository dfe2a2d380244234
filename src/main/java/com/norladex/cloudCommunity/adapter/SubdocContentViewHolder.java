/*
 * Shows one subdoc as a message-style row: the creator's full name as the title, the content, the
 * creation time formatted with DateUtils.dateTimeFormat, and the creator's portrait thumbnail.
 * create inflates item_view_private_message and wraps it. bind fills the row, and
 * setRootClickListener hooks taps on the whole row.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norladex.cloudCommunity.model.subdoc.Subdoc;
import com.norladex.communityPlus.R;

import app.util.DateUtils;

public class SubdocContentViewHolder extends SubdocViewHolder {
    TextView titleTextView;
    TextView contentTextView;
    TextView dateTextView;
    RelativeLayout rootView;
    ImageView thumbImageView;
    public SubdocContentViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
        titleTextView = itemView.findViewById(R.id.titleTextView);
        dateTextView = itemView.findViewById(R.id.dateTextView);
        thumbImageView = itemView.findViewById(R.id.thumbImageView);
    }
    /**
     * Returns the URL itself, or the default apartment-head drawable id when the URL is empty;
     * Glide accepts either one as a load model. The URL must not be null, because isEmpty is
     * called on it.
     */
    private Object placeholderFor(String profileUrl) {
        return profileUrl.isEmpty() ? R.drawable.img_apartmenthead_default : profileUrl;
    }
    public static SubdocContentViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_view_private_message, parent, false);

        return new SubdocContentViewHolder(view);
    }

    @Override
    public void bind(Subdoc subdoc) {

        titleTextView.setText(subdoc.getCreater().getFullname());
        contentTextView.setText(subdoc.getContent());
        String formatted = DateUtils.formatWith(subdoc.getCreatedAt(), DateUtils.dateTimeFormat);
        dateTextView.setText(formatted);

        // Center-crop applies both to a URL image and to the fallback drawable.
        RequestOptions options = RequestOptions.centerCropTransform();
        Glide.with(rootView.getContext()).load(placeholderFor(subdoc.getCreater().getPortraitImage().getThumbFile())).apply(options).into(thumbImageView);
    }

    @Override
    public void setRootClickListener(View.OnClickListener onClickListener) {
        rootView.setOnClickListener(onClickListener);
    }
}
