/*
 * Binds a CardView root holding an ImageView, a Button and a title TextView. inflate inflates the
 * layout without attaching and passes the root to bind. bind finds the three children in order and
 * casts the root for both root-holding fields. Any absent child makes bind throw with that child's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binding for item_view_norvalio_store_serv_pool. The public rootView field and getRoot both return
 * the same CardView. rootView is the layout root itself, not a looked-up child.
 */
public final class ItemViewStoreServPoolBinding implements ViewBinding {
  /**
   * Backs getRoot; the underscore frees the name rootView for the public field.
   */
  private final CardView rootView_;

  public final ImageView imageView;

  public final Button interestedServiceButton;

  public final CardView rootView;

  public final TextView titleTextView;

  private ItemViewStoreServPoolBinding(CardView rootView_,
      ImageView imageView, Button interestedServiceButton,
      CardView rootView, TextView titleTextView) {
    this.rootView_ = rootView_;
    this.imageView = imageView;
    this.interestedServiceButton = interestedServiceButton;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  public CardView getRoot() {
    return rootView_;
  }

  public static ItemViewStoreServPoolBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the CardView itself, which bind later casts for both root
    // fields.
    View root = inflater.inflate(R.layout.item_view_norvalio_store_serv_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewStoreServPoolBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.interestedServiceButton;
      Button interestedServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (interestedServiceButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches below the root
      // and would not find the root's own id. id is not changed here, so a later failure still
      // names titleTextView.
      CardView rootView2 = (CardView) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both root arguments are the same CardView, so getRoot() and rootView are one object for
      // every instance.
      return new ItemViewStoreServPoolBinding((CardView) rootView, imageView,
          interestedServiceButton, rootView2, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
