/*
 * Base dialog whose subclasses set a layout and then call bindViews, which fills the public view
 * fields from the ids rootView, typeContainer, cancelButton and postTypeTextView.
 * applyStatusBarInset lays a coloured bar, as tall as the status bar, across the top of the window
 * and lets the content make room for it. styleOptionText formats a TextView as a centred entry.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norladex.communityPlus.R;

public abstract class PostTypeDialog extends Dialog {
    public ViewGroup rootView;
    public LinearLayout typeContainer;
    public Button cancelButton;
    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    public Context context;
    public TextView postTypeTextView;

    public PostTypeDialog(final Context context, final int theme) {
        super(context, theme);
        this.context = context;
    }
    
    /**
     * Looks up the platform dimen status_bar_height. getIdentifier returns 0 when that dimen is
     * absent, so the result falls back to 0 and the bar gets no height.
     */
    private int getStatusBarHeight(final Context context) {
        final Resources res = context.getResources();
        int result = 0;
        final int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    /**
     * Must run after the content view is set. Before that, or for any id missing from the layout,
     * the matching field is null.
     */
    public void bindViews() {
        this.rootView = (ViewGroup)this.findViewById(R.id.rootView);
        this.typeContainer = (LinearLayout)this.findViewById(R.id.typeContainer);
        this.cancelButton = (Button)this.findViewById(R.id.cancelButton);
        this.postTypeTextView = (TextView)this.findViewById(R.id.postTypeTextView);
    }
    
    public String getStringById(final int resId) {
        return this.getContext().getString(resId);
    }
    

    public void applyStatusBarInset() {
        final Window window = this.getWindow();
        // Translucent status bar; a coloured view of status bar height is laid over it
        window.addFlags(67108864);
        final ViewGroup decorView = (ViewGroup)window.getDecorView();
        final View statusBarView = new View(window.getContext());
        // -1 is MATCH_PARENT, so the bar spans the full width; its height is the status bar height
        // in pixels.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.getStatusBarHeight(window.getContext()));
        // 48 is Gravity.TOP, which pins the bar to the top of the decor view.
        params.gravity = 48;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundResource(R.color.status_color);
        // Each call adds another bar, so this should run once per dialog.
        decorView.addView(statusBarView);
        // 16908290 is android.R.id.content. Its first child is the layout that was set, and that
        // child is absent if no content view was set.
        final ViewGroup mContentView = (ViewGroup)window.findViewById(16908290);
        final View view = mContentView.getChildAt(0);
        if (view != null) {
            // Fitting system windows pads the content below the status bar, so the added bar does
            // not cover it.
            view.setFitsSystemWindows(true);
        }
    }
    
    /**
     * Size 20 is in sp, while the padding of 40 above and below is in pixels. The text is also
     * stored as the view's tag, so it can be read back from the view.
     */
    public void styleOptionText(final TextView textView, final String text) {
        // 17 is Gravity.CENTER.
        textView.setGravity(17);
        textView.setText(text);
        textView.setTextSize(20.0f);
        textView.setPadding(0, 40, 0, 40);
        textView.setTextColor(this.getContext().getResources().getColor(R.color.dialog_blue_color));
        textView.setTag(text);
    }

    public PostTypeDialog(final Context context) {
        super(context);
    }
}
