/*
 * Shows a cancelable two-row menu, save image then share, and reports the tapped row's index to a
 * listener. populateFeatures builds the rows from ImageFeature values, then setupListeners walks
 * the container's children to attach click handlers. Listeners must therefore be attached after
 * the rows exist. The cancel button and root view dismiss without a choice.
 */
package com.norladex.cloudCommunity.dialog.PostType.SubPages;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norladex.communityPlus.R;

import app.ui.dialog.PostTypeDialog;

public class PostDetailImageDialog extends PostTypeDialog {
    private Context context;
    private ImageFeatureListener refreshInterface;
    private static final String TYPE_SAVE = "SAVE";
    private static final String TYPE_SHARE = "SHARE";

    public PostDetailImageDialog(Context context) {
        super(context);
    }

    public PostDetailImageDialog(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }

    public interface ImageFeatureListener {
        public void onFeatureSelected(int index);
    }

    /**
     * Only this constructor sets the listener; with the other constructors a feature tap neither
     * reports nor dismisses.
     */
    public PostDetailImageDialog(Context context, String bundleId, ImageFeatureListener refreshInterface) {
        super(context, R.style.Custom2Dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.context = context;
        this.refreshInterface = refreshInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_set_post_type);
        super.onCreate(savedInstanceState);
        setCancelable(true);
        bindViews();
        initFeatures();
        setupListeners();
    }

    public void initFeatures() {
        postTypeTextView.setVisibility(View.GONE);
        populateFeatures();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRootClick(View v) {
        dismiss();
    }

    private void onFeatureClick(int index, View view) {
        // Without a listener the tap is ignored and the dialog stays open.
        if (refreshInterface != null) {
            refreshInterface.onFeatureSelected(index);
            dismiss();
        }
    }

    public void populateFeatures() {
        String optionString;
        // The reported index is the position in this array, so 0 means save and 1 means share;
        // reordering the array changes what callers receive.
        ImageFeature[] imageFeatureArray = {ImageFeature.SAVE, ImageFeature.SHARE};

        // Clearing the container leaves only these rows, all TextViews, which is what the cast in
        // setupListeners expects.
        typeContainer.removeAllViews();

        for (int i = 0; i < imageFeatureArray.length; i++) {
            optionString = getStringById(imageFeatureArray[i].getStringId());
            TextView optionTextView = new TextView(context);
            // With two rows, only the second row gets the separator line.
            if (i != 0) {
                optionTextView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_post_type_dialog_line, null));
            }
            optionTextView.setGravity(Gravity.CENTER);
            optionTextView.setText(optionString);
            optionTextView.setTextSize(20);
            optionTextView.setPadding(0, 40, 0, 40);
            optionTextView.setTextColor(getContext().getResources().getColor(R.color.dialog_blue_color));
            optionTextView.setTag(optionString);
            typeContainer.addView(optionTextView);
        }
    }

    public void setupListeners() {
        cancelButton.setOnClickListener((view) -> onCancelClick(view));
        rootView.setOnClickListener((view) -> onRootClick(view));

        for (int i = 0; i < typeContainer.getChildCount(); i++) {
            TextView optionTextView = (TextView) typeContainer.getChildAt(i);
            // Copied to a final local so each lambda keeps its own row index.
            final int index = i;
            optionTextView.setOnClickListener((view) -> onFeatureClick(index, view));
        }
    }

    /**
     * Pairs each feature with its label string id and a type string.
     */
    public enum ImageFeature {
        SAVE(R.string.save_image, TYPE_SAVE),
        SHARE(R.string.share, TYPE_SHARE);

        int stringId;
        String type;

        ImageFeature(int stringId, String type) {
            this.stringId = stringId;
            this.type = type;
        }

        public int getStringId() {
            return stringId;
        }

        public String getType() {
            return type;
        }
    }
}
