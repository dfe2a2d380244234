/*
 * Gives typed access to a ConstraintLayout root that holds a TabLayout, a nested toolbar and a
 * ViewPager2. inflate creates the views and hands the root to bind. bind looks up tabs, then
 * toolbar, then viewPager, and throws a NullPointerException naming the first one missing. The
 * binding holds the tabs and the pager side by side but does not connect them; callers must do
 * that.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norladex.communityPlus.R;

public final class ActivityPostManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPostManageBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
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
  public static ActivityPostManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below, so attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.activity_post_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostManageBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        id = R.id.tabs;
        break missingId;
      }

      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // Built before the viewPager lookup. If viewPager is then missing, this binding has already
      // been made and is dropped when the exception is thrown.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      return new ActivityPostManageBinding((ConstraintLayout) rootView, tabs, binding_toolbar,
          viewPager);
    }
    // Reached only by a break, with id holding the first missing id. For example, if tabs and
    // toolbar are found but viewPager is absent, the message carries the viewPager resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
