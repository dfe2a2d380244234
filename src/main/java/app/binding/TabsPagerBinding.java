/*
 * Binds a layout with a required TabLayout, a ViewPager2 and an included toolbar. There is no
 * inflate method, so callers pass a root inflated elsewhere. The toolbar view is handed to
 * ToolbarTitleBinding.bind, so that method's requirements also apply during this bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norladex.communityPlus.R;

public final class TabsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private TabsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull ToolbarTitleBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarTitleBinding.bind needs mTitleTextView under the toolbar view and casts that view
      // to Toolbar. If the title is missing, its exception names mTitleTextView, and this method's
      // id, still R.id.toolbar, is never reported.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabsPagerBinding((ConstraintLayout) rootView, tabs, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
