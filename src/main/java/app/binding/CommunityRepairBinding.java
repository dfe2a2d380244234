/*
 * Holds typed references to ten child views of the fragment_community_repair layout, whose root is
 * a ConstraintLayout, so callers avoid repeated view lookups. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * child by id and either returns a filled instance or throws naming the first id it could not
 * find. An instance holds only these final references, all pointing into the one tree returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Instances exist only through bind, since the constructor is private, so every public field is
 * non-null once construction succeeds.
 */
public final class CommunityRepairBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, exposed through getRoot with its ConstraintLayout
   * type.
   */
  private final ConstraintLayout rootView;

  public final TextView clearTextTextView;

  public final EditText contentEditText;

  public final TextView contentTitleDetailTextView;

  public final TextView contentTitleTextView;

  public final RecyclerView recyclerView;

  public final TextView starPointTextView;

  public final Button submitButton;

  public final Button uploadImageButton;

  public final TextView uploadImageDetailTextView;

  public final TextView uploadImageTitleTextView;

  private CommunityRepairBinding(ConstraintLayout rootView,
      TextView clearTextTextView, EditText contentEditText,
      TextView contentTitleDetailTextView, TextView contentTitleTextView,
      RecyclerView recyclerView, TextView starPointTextView,
      Button submitButton, Button uploadImageButton,
      TextView uploadImageDetailTextView, TextView uploadImageTitleTextView) {
    this.rootView = rootView;
    this.clearTextTextView = clearTextTextView;
    this.contentEditText = contentEditText;
    this.contentTitleDetailTextView = contentTitleDetailTextView;
    this.contentTitleTextView = contentTitleTextView;
    this.recyclerView = recyclerView;
    this.starPointTextView = starPointTextView;
    this.submitButton = submitButton;
    this.uploadImageButton = uploadImageButton;
    this.uploadImageDetailTextView = uploadImageDetailTextView;
    this.uploadImageTitleTextView = uploadImageTitleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommunityRepairBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false returns the root detached and without layout params from any
    // parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static CommunityRepairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params. If
    // asked to attach, the inflater would return the parent rather than the layout root, and bind
    // would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_community_repair, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommunityRepairBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name the missing one
    int id;
    missingId: {
      id = R.id.clearTextTextView;
      // findChildViewById searches only beneath rootView's children, so the root itself never
      // matches. If rootView is not a ViewGroup, every lookup returns null and clearTextTextView,
      // the first id, is reported.
      TextView clearTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearTextTextView == null) {
        break missingId;
      }

      id = R.id.contentEditText;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.contentTitleDetailTextView;
      TextView contentTitleDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleDetailTextView == null) {
        break missingId;
      }

      id = R.id.contentTitleTextView;
      TextView contentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.starPointTextView;
      TextView starPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (starPointTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.uploadImageButton;
      Button uploadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageButton == null) {
        break missingId;
      }

      id = R.id.uploadImageDetailTextView;
      TextView uploadImageDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageDetailTextView == null) {
        break missingId;
      }

      id = R.id.uploadImageTitleTextView;
      TextView uploadImageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageTitleTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, even though every child was found.
      return new CommunityRepairBinding((ConstraintLayout) rootView, clearTextTextView,
          contentEditText, contentTitleDetailTextView, contentTitleTextView, recyclerView,
          starPointTextView, submitButton, uploadImageButton, uploadImageDetailTextView,
          uploadImageTitleTextView);
    }
    // getResourceName turns the int id into its full resource name for the message. Because the
    // block exits at the first null, a layout missing both contentEditText and submitButton
    // reports only contentEditText, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
