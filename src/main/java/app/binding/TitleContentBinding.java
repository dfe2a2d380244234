/*
 * Wraps an already-inflated LinearLayout holding a title TextView and a content TextView. bind is
 * the only way in: it resolves tvContent, then tvTitle, and throws with the resource name of the
 * first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class TitleContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final TextView tvTitle;

  private TitleContentBinding(LinearLayout rootView, TextView tvContent,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TitleContentBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name the missing one
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even though both
      // lookups passed.
      return new TitleContentBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    // With both views missing, the message names tvContent, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
