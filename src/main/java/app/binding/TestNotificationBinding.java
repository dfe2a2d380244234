/*
 * Binds the view_test_notification_normal_action layout, exposing a LottieAnimationView in
 * loadingGif and one text view under a LinearLayout root. Only the three-argument inflate is
 * offered. It inflates without attaching, adds the root to parent if asked, and hands it to bind.
 * bind looks up loadingGif, then textView, and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class TestNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LottieAnimationView; bind's cast throws ClassCastException if the view with id
     * loadingGif is some other widget.
     */
    @NonNull
    public final LottieAnimationView loadingGif;

    @NonNull
    public final TextView textView;

    private TestNotificationBinding(@NonNull LinearLayout rootView,
                                    @NonNull LottieAnimationView loadingGif,
                                    @NonNull TextView textView) {
        this.rootView = rootView;
        this.loadingGif = loadingGif;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is fixed to false so the call returns this layout's root rather than parent.
        View root = inflater.inflate(R.layout.view_test_notification_normal_action, parent, false);
        // A true attachToParent requires a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestNotificationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // loadingGif is checked first, so when both views are absent the error names loadingGif
        // and textView is never looked up.
        missingId: {
            id = R.id.loadingGif;
            LottieAnimationView loadingGif = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingGif == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new TestNotificationBinding((LinearLayout) rootView, loadingGif, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
