/*
 * Gives typed access to a CardView-rooted layout with fifteen child views. These are content, date
 * and state TextViews, an expand ImageView and an ExpandableView, a response section, a ViewPager2
 * with a TabLayout and a divider, and further plain Views. inflate builds the views and hands the
 * root to bind. bind looks up every child in field order and throws a NullPointerException naming
 * the first id it cannot find; only when all fifteen are found does it return a binding. The
 * binding only stores references and links none of the views to each other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norladex.cloudCommunity.NestedScrollableHost;
import com.norladex.cloudCommunity.view.ExpandableView;
import com.norladex.communityPlus.R;

public final class ItemViewCommunityRepairBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentTextView;

  /**
   * This field and marginView, responseDivider and viewPagerDivider are plain Views, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final ExpandableView expandableView;

  @NonNull
  public final View marginView;

  /**
   * Typed as NestedScrollableHost, so the view with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollView;

  @NonNull
  public final TextView reportDateTextView;

  /**
   * Looked up from the root like the others. The response title, content and divider are not
   * searched for inside this container, so they only need to be somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout responseContainer;

  @NonNull
  public final TextView responseContentTextView;

  @NonNull
  public final View responseDivider;

  @NonNull
  public final TextView responseTitleTextView;

  @NonNull
  public final TextView stateTextView;

  /**
   * Held alongside viewPagerDot, but nothing here connects the pager to the tabs; callers must do
   * that.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewPagerDivider;

  @NonNull
  public final TabLayout viewPagerDot;

  private ItemViewCommunityRepairBinding(@NonNull CardView rootView,
      @NonNull TextView contentTextView, @NonNull View divider, @NonNull ImageView expandButton,
      @NonNull ExpandableView expandableView, @NonNull View marginView,
      @NonNull NestedScrollableHost nestedScrollView, @NonNull TextView reportDateTextView,
      @NonNull ConstraintLayout responseContainer, @NonNull TextView responseContentTextView,
      @NonNull View responseDivider, @NonNull TextView responseTitleTextView,
      @NonNull TextView stateTextView, @NonNull ViewPager2 viewPager,
      @NonNull View viewPagerDivider, @NonNull TabLayout viewPagerDot) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.divider = divider;
    this.expandButton = expandButton;
    this.expandableView = expandableView;
    this.marginView = marginView;
    this.nestedScrollView = nestedScrollView;
    this.reportDateTextView = reportDateTextView;
    this.responseContainer = responseContainer;
    this.responseContentTextView = responseContentTextView;
    this.responseDivider = responseDivider;
    this.responseTitleTextView = responseTitleTextView;
    this.stateTextView = stateTextView;
    this.viewPager = viewPager;
    this.viewPagerDivider = viewPagerDivider;
    this.viewPagerDot = viewPagerDot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCommunityRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    // In a RecyclerView adapter, passing false is required because the list attaches items itself.
    View root = inflater.inflate(R.layout.item_view_community_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCommunityRepairBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Lookups follow field order. For example, with stateTextView and viewPagerDot both missing,
      // eleven lookups succeed, the twelfth fails, and only stateTextView is reported.
      TextView contentTextView = ViewBindings.findChildViewById(rootView, R.id.contentTextView);
      if (contentTextView == null) {
        id = R.id.contentTextView;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      ImageView expandButton = ViewBindings.findChildViewById(rootView, R.id.expandButton);
      if (expandButton == null) {
        id = R.id.expandButton;
        break missingId;
      }

      // ExpandableView and NestedScrollableHost come from another package. A view of a different
      // class under these ids fails with ClassCastException on assignment rather than with the
      // missing-view exception.
      ExpandableView expandableView = ViewBindings.findChildViewById(rootView, R.id.expandableView);
      if (expandableView == null) {
        id = R.id.expandableView;
        break missingId;
      }

      View marginView = ViewBindings.findChildViewById(rootView, R.id.marginView);
      if (marginView == null) {
        id = R.id.marginView;
        break missingId;
      }

      NestedScrollableHost nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        id = R.id.nestedScrollView;
        break missingId;
      }

      TextView reportDateTextView = ViewBindings.findChildViewById(rootView, R.id.reportDateTextView);
      if (reportDateTextView == null) {
        id = R.id.reportDateTextView;
        break missingId;
      }

      ConstraintLayout responseContainer = ViewBindings.findChildViewById(rootView, R.id.responseContainer);
      if (responseContainer == null) {
        id = R.id.responseContainer;
        break missingId;
      }

      TextView responseContentTextView = ViewBindings.findChildViewById(rootView, R.id.responseContentTextView);
      if (responseContentTextView == null) {
        id = R.id.responseContentTextView;
        break missingId;
      }

      View responseDivider = ViewBindings.findChildViewById(rootView, R.id.responseDivider);
      if (responseDivider == null) {
        id = R.id.responseDivider;
        break missingId;
      }

      TextView responseTitleTextView = ViewBindings.findChildViewById(rootView, R.id.responseTitleTextView);
      if (responseTitleTextView == null) {
        id = R.id.responseTitleTextView;
        break missingId;
      }

      TextView stateTextView = ViewBindings.findChildViewById(rootView, R.id.stateTextView);
      if (stateTextView == null) {
        id = R.id.stateTextView;
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      View viewPagerDivider = ViewBindings.findChildViewById(rootView, R.id.viewPagerDivider);
      if (viewPagerDivider == null) {
        id = R.id.viewPagerDivider;
        break missingId;
      }

      TabLayout viewPagerDot = ViewBindings.findChildViewById(rootView, R.id.viewPagerDot);
      if (viewPagerDot == null) {
        id = R.id.viewPagerDot;
        break missingId;
      }

      // Reached only after all fifteen checks pass; the cast throws ClassCastException if the root
      // is not a CardView.
      return new ItemViewCommunityRepairBinding((CardView) rootView, contentTextView, divider,
          expandButton, expandableView, marginView, nestedScrollView, reportDateTextView,
          responseContainer, responseContentTextView, responseDivider, responseTitleTextView,
          stateTextView, viewPager, viewPagerDivider, viewPagerDot);
    }
    // The id set by the failing check becomes its full resource name, so the message points at the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
