/*
 * Holds typed references to the nine views of a facility reservation record row under a
 * RelativeLayout root: a title, times, a count, a status, a cancel button and a cancel-disabled
 * label. inflate creates the row layout and hands it to bind. bind looks up each child by id in
 * sequence and builds the holder only when every one exists. A missing child stops the lookup and
 * surfaces as an exception naming that id, so the children after it are not checked. The view
 * returned by getRoot is the same view that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class FacilityReservationRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * bound view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView cancelDisableTextView;

  /**
   * Typed as LinearLayout, and bind assigns the lookup result to that type. A view of a different
   * class carrying this id would throw ClassCastException there instead of being reported as
   * missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView departureTimeTextView;

  @NonNull
  public final TextView enterTimeTextView;

  @NonNull
  public final TextView facilityTitleTextView;

  @NonNull
  public final TextView reservationStatusTextView;

  @NonNull
  public final TextView reservationTimeTextView;

  private FacilityReservationRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView cancelDisableTextView,
      @NonNull LinearLayout container, @NonNull TextView countTextView,
      @NonNull TextView departureTimeTextView, @NonNull TextView enterTimeTextView,
      @NonNull TextView facilityTitleTextView, @NonNull TextView reservationStatusTextView,
      @NonNull TextView reservationTimeTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelDisableTextView = cancelDisableTextView;
    this.container = container;
    this.countTextView = countTextView;
    this.departureTimeTextView = departureTimeTextView;
    this.enterTimeTextView = enterTimeTextView;
    this.facilityTitleTextView = facilityTitleTextView;
    this.reservationStatusTextView = reservationStatusTextView;
    this.reservationTimeTextView = reservationTimeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilityReservationRecordBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      // cancelButton and cancelDisableTextView are looked up separately, and the layout must
      // contain both for binding to succeed.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelDisableTextView;
      TextView cancelDisableTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelDisableTextView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.departureTimeTextView;
      TextView departureTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeTextView == null) {
        break missingId;
      }

      id = R.id.enterTimeTextView;
      TextView enterTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterTimeTextView == null) {
        break missingId;
      }

      id = R.id.facilityTitleTextView;
      TextView facilityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (facilityTitleTextView == null) {
        break missingId;
      }

      id = R.id.reservationStatusTextView;
      TextView reservationStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationStatusTextView == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all nine ids resolved to
      // views.
      id = R.id.reservationTimeTextView;
      TextView reservationTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (reservationTimeTextView == null) {
        break missingId;
      }

      return new FacilityReservationRecordBinding((RelativeLayout) rootView, cancelButton,
          cancelDisableTextView, container, countTextView, departureTimeTextView, enterTimeTextView,
          facilityTitleTextView, reservationStatusTextView, reservationTimeTextView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in id/countTextView when that view was the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FacilityReservationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. It is attached below only when asked, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_facility_reservation_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
