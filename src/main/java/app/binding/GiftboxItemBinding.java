/*
 * Binds the eleven children of the item_view_giftbox layout, rooted in a ConstraintLayout, into
 * final fields. The one inflate overload always takes a parent and an attach flag: it inflates
 * detached, adds the view to the parent only when asked, then delegates to bind. bind resolves ids
 * in field order and throws naming the first absent one, so a returned instance never has a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norladex.communityPlus.R;

public final class GiftboxItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton from the Material Components library, so its added attributes, such as
   * icon and stroke, are reachable without casting.
   */
  public final MaterialButton button;

  public final TextView dateTextView;

  public final View divider;

  public final TextView expiryDateTextView;

  public final TextView expiryDateTitle;

  /**
   * A ConstraintLayout Group whose visibility is applied to each view it references; it holds no
   * child views itself.
   */
  public final Group expiryGroup;

  public final ImageView iconImageView;

  public final TextView messageTextView;

  public final ImageView redeemdedImageView;

  public final TextView tenTextLength;

  public final TextView titleTextView;

  private GiftboxItemBinding(ConstraintLayout rootView, MaterialButton button,
      TextView dateTextView, View divider, TextView expiryDateTextView,
      TextView expiryDateTitle, Group expiryGroup,
      ImageView iconImageView, TextView messageTextView,
      ImageView redeemdedImageView, TextView tenTextLength,
      TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.dateTextView = dateTextView;
    this.divider = divider;
    this.expiryDateTextView = expiryDateTextView;
    this.expiryDateTitle = expiryDateTitle;
    this.expiryGroup = expiryGroup;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.redeemdedImageView = redeemdedImageView;
    this.tenTextLength = tenTextLength;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists, so callers always pass a parent, which supplies layout
   * params even when attachToParent is false.
   */
  public static GiftboxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root. With true, the inflater would return
    // the parent instead, and bind would receive that.
    View root = inflater.inflate(R.layout.item_view_giftbox, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiftboxItemBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name the missing one
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expiryDateTextView;
      TextView expiryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTextView == null) {
        break missingId;
      }

      id = R.id.expiryDateTitle;
      TextView expiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.expiryGroup;
      Group expiryGroup = ViewBindings.findChildViewById(rootView, id);
      if (expiryGroup == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.redeemdedImageView;
      ImageView redeemdedImageView = ViewBindings.findChildViewById(rootView, id);
      if (redeemdedImageView == null) {
        break missingId;
      }

      id = R.id.tenTextLength;
      TextView tenTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tenTextLength == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached after eleven successful lookups. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new GiftboxItemBinding((ConstraintLayout) rootView, button, dateTextView, divider,
          expiryDateTextView, expiryDateTitle, expiryGroup, iconImageView, messageTextView,
          redeemdedImageView, tenTextLength, titleTextView);
    }
    // Because the block exits on the first null, a layout lacking both button and titleTextView
    // reports only button, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
