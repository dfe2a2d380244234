/*
 * Binds a ConstraintLayout root holding a RecyclerView and an included toolbar layout, and exposes
 * the toolbar as its own nested binding rather than a plain view. Only bind is provided, so
 * callers supply an already-inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built from the view with id toolbar; its children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  private RecyclerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because only its presence is checked here.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind receives a view that was
      // found.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      return new RecyclerToolbarBinding((ConstraintLayout) rootView, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
