/*
 * Base for view-binding screens: it sets the binding's root as the content and creates a local
 * broadcast manager. It also sets up an optional toolbar and one shared exit action, and offers
 * helpers for toasts, dialogs, a single progress dialog and animated navigation. initToolbar picks
 * a ToolbarAction from toolbarFinishActivityMap by the navigation icon id. That one action then
 * serves system back, the toolbar home item and goBack. The progress dialog lives in one field:
 * show reuses it, hide dismisses and clears it, and onDestroy dismisses any dialog left open.
 */
package com.norladex.cloudCommunity.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.Toolbar;
import app.binding.ToolbarBinding;
import app.binding.ToolbarTitleBinding;

import app.util.DeviceInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.utils.ToolbarHelper;
import com.norladex.communityPlus.R;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

/**
 * Base activity for screens built on a view binding. onCreate sets the binding's root as content,
 * then calls initData, setupToolbar and initViews in that order. Both back and toolbar home
 * run toolbarFinishActivity.
 */
public abstract class BaseActivityViewBinding extends AppCompatActivity {

  protected LocalBroadcastManager broadcastManager = null;
  protected ProgressDialog progressDialog = null;
  protected ToolbarHelper toolBarHelper;
  /**
   * Sentinel meaning "leave the toolbar's navigation icon alone". Field initializers run in
   * textual order, so this already holds -1 when the map's initializer below uses it as a key.
   */
  protected int NOT_SET_TOOL_BAR_ICON = -1;

  // navigation icon -> action run on back / home
  protected HashMap<Integer, ToolbarAction> toolbarFinishActivityMap = new HashMap<Integer, ToolbarAction>() {
    {
      // Keys are the same int a subclass passes to initToolbar as closeOrBackNavigationIcon.
      put(R.drawable.ic_nav_close, new ExitWithKeyboardAction());
      put(R.drawable.ic_nav_back_alt, new FinishActivityAction());
      // With no icon set, leaving the screen is a plain finish, without hiding the keyboard or a
      // slide animation.
      put(NOT_SET_TOOL_BAR_ICON, new FinishActivityAction());
    }
  };

  /**
   * Default until initToolbar runs, so back still finishes on screens that never call it.
   */
  private ToolbarAction toolbarFinishActivity = new FinishActivityAction();

  //CONSTRUCT ---------------------------------------------------------------

  abstract protected void setupToolbar();
  abstract protected void initViews();
  // Most screens read nothing from their intent and have no data to load before their views.
  protected void initIntent() {
  }
  protected void initData() {
  }
  abstract protected ViewBinding getViewBinding();

  //PRIVATE ---------------------------------------------------------------

  private void initBroadcastManager(){
    broadcastManager = LocalBroadcastManager.getInstance(this);
  }

  //PUBLIC ---------------------------------------------------------------

