/*
 * Maps an already-inflated view tree with a ConstraintLayout root to eighteen typed child
 * references, including a nested ToolbarBinding for an included toolbar. The only factory is bind,
 * so this class never inflates or attaches anything; the caller supplies the view. bind walks the
 * ids in alphabetical field order, stops at the first absent view and throws with its resource
 * name. When all views are present, it returns an instance whose fields all belong to the tree
 * under getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class DiagnosticsSettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView appVersionTextView;

  /**
   * botDivider, timeDivider and topDivider are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  public final View botDivider;

  public final TextView currentTimeTextView;

  public final TextView deviceModelTextView;

  public final Button fixIssueButton;

  public final TextView idTextView;

  public final ImageView internetDisableImageView;

  public final TextView internetStatusTextView;

  public final TextView notificationSettingTextView;

  public final TextView osVersionTextView;

  public final Button testNotificationButton;

  /**
   * A ConstraintLayout Group whose visibility is applied to each view it references, rather than a
   * container holding those views.
   */
  public final Group testNotificationGroup;

  public final LinearLayout testNotificationResultContainer;

  public final TextView testNotificationTitle;

  public final View timeDivider;

  public final TextView timerTextView;

  /**
   * A nested binding rather than a View. The toolbar's root and its own children are reached
   * through this object's getRoot and fields.
   */
  public final ToolbarBinding toolbar;

  public final View topDivider;

  private DiagnosticsSettingsBinding(ConstraintLayout rootView,
      TextView appVersionTextView, View botDivider,
      TextView currentTimeTextView, TextView deviceModelTextView,
      Button fixIssueButton, TextView idTextView,
      ImageView internetDisableImageView, TextView internetStatusTextView,
      TextView notificationSettingTextView, TextView osVersionTextView,
      Button testNotificationButton, Group testNotificationGroup,
      LinearLayout testNotificationResultContainer,
      TextView testNotificationTitle, View timeDivider,
      TextView timerTextView, ToolbarBinding toolbar, View topDivider) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.botDivider = botDivider;
    this.currentTimeTextView = currentTimeTextView;
    this.deviceModelTextView = deviceModelTextView;
    this.fixIssueButton = fixIssueButton;
    this.idTextView = idTextView;
    this.internetDisableImageView = internetDisableImageView;
    this.internetStatusTextView = internetStatusTextView;
    this.notificationSettingTextView = notificationSettingTextView;
    this.osVersionTextView = osVersionTextView;
    this.testNotificationButton = testNotificationButton;
    this.testNotificationGroup = testNotificationGroup;
    this.testNotificationResultContainer = testNotificationResultContainer;
    this.testNotificationTitle = testNotificationTitle;
    this.timeDivider = timeDivider;
    this.timerTextView = timerTextView;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout root itself, because lookups never match rootView and the final
   * cast requires a ConstraintLayout. This is the single entry point, since no inflate overload
   * exists.
   */
  public static DiagnosticsSettingsBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name the missing one
    int id;
    missingId: {
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.botDivider;
      View botDivider = ViewBindings.findChildViewById(rootView, id);
      if (botDivider == null) {
        break missingId;
      }

      id = R.id.currentTimeTextView;
      TextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = R.id.deviceModelTextView;
      TextView deviceModelTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelTextView == null) {
        break missingId;
      }

      id = R.id.fixIssueButton;
      Button fixIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (fixIssueButton == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.internetDisableImageView;
      ImageView internetDisableImageView = ViewBindings.findChildViewById(rootView, id);
      if (internetDisableImageView == null) {
        break missingId;
      }

      id = R.id.internetStatusTextView;
      TextView internetStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (internetStatusTextView == null) {
        break missingId;
      }

      id = R.id.notificationSettingTextView;
      TextView notificationSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingTextView == null) {
        break missingId;
      }

      id = R.id.osVersionTextView;
      TextView osVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (osVersionTextView == null) {
        break missingId;
      }

      id = R.id.testNotificationButton;
      Button testNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationButton == null) {
        break missingId;
      }

      id = R.id.testNotificationGroup;
      Group testNotificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationGroup == null) {
        break missingId;
      }

      id = R.id.testNotificationResultContainer;
      LinearLayout testNotificationResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationResultContainer == null) {
        break missingId;
      }

      id = R.id.testNotificationTitle;
      TextView testNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationTitle == null) {
        break missingId;
      }

      id = R.id.timeDivider;
      View timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // children are resolved by ToolbarBinding.bind next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before topDivider is checked. If topDivider is then missing,
      // this nested binding is dropped and the exception names topDivider.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. The toolbar field stores the nested binding, not the raw
      // toolbar View.
      return new DiagnosticsSettingsBinding((ConstraintLayout) rootView, appVersionTextView,
          botDivider, currentTimeTextView, deviceModelTextView, fixIssueButton, idTextView,
          internetDisableImageView, internetStatusTextView, notificationSettingTextView,
          osVersionTextView, testNotificationButton, testNotificationGroup,
          testNotificationResultContainer, testNotificationTitle, timeDivider, timerTextView,
          binding_toolbar, topDivider);
    }
    // Names only the first missing id in the order above. If rootView is not a ViewGroup, every
    // lookup is null and appVersionTextView is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
