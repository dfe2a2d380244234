/*
 * Binds the five children of fragment_community_repair_record, whose root is a ConstraintLayout,
 * into final fields: a swipe-refresh container, a RecyclerView and three views named for an empty
 * state. inflate creates the tree detached, optionally adds it to the given parent, then calls
 * bind. bind checks the ids in declaration order and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class CommunityRepairRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no children itself; setting its visibility applies that
   * visibility to every view it references in the layout.
   */
  public final Group noDataGroup;

  public final ImageView noDataImageView;

  public final TextView noDataTextView;

  public final RecyclerView recordRecyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private CommunityRepairRecordBinding(ConstraintLayout rootView,
      Group noDataGroup, ImageView noDataImageView,
      TextView noDataTextView, RecyclerView recordRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noDataGroup = noDataGroup;
    this.noDataImageView = noDataImageView;
    this.noDataTextView = noDataTextView;
    this.recordRecyclerView = recordRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommunityRepairRecordBinding inflate(LayoutInflater inflater) {
    // A null parent with false returns the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static CommunityRepairRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout root rather than the parent. A non-null
    // parent still lends its layout params.
    View root = inflater.inflate(R.layout.fragment_community_repair_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommunityRepairRecordBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name the missing one
    int id;
    missingId: {
      id = R.id.noDataGroup;
      Group noDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDataGroup == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.recordRecyclerView;
      RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root cast still fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new CommunityRepairRecordBinding((ConstraintLayout) rootView, noDataGroup,
          noDataImageView, noDataTextView, recordRecyclerView, swipeRefreshLayout);
    }
    // Only the first missing id in the order above is named. For example, with noDataImageView and
    // swipeRefreshLayout both absent, the message cites noDataImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
