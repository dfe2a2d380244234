/*
 * Holds typed references to the community text view and the next button, built from a layout. Both
 * inflate overloads end in bind, which finds each child by id and throws as soon as one is absent,
 * so a binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binds activity_select_community: the chosen community and the next button.
 */
public final class ActivitySelectCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView communityTextView;

  @NonNull
  public final Button nextButton;

  /**
   * The constructor is private, so every instance comes out of bind with all of its views found.
   */
  private ActivitySelectCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView communityTextView, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.communityTextView = communityTextView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   */
  @NonNull
  public static ActivitySelectCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that its layout params shape the root
    // without adding it. The view is attached just below, and only when that is asked for.
    View root = inflater.inflate(R.layout.activity_select_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in layout order; the first one missing is named in the exception.
   */
  @NonNull
  public static ActivitySelectCommunityBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block. Each break skips the return and lands on the throw, with id still
    // holding the view that was missing.
    missingId: {
      id = R.id.communityTextView;
      TextView communityTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, and any other root type fails here.
      return new ActivitySelectCommunityBinding((LinearLayout) rootView, communityTextView,
          nextButton);
    }
    // getResourceName returns the package:type/entry form, so the message names the absent view,
    // for example ending in id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
