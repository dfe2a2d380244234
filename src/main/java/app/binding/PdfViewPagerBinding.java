/*
 * Binds pdf_view_pager, a ViewPager2 and a TabLayout inside a ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which resolves the pager first and the tab layout second.
 * If either is missing, the id of the first missing one is reported in a NullPointerException and
 * no binding is made.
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

public final class PdfViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pdfViewPager;

  @NonNull
  public final TabLayout viewPagerDot;

  private PdfViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pdfViewPager,
      @NonNull TabLayout viewPagerDot) {
    this.rootView = rootView;
    this.pdfViewPager = pdfViewPager;
    this.viewPagerDot = viewPagerDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the caller's flag; parent, when given, still sets the
    // root's layout params.
    View root = inflater.inflate(R.layout.pdf_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      id = R.id.pdfViewPager;
      ViewPager2 pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerDot;
      // Reached only when the pager was found, so a layout missing both views reports
      // R.id.pdfViewPager.
      TabLayout viewPagerDot = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDot == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new PdfViewPagerBinding((ConstraintLayout) rootView, pdfViewPager, viewPagerDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
