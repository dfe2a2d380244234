/*
 * Binds a RelativeLayout root holding a PagerSlidingTabStrip, an included toolbar and a ViewPager
 * from the androidx.viewpager package rather than ViewPager2. Only bind is offered, so the caller
 * inflates the layout itself and passes the root in. bind resolves the three children in order and
 * throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class PagerTabsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PagerSlidingTabStrip pagerSlidingTabStrip;

    /**
     * Exposed as a nested ToolbarBinding so the toolbar's children are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ViewPager viewPage;

    private PagerTabsBinding(@NonNull RelativeLayout rootView,
                             @NonNull PagerSlidingTabStrip pagerSlidingTabStrip,
                             @NonNull ToolbarBinding toolbar, @NonNull ViewPager viewPage) {
        this.rootView = rootView;
        this.pagerSlidingTabStrip = pagerSlidingTabStrip;
        this.toolbar = toolbar;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerTabsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Checked in the order pagerSlidingTabStrip, toolbar, viewPage; if the tab strip is
        // missing, nothing after it is looked up and the error names pagerSlidingTabStrip.
        missingId: {
            id = R.id.pagerSlidingTabStrip;
            PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) ViewBindings.findChildViewById(rootView, id);
            if (pagerSlidingTabStrip == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The null check precedes ToolbarBinding.bind, so that call only gets a view that
            // exists.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.viewPage;
            ViewPager viewPage = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new PagerTabsBinding((RelativeLayout) rootView, pagerSlidingTabStrip,
                    binding_toolbar, viewPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
