/*
 * Binds activity_ctb_school_list: a ConstraintLayout root with a keyword EditText, a RecyclerView,
 * a search Button, a toolbar and two TextViews. inflate passes the new root to bind, which
 * resolves the six children one at a time. It returns a holder only when every lookup succeeds.
 * The first absent id stops the walk, so later ids are never checked.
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

public final class ActivityCtbSchoolListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText schoolKeywordEditText;

  public final RecyclerView schoolListRecyclerView;

  public final Button searchSchoolCodeButton;

  public final ToolbarTitleBinding toolbar;

  public final TextView userActionSelectSchool;

  public final TextView userActionTextView;

  private ActivityCtbSchoolListBinding(ConstraintLayout rootView, EditText schoolKeywordEditText,
      RecyclerView schoolListRecyclerView, Button searchSchoolCodeButton, ToolbarTitleBinding toolbar,
      TextView userActionSelectSchool, TextView userActionTextView) {
    this.rootView = rootView;
    this.schoolKeywordEditText = schoolKeywordEditText;
    this.schoolListRecyclerView = schoolListRecyclerView;
    this.searchSchoolCodeButton = searchSchoolCodeButton;
    this.toolbar = toolbar;
    this.userActionSelectSchool = userActionSelectSchool;
    this.userActionTextView = userActionTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCtbSchoolListBinding inflate(LayoutInflater inflater) {
    // With a null parent, no layout params are created for the root and nothing is attached. Use
    // the three-argument form when the view goes into a container.
    return inflate(inflater, null, false);
  }

  public static ActivityCtbSchoolListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the layout root rather than the
    // parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.activity_ctb_school_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCtbSchoolListBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      // Lookups run in this order. If both this view and a later one are absent, only this id
      // appears in the exception.
      id = R.id.schoolKeywordEditText;
      EditText schoolKeywordEditText = ViewBindings.findChildViewById(rootView, id);
      if (schoolKeywordEditText == null) {
        break missingId;
      }

      id = R.id.schoolListRecyclerView;
      RecyclerView schoolListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (schoolListRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchSchoolCodeButton;
      Button searchSchoolCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (searchSchoolCodeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and then passed to ToolbarTitleBinding.bind, which wraps it in
      // that type's holder.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.userActionSelectSchool;
      TextView userActionSelectSchool = ViewBindings.findChildViewById(rootView, id);
      if (userActionSelectSchool == null) {
        break missingId;
      }

      id = R.id.userActionTextView;
      TextView userActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (userActionTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCtbSchoolListBinding((ConstraintLayout) rootView, schoolKeywordEditText,
          schoolListRecyclerView, searchSchoolCodeButton, binding_toolbar, userActionSelectSchool,
          userActionTextView);
    }
    // getResourceName turns the int id into its package:id/name form; for example, a failed
    // toolbar lookup gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
