/*
 * Holds typed references to the four views of the item_push_content layout under a
 * ConstraintLayout root: three TextViews and an ImageView. inflate builds the layout, optionally
 * attaches it, and hands the root to bind. bind resolves each id in turn and either builds the
 * binding or throws naming the absent id.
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

public final class PushContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contextTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  private PushContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contextTextView, @NonNull TextView dateTextView,
      @NonNull ImageView imageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contextTextView = contextTextView;
    this.dateTextView = dateTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the returned view the item's own
    // ConstraintLayout, which bind casts. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_push_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. Example: if dateTextView is absent, imageView and
    // titleTextView are never searched, and id stays R.id.dateTextView for the message.
    missingId: {
      id = R.id.contextTextView;
      TextView contextTextView = ViewBindings.findChildViewById(rootView, id);
      if (contextTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new PushContentItemBinding((ConstraintLayout) rootView, contextTextView, dateTextView,
          imageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
