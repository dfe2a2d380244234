/*
 * Feeds an AdapterView with image files, showing each one as a rounded thumbnail loaded from its
 * URL, with a default portrait as the placeholder. setImages swaps in a new list and refreshes the
 * view. Tapping a thumbnail passes that FileObject to the OnImageClickListener if one is set. Item
 * ids are simply positions.
 */
package com.norladex.cloudCommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.utils.ImageLoader;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public  class FileImageAdapter extends BaseAdapter {
    public interface OnImageClickListener {
        void onImageClicked(FileObject file) ;
    }
    private ArrayList<FileObject> imageArray = new ArrayList<>();
    private Context context;
    private OnImageClickListener onItemClickListener;
    public FileImageAdapter(Context context) {
        this.context = context;
    }
    private void onImageClick(int position ,View view) {
        if (onItemClickListener != null) onItemClickListener.onImageClicked(imageArray.get(position));
    }
    public void setImages(ArrayList imageArray) {
        // The passed list is kept as it is, not copied.
        this.imageArray = imageArray;
        this.notifyDataSetChanged();
    }
    public void setOnImageClickListener(OnImageClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return imageArray.size();
    }

    @Override
    public Object getItem(int i) {
        return imageArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused; only a new row is inflated, and it is inflated without a
        // parent.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_view_profile_default_image, null);
        }
        ImageView imageView = view.findViewById(R.id.defaultImageView);
        // Every call reloads the image and replaces the click listener, because a recycled view
        // still holds the previous position's image and listener.
        ImageLoader.loadRoundedImage(context,
                imageArray.get(i).getUrl(),
                imageView,
                R.drawable.ic_portrait_default,
                80,1,context.getResources().getColor(R.color.line_gray_dash));

        imageView.setOnClickListener(v -> onImageClick(i,v));

        return view;
    }
}
