/*
 * Binds the activity_reservation_record layout, exposing a RecyclerView, a SwipeRefreshLayout, a
 * RelativeLayout named noRecordContainer and the included toolbar as a nested ToolbarBinding. Both
 * inflate overloads end in bind. bind resolves the four children in a fixed order and throws
 * naming the first one it cannot find, so only a complete set yields an instance. The root is a
 * LinearLayout, returned through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class ReservationRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout noRecordContainer;

    /**
     * Each child is found by its own search below the root, so bind succeeds however the layout
     * nests them, as long as each lies somewhere under the root.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A nested binding, so the toolbar's children are reached through this field.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private ReservationRecordBinding(@NonNull LinearLayout rootView,
                                     @NonNull RelativeLayout noRecordContainer,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                     @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.noRecordContainer = noRecordContainer;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReservationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent yields a detached tree whose root layout attributes have no container to
        // resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReservationRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach is fixed to false so the returned root is the inflated layout; attaching is left
        // to the addView below.
        View root = inflater.inflate(R.layout.activity_reservation_record, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReservationRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Order is noRecordContainer, recyclerView, swipeRefreshLayout, toolbar. If the
        // recyclerView id were removed from the layout, the error names recyclerView and neither
        // swipeRefreshLayout nor toolbar is looked up.
        missingId: {
            id = R.id.noRecordContainer;
            RelativeLayout noRecordContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (noRecordContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View for ToolbarBinding.bind, after a null check so that call
            // only sees a found view.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ReservationRecordBinding((LinearLayout) rootView, noRecordContainer,
                    recyclerView, swipeRefreshLayout, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
