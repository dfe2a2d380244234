/*
 * Binds activity_village_post_detail, a ConstraintLayout root with a RecyclerView and a toolbar.
 * inflate hands the inflated root to bind, which finds the list first and the toolbar second,
 * wrapping the toolbar in its own binding. If either is absent, bind throws naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ActivityVillagePostDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final ToolbarTitleBinding toolbar;

  private ActivityVillagePostDetailBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVillagePostDetailBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so no layout params are created for the root and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityVillagePostDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_village_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVillagePostDetailBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      // The ConstraintLayout cast matches getRoot's return type and is reached only once both
      // children exist.
      return new ActivityVillagePostDetailBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When the recyclerView is present but the toolbar is not, id holds R.id.toolbar and the
    // message ends in id/toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
