/*
 * Binds the three children of a LinearLayout root, a title TextView, a Toolbar and a RecyclerView,
 * to typed fields. Only bind is offered, so the layout is inflated elsewhere and its root is
 * passed in. bind throws a NullPointerException naming the first id it cannot resolve.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class PortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView portalTitleTextView;

  @NonNull
  public final Toolbar portalToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private PortalBinding(@NonNull LinearLayout rootView, @NonNull TextView portalTitleTextView,
      @NonNull Toolbar portalToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.portalTitleTextView = portalTitleTextView;
    this.portalToolbar = portalToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that failed. The
    // checks run title, then toolbar, then list.
    int id;
    missingId: {
      id = R.id.portalTitleTextView;
      TextView portalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (portalTitleTextView == null) {
        break missingId;
      }

      id = R.id.portalToolbar;
      Toolbar portalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (portalToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new PortalBinding((LinearLayout) rootView, portalTitleTextView, portalToolbar,
          recyclerView);
    }
    // The int id becomes a package:id/name string, so the error shows which of the three views was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
