/*
 * Renders one store row. bind sets the store name, installs a click handler on the edit text that
 * logs a user action through GaTrackHelper and then calls the adapter-supplied listener when there
 * is one, and loads a store image with Glide. A store with no publicity images shows a bundled
 * default drawable, and the same drawable is the placeholder and error image for remote loads.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore;
import com.norladex.cloudCommunity.model.image.Image;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.communityPlus.R;

import analytics.GaTrackHelper;

import app.util.DeviceInfo;

class CoopStoreViewHolder extends RecyclerView.ViewHolder {

    private TextView storeNameTextView;
    private TextView editTextView;
    private ImageView storeImageView;

    public CoopStoreViewHolder(View itemView) {
        super(itemView);

        storeNameTextView = itemView.findViewById(R.id.storeNameTextView);
        editTextView = itemView.findViewById(R.id.editTextView);
        storeImageView = itemView.findViewById(R.id.storeImageView);
    }

    private void loadPublicityImage(CoopStore store) {

        DeviceInfo.getInstance(storeImageView.getContext()).intDpToPx(5);

        // An empty image list loads the bundled drawable directly instead of a URL; otherwise only
        // the first publicity image is shown.
        if (store.getPublicityImages().isEmpty()) {
            Glide.with(storeImageView.getContext()).load(R.drawable.img_coop_store_default)
                    .centerCrop()
                    .into(storeImageView);
        } else {
            Image image = store.getPublicityImages().get(0);
            Glide.with(storeImageView.getContext()).load(image.getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.img_coop_store_default)
                    .error(R.drawable.img_coop_store_default)
                    .into(storeImageView);
        }
    }

    public static CoopStoreViewHolder create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_management, parent, false);
        return new CoopStoreViewHolder(v);
    }

    public void bind(CoopStore store, CoopStoreAdapter.StoreClickListener itemListener1) {

        storeNameTextView.setText(store.getName());
        // Each bind replaces the previous handler, so a recycled row acts on the store it
        // currently shows.
        editTextView.setOnClickListener((view) -> {
            GaTrackHelper.logUserAction(view.getContext(), new UserActionLog()
                    .setFuncName("sml_management_click"));

            // The analytics action is logged on every click, even when no listener was given.
            if(itemListener1!=null){
                itemListener1.onStoreClick(store);
            }
        });

        loadPublicityImage(store);
    }
}
