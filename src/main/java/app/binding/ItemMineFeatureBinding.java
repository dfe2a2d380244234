/*
 * Gives typed access to a ConstraintLayout root with an icon ImageView and a feature-name
 * TextView. Only the three-argument inflate exists. It builds the views and passes the root to
 * bind, which checks featureNameTextView before iconImageView and throws a NullPointerException
 * naming the first one missing.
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

public final class ItemMineFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featureNameTextView;

  @NonNull
  public final ImageView iconImageView;

  private ItemMineFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featureNameTextView, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.featureNameTextView = featureNameTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true relies on the addView below and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFeatureBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      TextView featureNameTextView = ViewBindings.findChildViewById(rootView, R.id.featureNameTextView);
      if (featureNameTextView == null) {
        id = R.id.featureNameTextView;
        break missingId;
      }

      // Runs only when featureNameTextView was found. If both views are missing, the message names
      // featureNameTextView.
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.iconImageView);
      if (iconImageView == null) {
        id = R.id.iconImageView;
        break missingId;
      }

      return new ItemMineFeatureBinding((ConstraintLayout) rootView, featureNameTextView,
          iconImageView);
    }
    // id is set on every break path, so it always holds the missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
