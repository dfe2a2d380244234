/*
 * Gives typed access to the tvContent text view under a LinearLayout root; only bind is offered,
 * so callers must pass a view they inflated themselves from a layout containing that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class ContentTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    private ContentTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTextBinding bind(@NonNull View rootView) {
        // With a single required child no labeled block is needed: a null lookup throws at once,
        // naming tvContent by its resource name.
        int id = R.id.tvContent;
        TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must itself be a LinearLayout or this cast throws.
        return new ContentTextBinding((LinearLayout) rootView, tvContent);
    }
}
