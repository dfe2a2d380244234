/*
 * Shows the services of a NorvalioStoreServPool as data-bound rows, each with a title, the first
 * service image and an interest button. Both the row and the button report the same service to a
 * CustomerServiceAdapter.OnStoreServiceClickListener. Every bind sets the row width to a fixed
 * fraction of the screen width. The pool starts as an empty instance, so getItemCount returns zero
 * before any pool is set.
 */
package com.norladex.cloudCommunity.adapter;

import com.norladex.communityPlus.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemViewStoreServPoolBinding;

import com.bumptech.glide.Glide;
import com.norladex.cloudCommunity.model.image.Image;
import com.norladex.cloudCommunity.model.norvalioStoreServPool.NorvalioStoreServPool;
import com.norladex.cloudCommunity.model.norvalioStoreServPool.NorvalioStoreService;

import java.util.ArrayList;

import app.util.DeviceInfo;

public class NorvalioStoreServiceAdapter extends RecyclerView.Adapter {

    /**
     * An empty pool lets getItemCount call getServices().size() before setNorvalioStoreServPool is
     * ever called.
     */
    private NorvalioStoreServPool norvalioStoreServPool = new NorvalioStoreServPool("", new ArrayList<NorvalioStoreService>());
    private CustomerServiceAdapter.OnStoreServiceClickListener listViewAdapterListener;

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewStoreServPoolBinding binding = ItemViewStoreServPoolBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ServiceViewHolder(binding);
    }

    /**
     * Click handlers read this field when clicked rather than when bound, so a listener set later
     * still applies to existing rows.
     */
    public void setListViewAdapterListener(CustomerServiceAdapter.OnStoreServiceClickListener listViewAdapterListener) {
        this.listViewAdapterListener = listViewAdapterListener;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given pool object itself, so changes made to it afterwards appear only after
     * another notify call.
     */
    public void setNorvalioStoreServPool(NorvalioStoreServPool pool) {
        norvalioStoreServPool = pool;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return norvalioStoreServPool.getServices().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindService(holder, position);
    }

    private void bindService(RecyclerView.ViewHolder holder, int position) {
        NorvalioStoreService s = norvalioStoreServPool.getServices().get(position);
        ((ServiceViewHolder)holder).bind(s, position);
    }

    /**
     * Non-static so its click handlers can reach the adapter's listener field.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        ItemViewStoreServPoolBinding binding;

        public ServiceViewHolder(ItemViewStoreServPoolBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(NorvalioStoreService s, int index) {

            binding.getRoot().setOnClickListener((v) -> onItemClick(s, v));

            binding.interestedServiceButton.setOnClickListener((v) -> onInterestedClick(s, v));

            binding.titleTextView.setText(s.getName());

            // A service with no images loads an empty URL; the default drawable is set as both
            // placeholder and error image.
            String url = "";
            if (!s.getImages().isEmpty()) {
                Image image = s.getImages().get(0);
                url = image.getUrl();
            }

            Glide.with(binding.getRoot().getContext()).load(url)
                    .placeholder(R.drawable.img_store_service_default)
                    .error(R.drawable.img_store_service_default)
                    .into(binding.imageView);

            adjustWidth(binding.rootView);
        }

        /**
         * Both handlers call the listener without a null check, so setListViewAdapterListener must
         * be called before any row can be clicked.
         */
        private void onItemClick(NorvalioStoreService s, View view) {
            listViewAdapterListener.onStoreServiceClicked(s);
        }

        private void onInterestedClick(NorvalioStoreService s, View view) {
            listViewAdapterListener.onStoreServiceClicked(s);
        }

        /**
         * Multiplying before dividing keeps integer precision: for a 1080 px screen, 1080 * 300 =
         * 324000, and 324000 / 414 gives 782 px, whereas 300 / 414 alone would be 0.
         */
        public void adjustWidth(View w) {
            ViewGroup.LayoutParams layoutParams = w.getLayoutParams();
            DeviceInfo deviceInfo =DeviceInfo.getInstance(w.getContext());
            // Item width is 300/414 of the screen width
            layoutParams.width = deviceInfo.screenWidth * 300 / 414 ;
            // Setting the params again makes the view request a new layout with the new width.
            w.setLayoutParams(layoutParams);
            w.invalidate();
        }
    }

}