  public void hideKeyboard() {
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Both binding overloads hand their toolbar and title view to the private initToolbar, so either
   * toolbar layout gets the same setup and exit action.
   */
  protected void initToolbar(ToolbarTitleBinding binding, String title, int closeOrBackNavigationIcon) {
    initToolbar(binding.toolbar, binding.mTitleTextView, title, closeOrBackNavigationIcon);
  }

  protected void initToolbar(ToolbarBinding binding, String title, int closeOrBackNavigationIcon) {
    initToolbar(binding.toolbar, binding.mTitleTextView, title, closeOrBackNavigationIcon);
  }

  /**
   * Makes the toolbar the action bar with its built-in title and up arrow turned off, so only
   * titleTextView shows text. It sets the icon unless it is NOT_SET_TOOL_BAR_ICON, then picks the
   * exit action for that icon.
   */
  private void initToolbar(Toolbar toolbar, TextView titleTextView, String title, int closeOrBackNavigationIcon) {
    this.toolBarHelper = new ToolbarHelper().setToolBar(toolbar).setToolbarTitleTextView(titleTextView);
    setSupportActionBar(toolbar);
    titleTextView.setText(title);
    if (closeOrBackNavigationIcon != NOT_SET_TOOL_BAR_ICON) {
      toolbar.setNavigationIcon(closeOrBackNavigationIcon);
    }
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    // An icon id that is not a map key, such as a screen-specific drawable, gets null here and
    // falls back to ExitWithKeyboardAction, so the exit action is never left null.
    this.toolbarFinishActivity = this.toolbarFinishActivityMap.get(closeOrBackNavigationIcon);
    if (this.toolbarFinishActivity == null) {
      this.toolbarFinishActivity = new ExitWithKeyboardAction();
    }
  }

  /**
   * Shows a centered short toast in white 16sp text on a dark background. When the toast has no
   * view or no message TextView to restyle, it shows the plain long toast from showToast instead.
   */
  public void showStyledToast(int messageId) {
    Toast toast = Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    View toastView = toast.getView();
    TextView textView = toastView != null ? toastView.<TextView>findViewById(android.R.id.message) : null;
    if (textView == null) {
      showToast(messageId);
      return;
    }
    textView.setTextSize(16);
    textView.setTextColor(ContextCompat.getColor(this, R.color.white_color));
    toast.getView().setBackgroundResource(R.drawable.bg_black_toast_plus1);
    toast.show();
  }

  public void showToast(int messageId) {
    Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
  }

  /**
   * A "dialog" handle type shows a confirm dialog whose button label is extraData.iconTxt; any
   * other type shows errorMessage as a toast. Exceptions from either path are dropped. For any
   * non-null result, finally hides the progress dialog; a null result returns before that, so
   * nothing is hidden.
   */
  public void handleError(ServiceConstants.ErrorHandler result) {
    if (result == null) {
      return;
    }
    try {
      switch (result.getErrorHandleType()) {
        case "dialog":
          showDialog("", result.errorMessage, result.extraData.iconTxt, null);
          break;
        default:
          showToast(result.errorMessage);
          break;
      }
    } catch (Exception ignored) {
    } finally {
      hideProgressDialog();
    }
  }

  /**
   * An empty message shows nothing, so callers may pass "" to stay silent; the message itself must
   * not be null.
   */
  public void showToast(String message) {
    if (message.length() > 0) {
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
  }

  public void showDialog(String title, String message, String okButton, ButtonCallback callback) {
    ActivityUtilsKt.showConfirmDialog(this, title, message, okButton, callback);
  }

  /**
   * Uses the button_cancel string as the cancel label and leaves the dialog cancelable.
   */
  public void showYesNoDialog(String title, String message, String okButton, ButtonCallback callback) {
    String cancelButton = getString(R.string.button_cancel);
    showYesNoDialog(title, message, okButton, cancelButton, callback);
  }

  public void showYesNoDialog(String title, String message, String okButton, String cancelButton, ButtonCallback callback) {
    boolean cancelable = true;
    showYesNoDialogWithCancel(title, message, okButton, cancelButton, cancelable, callback);
  }

  /**
   * Logs creation, clicks and cancels to Crashlytics under the dialog's hex hash code, so one
   * dialog's lines can be matched. Any exception while building or showing it is dropped, and no
   * dialog appears.
   */
  public void showYesNoDialogWithCancel(String title, String message, final String okButton, final String cancelButton, boolean cancelable, final ButtonCallback callback) {
    try {
      final Dialog dialog = new Dialog(this, R.style.Custom2Dialog);
      FirebaseCrashlytics.getInstance().log("showYesNoDialog @" + Integer.toHexString(dialog.hashCode()) + ", Title:" + title + ", message:" + message);
      dialog.setCancelable(cancelable);
      dialog.setContentView(R.layout.show_dialog);
      RelativeLayout rootView = (RelativeLayout) dialog.findViewById(R.id.rootView);
      Button cancelButtonView = (Button) dialog.findViewById(R.id.cancelButton);
      Button okButtonView = (Button) dialog.findViewById(R.id.okButton);
      TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
      TextView messageTextView = (TextView) dialog.findViewById(R.id.messageTextView);

      DeviceInfo deviceInfo = DeviceInfo.getInstance(this);
      // The card is 80% of the screen width, for example 1080 * 8 / 10 = 864. Multiplying first
      // matters, because 8 / 10 alone is 0 in integer math.
      rootView.getLayoutParams().width = deviceInfo.screenWidth * 8 / 10;

      // An empty cancel label gives a one-button dialog; an empty title below hides the title row.
      if (cancelButton.isEmpty()) {
        cancelButtonView.setVisibility(View.GONE);
      } else {
        cancelButtonView.setVisibility(View.VISIBLE);
      }

      if (title.isEmpty()) {
        titleTextView.setVisibility(View.GONE);
      } else {
        titleTextView.setVisibility(View.VISIBLE);
      }

      // Each button dismisses the dialog before calling back, so the dialog is already gone when
      // onConfirm or onCancel runs. A null callback just closes it.
      cancelButtonView.setOnClickListener(v -> {
              FirebaseCrashlytics.getInstance().log("showYesNoDialog @" + Integer.toHexString(dialog.hashCode()) + ", click " + cancelButton);
              dialog.dismiss();
              if (callback != null) {
                callback.onCancel();
              }
            }
      );

      okButtonView.setOnClickListener(v -> {
              FirebaseCrashlytics.getInstance().log("showYesNoDialog @" + Integer.toHexString(dialog.hashCode()) + ", click " + okButton);
              dialog.dismiss();
              if (callback != null) {
                callback.onConfirm();
              }
            }
      );

      titleTextView.setText(title);
      messageTextView.setText(message);
      okButtonView.setText(okButton);
      cancelButtonView.setText(cancelButton);
      // Cancelling by the back key, allowed only when cancelable, just dismisses; neither
      // onConfirm nor onCancel is called.
      dialog.setOnCancelListener(dialogInterface -> {
            FirebaseCrashlytics.getInstance().log("showYesNoDialog @" + Integer.toHexString(dialogInterface.hashCode()) + ", canceled");
            dialogInterface.dismiss();
          }
      );
      dialog.setCancelable(cancelable);
      dialog.show();

    } catch (Exception ignored) {
    }
  }

  /**
   * Finishes with the closing screen sliding out to the right; startActivityWithAnimation is the
   * matching entry slide from the right.
   */
  public void exitWithAnimation() {
    finish();
    overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);
  }

  public void startActivityWithAnimation(Intent intent) {
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration);
  }

