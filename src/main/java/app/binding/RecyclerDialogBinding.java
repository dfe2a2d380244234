/*
 * Binds dialog_recycler_view, whose root is a MaterialCardView holding a title, a
 * MaxHeightFiveItemsRecyclerView, a button container and an OK button. The one-argument inflate
 * delegates to the three-argument form with no parent and no attaching; that form inflates and
 * then passes the root to bind. bind resolves the four children by id and stores the root card
 * twice: once as the private rootCard returned by getRoot and once as the public rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norladex.cloudCommunity.view.MaxHeightFiveItemsRecyclerView;
import com.norladex.communityPlus.R;

public final class RecyclerDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final MaxHeightFiveItemsRecyclerView recyclerView;

  /**
   * Holds the same MaterialCardView instance as rootCard, since both come from the single view
   * passed to bind.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView titleTextView;

  private RecyclerDialogBinding(@NonNull MaterialCardView rootCard,
      @NonNull LinearLayout buttonContainer, @NonNull Button okButton,
      @NonNull MaxHeightFiveItemsRecyclerView recyclerView, @NonNull MaterialCardView rootView,
      @NonNull TextView titleTextView) {
    this.rootCard = rootCard;
    this.buttonContainer = buttonContainer;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static RecyclerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recycler_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightFiveItemsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast comes before the title lookup, so a root that is not a card fails with
      // ClassCastException even when titleTextView is also missing.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The same root is cast again for rootCard, so rootCard and the public rootView field are
      // the same object.
      return new RecyclerDialogBinding((MaterialCardView) rootView, buttonContainer, okButton,
          recyclerView, cardView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
