/*
 * Turns the view tree of R.layout.activity_reward_brand_detail into typed fields. bind checks
 * seven ids in a fixed order and wraps two of the found views in nested bindings as it goes:
 * ToolbarBinding for toolbar and RewardBrandBinding for vgBrandInfo. It throws a
 * NullPointerException naming the first id it cannot find. inflate and inflateAndAttach only
 * inflate the layout and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norladex.cloudCommunity.reward.ui.WrapContentWebView;
import com.norladex.communityPlus.R;

public final class RewardBrandDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout, and returned by getRoot.
     */
    private final LinearLayout rootView;

    public final MaterialButton btnBindBrand;

    public final MaterialButton btnBindSetting;

    public final SwipeRefreshLayout srlContent;

    /**
     * Holds the binding built from the view with id toolbar, not that view itself. The toolbar's
     * inner views are reached through this object.
     */
    public final ToolbarBinding toolbar;

    public final TextView tvBindStatus;

    /**
     * Like toolbar, this is a nested binding over the view with id vgBrandInfo, built by
     * RewardBrandBinding.bind during this class's bind.
     */
    public final RewardBrandBinding vgBrandInfo;

    public final WrapContentWebView wvContent;

    /**
     * Private, so only bind creates instances, and only after all seven ids were found. It stores
     * references without checks.
     */
    private RewardBrandDetailBinding(LinearLayout rootView, MaterialButton btnBindBrand,
            MaterialButton btnBindSetting, SwipeRefreshLayout srlContent, ToolbarBinding toolbar,
            TextView tvBindStatus, RewardBrandBinding vgBrandInfo,
            WrapContentWebView wvContent) {
        this.rootView = rootView;
        this.btnBindBrand = btnBindBrand;
        this.btnBindSetting = btnBindSetting;
        this.srlContent = srlContent;
        this.toolbar = toolbar;
        this.tvBindStatus = tvBindStatus;
        this.vgBrandInfo = vgBrandInfo;
        this.wvContent = wvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Writes each id into id before looking it up, so the first null result leaves the labeled
     * block with that id ready for the error message. Example: if tvBindStatus is absent, the
     * toolbar binding is built, the next lookup returns null, and the exception names
     * tvBindStatus.
     */
    public static RewardBrandDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnBindBrand;
            MaterialButton btnBindBrand = ViewBindings.findChildViewById(rootView, id);
            if (btnBindBrand != null) {
                id = R.id.btnBindSetting;
                MaterialButton btnBindSetting = ViewBindings.findChildViewById(rootView, id);
                if (btnBindSetting != null) {
                    id = R.id.srlContent;
                    SwipeRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
                    if (srlContent != null) {
                        id = R.id.toolbar;
                        View toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The local binding becomes the toolbar field and binding_ below
                            // becomes vgBrandInfo. The constructor call depends on that positional
                            // match. Whatever ToolbarBinding.bind throws propagates before
                            // tvBindStatus is checked.
                            ToolbarBinding binding = ToolbarBinding.bind(toolbar);
                            id = R.id.tvBindStatus;
                            TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
                            if (tvBindStatus != null) {
                                id = R.id.vgBrandInfo;
                                View vgBrandInfo = ViewBindings.findChildViewById(rootView, id);
                                if (vgBrandInfo != null) {
                                    // Built before wvContent is looked up, so an exception from
                                    // RewardBrandBinding.bind surfaces ahead of a missing
                                    // wvContent.
                                    RewardBrandBinding binding_ = RewardBrandBinding.bind(vgBrandInfo);
                                    id = R.id.wvContent;
                                    // The lookup is typed as WrapContentWebView. A view of another
                                    // class under this id fails the implicit cast with
                                    // ClassCastException.
                                    WrapContentWebView wvContent = ViewBindings.findChildViewById(rootView, id);
                                    if (wvContent != null) {
                                        return new RewardBrandDetailBinding((LinearLayout) rootView, btnBindBrand, btnBindSetting, srlContent, binding, tvBindStatus, binding_, wvContent);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's package:type/entry name, so the message shows a readable
        // id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RewardBrandDetailBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static RewardBrandDetailBinding inflateAndAttach(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching. A non-null root only supplies LayoutParams, and attaching
        // happens below, before bind runs.
        View view = inflater.inflate(R.layout.activity_reward_brand_detail, root, false);
        // When attachToRoot is true, root must be non-null, or addView throws a
        // NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
