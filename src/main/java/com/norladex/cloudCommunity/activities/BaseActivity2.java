/*
 * Base for the app's screens. onCreate inflates the layout named by getLayoutResId, makes it the
 * content view and wires a view with id toolbar into a ToolbarHelper, which three getters return.
 * At most one progress dialog is kept in progressDialog: showProgressDialogWithText creates it,
 * and hideLoading or onDestroy drops it. It also offers helpers for toasts, slide transitions, the
 * soft keyboard, list and confirm dialogs, error display and string lookup. The keyboard helpers
 * rely on managers set in onCreate, so they must not run before it.
 */
package com.norladex.cloudCommunity.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import analytics.GaTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.dialog.MessageDialog;
import com.norladex.cloudCommunity.main.MainComposeActivity;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.utils.DictionaryHelper;
import com.norladex.cloudCommunity.utils.ToolbarHelper;
import com.norladex.communityPlus.R;

import java.util.List;

import kotlin.Unit;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseActivity2 extends AppCompatActivity {

    // Screens name their layout by getLayoutResId or by getLayoutId; the first falls back to the second.
    protected int getLayoutResId() {
        return getLayoutId();
    }

    /**
     * The default of 0 names no layout, so a screen that overrides neither getter gives onCreate
     * nothing valid to inflate.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected View contentView;
    /**
     * Sentinel for initToolbar's navIconResId: passing -1 leaves the navigation icon and its click
     * handler as they were.
     */
    protected int NOT_SET_TOOL_BAR_ICON = -1;
    protected ToolbarHelper toolBarHelper;

    protected LocalBroadcastManager broadcastManager = null;
    protected ProgressDialog progressDialog = null;
    protected InputMethodManager inputMethodManager = null;
    protected Handler handler = new Handler();
    /**
     * Default text of showLoading and showProgressDialog; the field is not final, so a screen can
     * point it at another string.
     */
    protected int R_String_processing = R.string.processing;

    public interface DialogActionCallback {
        void onConfirm();
        void onCancel();
    }

    public interface OnItemClickListener {
        void onItemClick(int selectIndex);
    }


    public ToolbarHelper getToolBarHelper() {
        return toolBarHelper;
    }

    /**
     * The layout flags let the content draw under the status bar, and the transparent colour lets
     * that content show through it.
     */
    protected void setTransparentStatusBar() {
        Window window = getWindow();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    protected void initToolbar(Toolbar toolbar, String title, int navIconResId) {
        if (toolbar == null) {
            return;
        }
        // Only the first call builds the helper and makes this toolbar the action bar, with its
        // built-in title and up arrow turned off; later calls, even with another toolbar, only
        // change the icon and the title.
        if (toolBarHelper == null) {
            TextView tv = toolbar.findViewById(R.id.mTitleTextView);
            toolBarHelper = new ToolbarHelper().setToolBar(toolbar).setToolbarTitleTextView(tv);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
        // With the sentinel nothing is set; any other value installs that icon, and tapping it
        // finishes the screen.
        if (navIconResId == NOT_SET_TOOL_BAR_ICON) {
        }else{
            toolbar.setNavigationIcon(navIconResId);
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        }
        toolbar.setTitle(title);
    }

    /**
     * A plain finish: unlike closePage, it neither hides the keyboard nor plays the slide-out
     * transition.
     */
    private void onNavigationClick(View v) {
        finish();
    }

    private void initManagers() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    private void setupToolbar() {
        // Runs for every screen; when the layout has no view with id toolbar, findViewById gives
        // null, initToolbar returns at once and toolBarHelper stays null.
        initToolbar((Toolbar)findViewById(R.id.toolbar), "", NOT_SET_TOOL_BAR_ICON);
    }

    protected void hideKeyboardAndFinish() {
        hideKeyboard();
        finish();
        //go back with animation
        overridePendingTransition(R.anim.hold_with_duration, R.anim.slide_out_to_right);
    }

    public void hideKeyboard() {
        View view = ((ViewGroup)getWindow().getDecorView());
        // inputMethodManager stays null until onCreate has run initManagers, so this must not be
        // called earlier; flag 0 asks for no special hide mode.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void toggleKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void showMessage(String msg) {
        // An empty msg shows no toast; msg must not be null, since length() is called on it.
        if (msg.length() > 0) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showToastResId(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    public void startActivityFromBottom(Intent intent) {
        // overridePendingTransition must follow startActivity directly; its first resource
        // animates the entering screen and its second animates this one.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold_with_duration);
    }

    public void startActivityFromRight(Intent intent) {
        startActivity(intent);
        //go to new page with animation
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration);
    }

    public void startActivityForResultFromRight(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration);
    }

    public void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);
    }

    public void showLoading() {
        showProgressDialog(true);
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialogWithText(cancelable, R_String_processing);
    }

    /**
     * Reuses one dialog: its text is set only when it is created, so a second call with another
     * stringResId keeps the first text and only updates cancelable. Any exception here is
     * swallowed.
     */
    public void showProgressDialogWithText(boolean cancelable, int stringResId) {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, "", getResources().getString(stringResId));
                // A Crashlytics breadcrumb; the hex hash code pairs this entry with the matching
                // hideProgressDialog entry.
                FirebaseCrashlytics.getInstance().log("showProgressDialog @" + Integer.toHexString(progressDialog.hashCode()) + ", text:" + getString(stringResId) + ", cancelable:" + cancelable);
            }
            progressDialog.setCancelable(cancelable);
        }catch (Exception ex) {
        }
    }

    public void hideLoading() {
        if (progressDialog != null) {
            FirebaseCrashlytics.getInstance().log("hideProgressDialog @" + Integer.toHexString(progressDialog.hashCode()));
            progressDialog.dismiss();
            // Cleared so the next show creates a fresh dialog instead of reusing a dismissed one.
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initManagers();
        contentView = getLayoutInflater().inflate(getLayoutResId(), null, false);
        setContentView(contentView);
        // Runs after setContentView, because the toolbar is looked up in the content that was just
        // set.
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed; any failure while
        // doing so is ignored.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            }catch (Exception ex) {
            }
        }
        super.onDestroy();
    }

    public boolean hasCameraPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true at once for a valid user. Otherwise it shows the prompt, logs the event and
     * returns false without waiting for the user's choice.
     */
    public boolean checkLoginOrPrompt() {
        if (LoginUser.getInstance().isValidUser()) {
            return true;
        }
        BaseActivity2 self = this;
        new ConfirmDialog.Builder(this)
                .setTitle(getString(R.string.login_msg))
                .setMessage("")
                .setOkButtonText(getString(R.string.go_to_register))
                .setCancelButtonText(getString(R.string.button_cancel))
                .setOkClickEvent(() -> self.startSignupFlow())
                .build()
                .showIfStarted(this);
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("signup_or_login"));
        return false;
    }

    /**
     * Returns Unit because the confirm dialog takes a Kotlin lambda for its OK action.
     */
    private Unit startSignupFlow() {
        GaTrackHelper.logUserAction(
            this.getApplicationContext(),
            new UserActionLog().setFuncName("sol_signup_click")
        );
        Intent intent = MainComposeActivity.createEventRegisterIntent(this);
        // Request code 1 is the value onActivityResult will receive with the sign-up screen's
        // result.
        startActivityForResult(intent, 1);
        return Unit.INSTANCE;
    }

    /**
     * The listener gets which, the index of the tapped row; selectedIndex only scrolls the list
     * and does not mark a choice.
     */
    public void showListDialog(List<String> options, int selectedIndex, OnItemClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems( options.toArray(new CharSequence[options.size()]), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickListener.onItemClick(which);
            }
        });
        AlertDialog alert = builder.create();
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Back or an outside touch closes the dialog without calling onClickListener.
                dialog.dismiss();
            }
        });
        alert.show();
        // Set after show, once the dialog has built its list view.
        alert.getListView().setSelection(selectedIndex);
    }

    /**
     * A null handler returns before the try, so the loading dialog stays on screen. Otherwise the
     * finally block always hides it, even when building the message dialog throws.
     */
    public void showError(ServiceConstants.ErrorHandler errorHandler) {
        if (errorHandler == null) {
            return;
        }
        try {
            String errorHandleType = errorHandler.getErrorHandleType();
            // Only the type "dialog" gets a MessageDialog, with extraData.iconTxt as its button
            // text. Any other type becomes a toast, which shows nothing for an empty message. A
            // null type throws inside the switch, and the exception is swallowed.
            switch (errorHandleType) {
                case "dialog":
                    new MessageDialog.Builder(this)
                            .setMessage(errorHandler.errorMessage)
                            .setOkText(errorHandler.extraData.iconTxt)
                            .build()
                            .showIfStarted(this);
                    break;
                default:
                    showMessage(errorHandler.errorMessage);
            }
        }catch (Exception ex) {
        }finally {
            hideLoading();
        }
    }

    public String getLocalizedString(String key) {
        DictionaryHelper dictionaryHelper = DictionaryHelper.getInstance();
        String s = dictionaryHelper.getValue(key);
        // The dictionary wins. Only a key it lacks falls back to the string resource of the same
        // name, whose text is returned as is.
        if (s == null) {
            String packageName = getPackageName();
            // An unknown key gives identifier 0, and getString then throws.
            return getString(getResources().getIdentifier(key, "string", packageName));
        }
        // Turns the two characters backslash and n into a line break, so a stored a\nb comes back
        // as two lines.
        return s.replace("\\n", "\n");
    }

    /**
     * Callback for showConfirmDialog: onConfirm runs for the OK button, onCancel for the cancel
     * button.
     */
    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Returns the same helper as getToolBarHelper and getTitleBar; it is null when the layout has
     * no toolbar.
     */
    public ToolbarHelper getToolbarHelper() {
        return toolBarHelper;
    }

    public ToolbarHelper getTitleBar() {
        return toolBarHelper;
    }

    /**
     * Closes the screen the way its back arrow does: keyboard hidden, slide out to the right.
     */
    public void closePage() {
        hideKeyboardAndFinish();
    }

    // Back from the screen, by the system back or the toolbar's home item: as closePage.
    public void goBack() {
        hideKeyboardAndFinish();
    }

    public void showToast(int resId) {
        showToastResId(resId);
    }

    // The view side of the presenters in contract: a message, an error, the end of loading.
    public void showMessageRes(int resId) {
        showToastResId(resId);
    }

    public void handleError(ServiceConstants.ErrorHandler errorHandler) {
        showError(errorHandler);
    }

    public void dismissLoading() {
        hideLoading();
    }

    /**
     * A two-button dialog; the callback hears which button was pressed. Back or an outside touch
     * only closes it, when cancelable.
     */
    public void showConfirmDialog(String title, String message, String okText, String cancelText,
                                  boolean cancelable, ConfirmCallback callback) {
        new ConfirmDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setOkButtonText(okText)
                .setCancelButtonText(cancelText)
                .setCancelable(cancelable)
                .setOkClickEvent(() -> confirmed(callback))
                .setCancelClickEvent(() -> cancelled(callback))
                .build()
                .showIfStarted(this);
    }

    /**
     * Adapters from ConfirmCallback to the Unit-returning lambdas that ConfirmDialog takes;
     * callback must not be null when a button is pressed.
     */
    private kotlin.Unit confirmed(ConfirmCallback callback) {
        callback.onConfirm();
        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit cancelled(ConfirmCallback callback) {
        callback.onCancel();
        return kotlin.Unit.INSTANCE;
    }

}