  @Override
  public void startActivity(Intent intent) {
    // Only delegates to the platform, so every start helper here goes through one override.
    super.startActivity(intent);
  }

  public void startActivityWithSlideUp(Intent intent) {
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold_with_duration);
  }

  public void startActivityForResultWithAnimation(Intent intent, int requestCode) {
    startActivityForResult(intent, requestCode);
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration);
  }

  /**
   * Hides the keyboard before finish, while the focused view still has its window token.
   */
  protected void finishWithKeyboardHide() {
    hideKeyboard();
    finish();
    overridePendingTransition(R.anim.hold_with_duration, R.anim.slide_out_to_right);
  }

  /**
   * Only one progress dialog exists at a time. If one is already showing, the message argument is
   * ignored and only its cancelable flag changes. Any exception is dropped.
   */
  public void showProgressDialog(boolean cancelable, int message) {
    try {
      if (progressDialog == null) {
        progressDialog = ProgressDialog.show(this, "", getString(message));
        FirebaseCrashlytics.getInstance().log("showProgressDialog @" + Integer.toHexString(progressDialog.hashCode()) + ", text:" + getString(message) + ", cancelable:" + cancelable);
      }
      progressDialog.setCancelable(cancelable);
    } catch (Exception ignored) {
    }
  }

  public void showProcessing() {
    showProcessing(true);
  }

  public void showProcessing(boolean cancelable) {
    showProgressDialog(cancelable, R.string.processing);
  }

  public ToolbarHelper getToolbarHelper() {
    return toolBarHelper;
  }

  // The end of loading, as the presenters in contract ask for it.
  public void dismissLoading() {
    hideProgressDialog();
  }

  public void hideProgressDialog() {

    // Clearing the field lets the next showProgressDialog create a fresh dialog; with no dialog
    // showing this does nothing.
    if (progressDialog != null) {
      FirebaseCrashlytics.getInstance().log("hideProgressDialog @" + Integer.toHexString(progressDialog.hashCode()));
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  //LIFE CYCLE ---------------------------------------------------------------

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // getViewBinding must return an inflated binding here, since its root becomes the content
    // before any init hook runs.
    setContentView(getViewBinding().getRoot());
    initBroadcastManager();
    // initIntent runs before initData, so extras are read before data loading, and both run before
    // the toolbar and views are built.
    initIntent();
    initData();
    setupToolbar();
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Dismisses a dialog still open as the activity ends, dropping any error, before handing over
    // to super.
    if (progressDialog != null) {
      try {
        progressDialog.dismiss();
        progressDialog = null;
      } catch (Exception ignored) {
      }
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    this.toolbarFinishActivity.execute();
  }

  /** Leaves the screen the way the toolbar's back or close icon does. */
  public void goBack() {
    this.toolbarFinishActivity.execute();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item is reported as handled by returning true, so non-home items never reach
    // super.
    if(item.getItemId() == android.R.id.home){
      this.toolbarFinishActivity.execute();//BACK or CLOSE
    }
    return true;
  }

  class FinishActivityAction implements ToolbarAction {
    @Override
    public void execute() {
      // Plain finish with the default transition.
      finish();
    }
  }

  class ExitWithKeyboardAction implements ToolbarAction {
    @Override
    public void execute() {
      // Hides the keyboard, then slides the screen out to the right.
      finishWithKeyboardHide();
    }
  }

  interface ToolbarAction {
    void execute();
  }

  /**
   * Used by the dialog helpers: onConfirm runs for the ok button and onCancel for the cancel
   * button.
   */
  public interface ButtonCallback {
    void onConfirm();

    void onCancel();
  }
}
