/*
 * Wraps an already inflated view whose root is a ConstraintLayout, exposing its RecyclerView and
 * its included toolbar. bind finds both by id and wraps the toolbar view in a ToolbarTitleBinding
 * before building the instance. Because the class has no inflate, callers create the view tree
 * first and pass its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemListRecyclerView;

  @NonNull
  public final ToolbarTitleBinding toolbar;

  private ItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemListRecyclerView, @NonNull ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.itemListRecyclerView = itemListRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up itemListRecyclerView, then toolbar. The first null lookup ends the block with id
   * naming that view; for example, the message reads "<package>:id/toolbar" when only the toolbar
   * is absent.
   */
  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.itemListRecyclerView;
      RecyclerView itemListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemListRecyclerView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built only after both lookups succeed.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      return new ItemListBinding((ConstraintLayout) rootView, itemListRecyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
