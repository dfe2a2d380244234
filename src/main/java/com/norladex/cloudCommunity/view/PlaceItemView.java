/*
 * A row that shows either a community entry or the current location, with an icon and a check mark
 * for selection. bindCommunity and bindLocation each set the title and detail text, choose the
 * icon and attach a rootView click handler that captures the objects bound at that moment. Taps go
 * to communityItemViewListener or the location listener, and each path is skipped when its
 * listener is null. Binding again replaces the handler, so a tap always reports the most recent
 * binding.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.house.HouseHelper;
import com.norladex.communityPlus.R;

public class PlaceItemView extends RelativeLayout {

    private LocationListener2 listener;
    private CommunityItemViewListener communityItemViewListener;

    public RelativeLayout rootView;
    public TextView titleTextView;
    public TextView detailTextView;
    public ImageView placeImageView;
    public ImageView selectedImageView;

    public PlaceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public PlaceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlaceItemView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Reports the house's object id rather than the House itself; house must be non-null here.
     */
    private void onCommunityClicked(DeliveryLocation location, House house, View view) {
        if (this.communityItemViewListener != null) {
            this.communityItemViewListener.onCommunitySelected(location, house.getObjectId());
        }
    }

    private void onLocationClicked(DeliveryLocation location, View view) {
        if (this.listener != null) {
            this.listener.onLocationSelected(location);
        }
    }

    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_view_place, this);
        rootView = findViewById(R.id.rootView);
        titleTextView = findViewById(R.id.titleTextView);
        detailTextView = findViewById(R.id.detailTextView);
        placeImageView = findViewById(R.id.placeImageView);
        selectedImageView = findViewById(R.id.selectedImageView);
    }

    /**
     * location is used directly, so unlike bindLocation it must be non-null.
     */
    public void bindCommunity(House house, DeliveryLocation location) {
        this.titleTextView.setText(HouseHelper.getCommunityNameBuildingFloorRoom(house));
        this.detailTextView.setText(location.getFullAddress(true));


        this.placeImageView.setImageResource(R.drawable.ic_place);
        rootView.setOnClickListener(view -> onCommunityClicked(location, house, view));
    }

    public void bindLocation(Context context, DeliveryLocation location) {
        // A null location still gets the now_location title, with no_location as the detail. The
        // click handler still fires, passing null, so the listener must accept null.
        if (location == null) {
            this.titleTextView.setText(context.getResources().getString(R.string.now_location));
            this.detailTextView.setText(context.getResources().getString(R.string.no_location));
        } else {
            this.titleTextView.setText(context.getResources().getString(R.string.now_location));
            // City and area are joined to the detail with no separator between them.
            this.detailTextView.setText(location.getAddressCityAndArea() + location.getAddressDetail());
        }

        this.placeImageView.setImageResource(R.drawable.ic_place_active);
        rootView.setOnClickListener(view -> onLocationClicked(location, view));
    }

    /**
     * Only taps after bindCommunity reach this listener; bindLocation uses the one set by
     * setListener.
     */
    public void setCommunityListener(CommunityItemViewListener listener) {
        this.communityItemViewListener = listener;
    }

    /**
     * Returns whatever the detail view shows now, for example the no_location string after binding
     * a null location.
     */
    public String getDetailString() {
        return this.detailTextView.getText().toString();
    }

    /**
     * Sets the background behind the icon that the bind methods set as the image, so both are
     * drawn.
     */
    public void setArrowImageBackground(int resId) {
        placeImageView.setBackgroundResource(resId);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it straight to
     * setVisibility.
     */
    public void setCheckedImageViewVisible(int isSelected) {
        selectedImageView.setVisibility(isSelected);
    }

    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    public interface CommunityItemViewListener {
        void onCommunitySelected(DeliveryLocation deliveryLocation, String houseId);
    }

    public interface LocationListener2 {
        void onLocationSelected(DeliveryLocation deliveryLocation);
    }
}
