/*
 * Binds the item_reward_brand_list_header layout, a LinearLayout root that holds one TextView,
 * tvGotoRewardPage. inflate builds the tree and passes it to bind, which finds that single child
 * by id and stores it with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ItemRewardBrandListHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, matching the cast in bind; a layout with a different
   * root type fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGotoRewardPage;

  private ItemRewardBrandListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGotoRewardPage) {
    this.rootView = rootView;
    this.tvGotoRewardPage = tvGotoRewardPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it. The inflater
   * itself never attaches.
   */
  @NonNull
  public static ItemRewardBrandListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_brand_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child there is only one way to fail: the lookup for tvGotoRewardPage
   * returns null, and the exception names that id.
   */
  @NonNull
  public static ItemRewardBrandListHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.tvGotoRewardPage;
      TextView tvGotoRewardPage = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoRewardPage == null) {
        break missingId;
      }

      return new ItemRewardBrandListHeaderBinding((LinearLayout) rootView, tvGotoRewardPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
