/*
 * Lists delivery locations, each row showing a title line built from the street address, floor and
 * room and a detail line with the city and area. A row click reports the row's position and its
 * location to the listener when one is set. setList replaces the contents with a copy of the given
 * list and refreshes every row.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class PlaceAdapter extends RecyclerView.Adapter {

	private List<DeliveryLocation> list;
	private OnPlaceClickListener listViewAdapterListener;

	/**
	 * The type argument is accepted but never stored.
	 */
	public PlaceAdapter(List<DeliveryLocation> list, PlaceTypeEnum type) {
		this.list = list;
	}

	public void bindPlace(PlaceViewHolder holder, final int position) {
		Logger.d("adapter: onBindViewHolder: " + position);
		final DeliveryLocation deliveryLocation = list.get(position);
		holder.bind(deliveryLocation);

		// The click handler captures the position it had at bind time, and it reads the listener
		// only when clicked, so a listener set later still takes effect.
		holder.rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listViewAdapterListener != null) {
					Logger.d("place: getDescription: " + deliveryLocation.getAddressDetail());
					listViewAdapterListener.onPlaceClick(position, deliveryLocation);
				}
			}
		});
	}

	@Override
	public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_place, parent, false);
		return new PlaceViewHolder(itemView);
	}

	public void setList(List list) {
		// Copies the list so later changes to the caller's list do not reach the adapter until
		// setList is called again.
		this.list = new ArrayList<>(list);
		notifyDataSetChanged();
	}

	public void setOnPlaceClickListener(OnPlaceClickListener listener) {
		this.listViewAdapterListener = listener;
	}

	@Override
	public int getItemCount() {
		return this.list.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindPlace((PlaceViewHolder)holder, position);
	}

	public class PlaceViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout rootView;
		TextView titleTextView;
		TextView detailTextView;
		ImageView placeImageView;

		public PlaceViewHolder(View itemView) {
			super(itemView);
			rootView = (RelativeLayout)itemView.findViewById(R.id.rootView);
			titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
			detailTextView = (TextView) itemView.findViewById(R.id.detailTextView);
			placeImageView = (ImageView) itemView.findViewById(R.id.placeImageView);
		}

		public void bind(DeliveryLocation deliveryLocation) {
			String bigAddress = deliveryLocation.getAddressCityAndArea();  // city and district
			String smallAddress = deliveryLocation.getDisplayAddress()+ " " +deliveryLocation.getAddressFloorAndRoom(); // street address, floor and room
			// If both the street address and the floor-and-room text are empty, the joined value
			// is just a single space, which trims to empty, so the title falls back to the city
			// and area and matches the detail line.
			String complexName = smallAddress.trim().isEmpty()? deliveryLocation.getAddressCityAndArea(): smallAddress;
			placeImageView.setImageResource(R.drawable.ic_place_list);
			titleTextView.setText(complexName);
			detailTextView.setText(bigAddress);
		}
	}

	public enum PlaceTypeEnum {
	   normal, common
	}

	public interface OnPlaceClickListener {

		void onPlaceClick(int position, DeliveryLocation deliveryLocation);
	}
}
