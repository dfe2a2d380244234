/*
 * Binds the row layout item_community_post_lite, whose ConstraintLayout root holds seven required
 * children: five text views and two image views. inflate creates the row and passes its root to
 * bind. bind looks up every child by id, stops at the first one that is absent and throws, and
 * otherwise returns a binding whose final fields point at those same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class LitePostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentTextView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView goImageView;

  @NonNull
  public final ImageView pinImageView;

  @NonNull
  public final TextView titleTextView;

  private LitePostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentTextView, @NonNull TextView categoryTextView,
      @NonNull TextView contentTextView, @NonNull TextView dateTextView,
      @NonNull ImageView goImageView, @NonNull ImageView pinImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.attachmentTextView = attachmentTextView;
    this.categoryTextView = categoryTextView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.goImageView = goImageView;
    this.pinImageView = pinImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LitePostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params suited to that
    // parent without being added to it. Adding, when asked for, is done by hand on the next line,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_community_post_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that is missing a child has already been attached
    // to the parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static LitePostItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order: attachment, category, content, date, go, pin, title. If both
    // dateTextView and pinImageView were absent, the message would name only dateTextView, because
    // the first null breaks out of the block.
    missingId: {
      id = R.id.attachmentTextView;
      // findChildViewById takes its return type from the variable it is assigned to. A view with
      // this id but a different class fails with ClassCastException here, not with the missing-id
      // exception.
      TextView attachmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTextView == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.goImageView;
      ImageView goImageView = ViewBindings.findChildViewById(rootView, id);
      if (goImageView == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      ImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a root that is not a
      // ConstraintLayout is reported with ClassCastException.
      return new LitePostItemBinding((ConstraintLayout) rootView, attachmentTextView,
          categoryTextView, contentTextView, dateTextView, goImageView, pinImageView, titleTextView);
    }
    // id still holds the lookup that broke out, so the message names the first absent child in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
