/*
 * Holds typed references to a banner item layout's pager, indicator card and indicator text, next
 * to its root ConstraintLayout. Callers either pass an existing view to bind or call inflate,
 * which builds the layout and then goes through bind, so both paths share one lookup. bind finds
 * each child by id in a fixed order and builds the holder only when all three exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.norladex.communityPlus.R;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerWithIndicator bannerViewPager;

  @NonNull
  public final MaterialCardView cvIndicator;

  @NonNull
  public final MaterialTextView tvIndicator;

  private BannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerWithIndicator bannerViewPager, @NonNull MaterialCardView cvIndicator,
      @NonNull MaterialTextView tvIndicator) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.cvIndicator = cvIndicator;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order pager, card, text. If the card is absent, id still holds
      // R.id.cvIndicator at the break, so the message names it and the text is never searched.
      id = R.id.bannerViewPager;
      ViewPagerWithIndicator bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.cvIndicator;
      MaterialCardView cvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cvIndicator == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      MaterialTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all three children were found.
      return new BannerViewBinding((ConstraintLayout) rootView, bannerViewPager, cvIndicator,
          tvIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root, and false stops the
    // inflater from attaching it. Attaching is done below instead, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
