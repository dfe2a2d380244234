/*
 * Binds a paged list of facilities into rows, each with a title, a description, either a
 * reservation button or a status label, and a rounded thumbnail. Binding the last row asks the
 * LoadMoreListener for more data unless setNoMoreData(true) was called, and the caller then adds
 * rows with addFacilities or replaces them with setFacilities. Row and button taps pass only a
 * position to the OnItemClickListener, so the caller looks up the facility itself. Neither
 * addFacilities nor setFacilities notifies the adapter, so the caller must refresh it after
 * changing the list.
 */
package com.norladex.cloudCommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norladex.cloudCommunity.model.facility.Facility;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import app.util.DeviceInfo;
import com.bumptech.glide.load.MultiTransformation;

public class FacilityAdapter extends RecyclerView.Adapter {
    public interface LoadMoreListener {
        void onLoadMore() ;
    }
    public interface OnItemClickListener {
        void onReservationClick(int position) ;
        void onItemClick(int position) ;
    }
    private LoadMoreListener loadMoreListener;
    private OnItemClickListener onItemClickListener ;
    /**
     * When true, binding the last row no longer requests more data.
     */
    private boolean noMoreData;
    /**
     * Indexed by adapter position; the click callbacks and the load-more check both refer to this
     * list.
     */
    private ArrayList<Facility> facilityArrayList = new ArrayList<>();
    private Context context;

    public FacilityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both handlers ignore taps until a listener is set, and the view argument is not passed on.
     */
    private void handleReservationClick(int position , View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onReservationClick(position);
        }
    }
    private void handleItemClick(int position , View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }
    /**
     * Appends after the current rows, so positions already handed out stay valid.
     */
    public void addFacilities(ArrayList facilities) {
        facilityArrayList.addAll(facilities);
    }

    @Override
    public int getItemCount() {
        return facilityArrayList.size();
    }

    public void bindFacility(FacilityViewHolder facilityViewHolder, final int i) {

        // The request fires on every bind of the last position, not just once: with 10 facilities,
        // each bind of position 9 calls onLoadMore until noMoreData is set. An empty list binds
        // nothing, so it never triggers here.
        if (i == facilityArrayList.size() -1) {
            if (loadMoreListener != null && !noMoreData) {
                loadMoreListener.onLoadMore();
            }
        }
        Facility facility = facilityArrayList.get(i);

        facilityViewHolder.facilityTitleTextView.setText(facility.getName());
        // A non-bookable facility shows its non-bookable message in place of the description.
        facilityViewHolder.facilityDescTextView.setText(facility.isBookable() ? facility.getDescription() : facility.getNonBookableMessage());

        // isButtonEnable picks one of two styles: the button when true, the icon-and-label
        // container when false. Both show the same status string.
        facilityViewHolder.reservationStyleContainer.setVisibility(facility.isButtonEnable()?View.GONE:View.VISIBLE);
        facilityViewHolder.reservationStyleImageView.setImageResource(facility.getReservationIcon());
        facilityViewHolder.reservationStyleTextView.setText(context.getString(facility.getBookingStatusStringIdByList()));
        facilityViewHolder.reservationStyleTextView.setTextColor(context.getResources().getColor(facility.getBookingTextColorByList()));

        facilityViewHolder.reservationButton.setVisibility(facility.isButtonEnable()?View.VISIBLE:View.GONE);
        facilityViewHolder.reservationButton.setText(context.getString(facility.getBookingStatusStringIdByList()));
        // The button's text colour comes from getBookingTextColor, while the label uses
        // getBookingTextColorByList.
        facilityViewHolder.reservationButton.setTextColor(context.getResources().getColor(facility.getBookingTextColor()));

        // If there is no first-image URL or the load fails, img_public_default is shown. The image
        // is center-cropped first and then given 5dp corners, converted to pixels for this device.
        Glide.with(context)
                .load(facilityArrayList.get(i).getFirstImageUrlOrNull())
                .placeholder(R.drawable.img_public_default)
                .error(R.drawable.img_public_default)
                .transform(new MultiTransformation<>(
                        new CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DeviceInfo.getInstance(context).intDpToPx(5))
                ))
                .into(facilityViewHolder.facilityImageView);

        // The listeners capture the position i as it was bound, not the holder's current position.
        facilityViewHolder.reservationButton.setOnClickListener(view -> handleReservationClick(i, view));
        facilityViewHolder.itemView.setOnClickListener(view -> handleItemClick(i, view));
    }

    @NonNull
    @Override
    public FacilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_facility_item_row, parent, false);
        return new FacilityViewHolder(view);
    }

    /**
     * The adapter keeps the passed list itself, not a copy, so later addFacilities calls append
     * into the caller's list. The previous list is emptied before it is dropped.
     */
    public void setFacilities(ArrayList facilities) {
        this.facilityArrayList.clear() ;
        this.facilityArrayList = facilities;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        bindFacility((FacilityViewHolder) viewHolder, i);
    }


    /**
     * Holds the row's child views, found once when the row is inflated so that binding skips the
     * lookups.
     */
    public static class FacilityViewHolder extends RecyclerView.ViewHolder {

        TextView facilityTitleTextView;
        TextView facilityDescTextView;
        Button reservationButton;
        LinearLayout reservationStyleContainer;
        ImageView facilityImageView;
        TextView reservationStyleTextView;
        ImageView reservationStyleImageView;

        public FacilityViewHolder(@NonNull View itemView) {
            super(itemView);

            facilityTitleTextView = itemView.findViewById(R.id.facilityTitleTextView);
            facilityDescTextView = itemView.findViewById(R.id.facilityDescTextView);
            reservationButton = itemView.findViewById(R.id.reservationButton);
            reservationStyleContainer = itemView.findViewById(R.id.reservationStyleContainer);
            facilityImageView = itemView.findViewById(R.id.facilityImageView);
            reservationStyleTextView = itemView.findViewById(R.id.reservationStyleTextView);
            reservationStyleImageView = itemView.findViewById(R.id.reservationStyleImageView);

        }
    }
}
