/*
 * Holds typed references to the views of a layout rooted at a ConstraintLayout: two RecyclerViews
 * for categories and posts, a divider, a no-data view, a swipe-refresh container and a nested
 * toolbar binding. Callers pass an already inflated root to bind. bind looks up each child by id
 * in a fixed order, wraps the toolbar view in its own ToolbarTitleBinding, and hands everything to
 * the private constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.NoDataView;
import com.norladex.communityPlus.R;

public final class CategoryPostListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final View divider;

    @NonNull
    public final NoDataView noData;

    @NonNull
    public final RecyclerView postList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Not the raw toolbar view but a ToolbarTitleBinding that bind builds from it, so toolbar
     * children are reached through this field.
     */
    @NonNull
    public final ToolbarTitleBinding toolbar;

    private CategoryPostListBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView categoryList, @NonNull View divider, @NonNull NoDataView noData,
        @NonNull RecyclerView postList, @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull ToolbarTitleBinding toolbar) {
        this.rootView = rootView;
        this.categoryList = categoryList;
        this.divider = divider;
        this.noData = noData;
        this.postList = postList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryPostListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view it was
        // looking for, so the exception after the block names the first missing view in lookup
        // order. A full success returns from inside the block.
        missingId: {
            id = R.id.categoryList;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.no_data;
            NoDataView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.postList;
            RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
            if (postList == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only once the toolbar view has been found. Any exception from the nested
            // bind passes straight out of this method.
            ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout,
            // even when every child was found.
            return new CategoryPostListBinding((ConstraintLayout) rootView, categoryList, divider,
                noData, postList, refreshLayout, binding_toolbar);
        }
        // Example: if categoryList and divider are found but no_data is not, id is R.id.no_data
        // here, and getResourceName gives its package:id/no_data form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
