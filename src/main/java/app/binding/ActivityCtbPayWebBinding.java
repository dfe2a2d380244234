/*
 * Binds the activity_ctb_pay_web layout: a ConstraintLayout root holding a toolbar and a WebView.
 * Both inflate overloads end in bind. bind looks up the two children in a fixed order and builds
 * the holder only when both are found. Otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ActivityCtbPayWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the toolbar child wrapped in its own binding, so the toolbar's inner views are reached
   * through this field.
   */
  public final ToolbarTitleBinding toolbar;

  public final WebView webView;

  private ActivityCtbPayWebBinding(ConstraintLayout rootView, ToolbarTitleBinding toolbar,
      WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCtbPayWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCtbPayWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here so the returned View is the layout root itself, which bind
    // needs. The parent still supplies layout params, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ctb_pay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCtbPayWebBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is handed to ToolbarTitleBinding.bind, which builds that type's holder
      // around it.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCtbPayWebBinding((ConstraintLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
