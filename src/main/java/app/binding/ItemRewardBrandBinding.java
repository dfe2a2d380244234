/*
 * Binds the three child views of the item_reward_brand layout, whose root is a LinearLayout, into
 * final fields. Its only inflate method takes a parent and an attach flag; it inflates the layout
 * and passes the tree to bind. bind resolves each view by ID in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ItemRewardBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRewardStore;

  @NonNull
  public final TextView tvRewardStoreDescription;

  @NonNull
  public final TextView tvRewardStoreName;

  private ItemRewardBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRewardStore,
      @NonNull TextView tvRewardStoreDescription, @NonNull TextView tvRewardStoreName) {
    this.rootView = rootView;
    this.ivRewardStore = ivRewardStore;
    this.tvRewardStoreDescription = tvRewardStoreDescription;
    this.tvRewardStoreName = tvRewardStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the return value as this layout's root. If
    // attachToParent is true, the root is added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.item_reward_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBrandBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the error names the first missing view. For example, a
    // missing tvRewardStoreName leaves id at R.id.tvRewardStoreName after the other two lookups
    // have succeeded.
    int id;
    missingId: {
      id = R.id.ivRewardStore;
      ImageView ivRewardStore = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardStore == null) {
        break missingId;
      }

      id = R.id.tvRewardStoreDescription;
      TextView tvRewardStoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardStoreDescription == null) {
        break missingId;
      }

      id = R.id.tvRewardStoreName;
      TextView tvRewardStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardStoreName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, the type getRoot returns. Any other
      // root class throws a ClassCastException.
      return new ItemRewardBrandBinding((LinearLayout) rootView, ivRewardStore,
          tvRewardStoreDescription, tvRewardStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
