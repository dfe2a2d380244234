/*
 * Binds fragment_mail, a ConstraintLayout root with a RecyclerView list, a NoDataView and a
 * SwipeRefreshLayout. inflate passes the new root to bind, which finds the three children in
 * order. If any is missing, bind throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.NoDataView;
import com.norladex.communityPlus.R;

public final class FragmentMailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.mail_list; the field drops the underscore, so the id and field names differ.
   */
  public final RecyclerView mailList;

  /**
   * Looked up as the custom NoDataView type, so the view with id noDataContainer must be that
   * class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  public final NoDataView noDataContainer;

  public final SwipeRefreshLayout refreshLayout;

  private FragmentMailBinding(ConstraintLayout rootView, RecyclerView mailList,
      NoDataView noDataContainer, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.mailList = mailList;
    this.noDataContainer = noDataContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so root is the layout's own root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMailBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.mail_list;
      RecyclerView mailList = ViewBindings.findChildViewById(rootView, id);
      if (mailList == null) {
        break missingId;
      }

      id = R.id.noDataContainer;
      NoDataView noDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentMailBinding((ConstraintLayout) rootView, mailList, noDataContainer,
          refreshLayout);
    }
    // For example, if only refreshLayout is absent, the first two lookups pass, id holds
    // R.id.refreshLayout, and the message ends in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
