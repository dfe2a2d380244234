/*
 * Backs a reorderable photo grid with a list of image Uris, where a null entry marks an empty
 * slot. Each cell shows the photo cropped by Glide with its delete icon and a checked state on the
 * grid, while an empty slot shows neither image nor icon and is unchecked. The grid must be handed
 * over through setUploadGridView before cells are drawn, since getView writes checked states
 * straight into it.
 */
package com.norladex.cloudCommunity.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import norvalio.norladex.lib.view.Dynamicgrid.ExtendedDynamicGridView;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;
import logging.Logger;

public class PhotoGridAdapter extends BaseDynamicGridAdapter {

    private Context                   mContext;
    /**
     * Both view fields are overwritten on every getView call and so only ever point at the most
     * recently drawn cell.
     */
    private ImageView                 imageView;
    private ImageView                 deleteView;
    private ExtendedDynamicGridView   uploadGridView;
    private ArrayList<Uri>            selectedPhotos = new ArrayList<>();

    public PhotoGridAdapter(Context context, int resourceId) {
        super(context, resourceId);
        mContext = context;
    }

    @Override
    public int getCount() {
        return selectedPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return selectedPhotos.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View            rowView;
        LayoutInflater  inflater      = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView == null) {
            // Inflated with no parent, so the cell's layout parameters come from the grid rather
            // than from the layout file's root.
            rowView = inflater.inflate(R.layout.item_view_add_picture, null);
        } else {
            rowView = convertView;
        }

        imageView = (ImageView) rowView.findViewById(R.id.photo);
        deleteView = (ImageView) rowView.findViewById(R.id.delete_view);
        Logger.d("selectedPhotosSize= " + selectedPhotos.size());

        // The checked state on the grid follows the Uri: a filled slot is checked and shows its
        // delete icon, an empty one is unchecked and hides it.
        if (selectedPhotos.get(position) == null) {
            uploadGridView.setItemChecked(position, false);
            deleteView.setVisibility(View.GONE);
        } else {
            uploadGridView.setItemChecked(position, true);
            deleteView.setVisibility(View.VISIBLE);
        }

        if(selectedPhotos.get(position) == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Uri uri = selectedPhotos.get(position);
            Glide.with(parent.getContext())
                .load(uri)
                .centerCrop()
                .into(imageView);
        }

        return rowView;
    }

    /**
     * Keeps the caller's list itself without refreshing, so the caller must notify the grid after
     * swapping or editing the photos.
     */
    public void setSelectedPhotos(ArrayList selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    public void setUploadGridView(ExtendedDynamicGridView gridView) {
        uploadGridView = gridView;
    }
}
