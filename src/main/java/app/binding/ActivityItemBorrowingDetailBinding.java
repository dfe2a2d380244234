/*
 * Binds the activity_item_borrowing_detail layout to typed fields. inflate turns the layout
 * resource into a view tree, bind looks up each required child by id, and the private constructor
 * stores the results so callers reach the views without their own lookups. Both inflate overloads
 * end in bind, so every instance comes from bind and holds a non-null reference for every field.
 * The included toolbar is wrapped in its own ToolbarTitleBinding rather than kept as a bare view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ActivityItemBorrowingDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot. bind casts it to ConstraintLayout, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Button howToUseButton;

  @NonNull
  public final TextView itemDetailTextView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final Button reservationButton;

  /**
   * Nested binding built from the view with id toolbar, so the toolbar's contents are reached
   * through this object rather than through a plain View.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  private ActivityItemBorrowingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View dividerView, @NonNull Guideline guideLine,
      @NonNull Button howToUseButton, @NonNull TextView itemDetailTextView,
      @NonNull ImageView itemImageView, @NonNull TextView itemNameTextView,
      @NonNull Button reservationButton, @NonNull ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dividerView = dividerView;
    this.guideLine = guideLine;
    this.howToUseButton = howToUseButton;
    this.itemDetailTextView = itemDetailTextView;
    this.itemImageView = itemImageView;
    this.itemNameTextView = itemNameTextView;
    this.reservationButton = reservationButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes produce no
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static ActivityItemBorrowingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout attributes become LayoutParams for
   * that parent type, and attaches separately with addView. When attachToParent is true, parent
   * must not be null, since addView is then called on it.
   */
  @NonNull
  public static ActivityItemBorrowingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_item_borrowing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine required children in a fixed order, and each assignment to id comes before
   * its lookup, so when a view is missing id still names it. Example: if guideLine and
   * reservationButton are both absent, the search stops at guideLine and the message reads
   * "Missing required view with ID: <package>:id/guideLine"; reservationButton is never tried.
   */
  @NonNull
  public static ActivityItemBorrowingDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.howToUseButton;
      Button howToUseButton = ViewBindings.findChildViewById(rootView, id);
      if (howToUseButton == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.itemDetailTextView;
      TextView itemDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.reservationButton;
      Button reservationButton = ViewBindings.findChildViewById(rootView, id);
      if (reservationButton == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is looked up last and wrapped only after every other required view was found,
      // so a missing view earlier in the list is reported before the nested binding is built.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      // The cast requires the root itself to be a ConstraintLayout; the children are matched by id
      // alone, with their types taken from the generic lookup.
      return new ActivityItemBorrowingDetailBinding((ConstraintLayout) rootView, barrier, dividerView, guideLine, howToUseButton, itemDetailTextView, itemImageView, itemNameTextView, reservationButton, binding_toolbar);
    }
    // getResourceName gives the full "package:type/entry" form of the last id tried; this line
    // runs only after a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
