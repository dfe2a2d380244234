/*
 * Gives typed access to a ConstraintLayout root with an image, name and detail TextViews, a
 * divider and a reservation Button. Only the three-argument inflate exists, so callers always
 * state a parent and whether to attach. The inflated root goes to bind, which checks five ids in
 * field order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ItemBorrowingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemDetailTextView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final Button reservationButton;

  private ItemBorrowingViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView itemDetailTextView, @NonNull ImageView itemImageView,
      @NonNull TextView itemNameTextView, @NonNull Button reservationButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDetailTextView = itemDetailTextView;
    this.itemImageView = itemImageView;
    this.itemNameTextView = itemNameTextView;
    this.reservationButton = reservationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBorrowingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the parent is passed
    // only so its layout params apply to the root. In a RecyclerView adapter the list attaches
    // rows itself, so false is the value to pass there.
    View root = inflater.inflate(R.layout.item_item_borrowing_view, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBorrowingViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both itemImageView and reservationButton are
      // missing, only itemImageView is named in the exception.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      TextView itemDetailTextView = ViewBindings.findChildViewById(rootView, R.id.itemDetailTextView);
      if (itemDetailTextView == null) {
        id = R.id.itemDetailTextView;
        break missingId;
      }

      ImageView itemImageView = ViewBindings.findChildViewById(rootView, R.id.itemImageView);
      if (itemImageView == null) {
        id = R.id.itemImageView;
        break missingId;
      }

      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, R.id.itemNameTextView);
      if (itemNameTextView == null) {
        id = R.id.itemNameTextView;
        break missingId;
      }

      Button reservationButton = ViewBindings.findChildViewById(rootView, R.id.reservationButton);
      if (reservationButton == null) {
        id = R.id.reservationButton;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBorrowingViewBinding((ConstraintLayout) rootView, divider, itemDetailTextView,
          itemImageView, itemNameTextView, reservationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
