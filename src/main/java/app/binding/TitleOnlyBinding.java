/*
 * Wraps an already-inflated LinearLayout whose one required child is the tvTitle TextView; bind
 * either returns the wrapper or throws naming tvTitle.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class TitleOnlyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  private TitleOnlyBinding(LinearLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TitleOnlyBinding bind(View rootView) {
    int id;
    // A missing tvTitle jumps past the return to the error path. With only one lookup, that id is
    // the one reported.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new TitleOnlyBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
