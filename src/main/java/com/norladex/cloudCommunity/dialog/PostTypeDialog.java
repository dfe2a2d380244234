/*
 * Lets the user pick a photo source from a list of ImageSource options and reports the pick to an
 * OptionSelectListener. The options are built as tappable TextViews inside the base dialog's
 * typeContainer, and the list defaults to camera then album. onCreate sets the layout before the
 * base onCreate, binds the base views, then fills the options and hooks up the cancel and outside
 * taps. Every option tap calls the listener chosen by the option's type code and then dismisses.
 */
package com.norladex.cloudCommunity.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.Post.PostEnums;
import com.norladex.communityPlus.R;

public class PostTypeDialog extends app.ui.dialog.PostTypeDialog {
    private PostEnums.ImageSource[] optionArray;
    private Context context;
    private OptionSelectListener selectOptionInterface;

    /**
     * Passing no options gives an empty array and so an empty list; the two-argument constructor
     * supplies camera then album.
     */
    public PostTypeDialog(Context context, OptionSelectListener selectOptionInterface, PostEnums.ImageSource... optionArray) {
        super(context, R.style.Custom2Dialog);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        this.context = context;
        this.selectOptionInterface = selectOptionInterface;
        this.optionArray = optionArray;
    }

    public PostTypeDialog(Context context, OptionSelectListener selectOptionInterface) {
        this(context, selectOptionInterface, PostEnums.ImageSource.CAMERA,
            PostEnums.ImageSource.ALBUM);
    }

    private void onOptionClicked(int position, View view) {
        // Type codes 0, 1 and 2 call the camera, album and other callbacks. Any other code, or a
        // null listener, leaves the tap with only dismiss.
        switch (optionArray[position].getType()) {
            case 0:
                if (selectOptionInterface != null) {
                    selectOptionInterface.onCameraSelected();
                }
                break;
            case 1:
                if (selectOptionInterface != null) {
                    selectOptionInterface.onAlbumSelected();
                }
                break;
            case 2:
                if (selectOptionInterface != null) {
                    selectOptionInterface.onOtherSelected();
                }
                break;
        }
        dismiss();
    }

    public void populateOptions() {
        postTypeTextView.setVisibility(View.VISIBLE);
        postTypeTextView.setText(context.getResources().getString(R.string.please_select_source_of_photos));
        // Removing the existing views first lets populateOptions run again without duplicating
        // rows.
        typeContainer.removeAllViews();
        for (int i = 0; i < optionArray.length; i++) {
            String option = getStringById(optionArray[i].getStringId());
            TextView optionTextView = new TextView(context);
            optionTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_post_type_dialog_line));
            styleOptionText(optionTextView, option);
            // Copied into an effectively final local because the lambda cannot capture the
            // changing loop variable i.
            int position = i;
            optionTextView.setOnClickListener(view -> onOptionClicked(position, view));
            typeContainer.addView(optionTextView);
        }
    }

    private void onCancelButtonClick(View view) {
        dismiss();
    }

    private void onOutsideClick(View view) {
        dismiss();
    }

    public void bindListeners() {
        cancelButton.setOnClickListener(this::onCancelButtonClick);
        // A tap on rootView closes the dialog the same way cancel does.
        rootView.setOnClickListener(this::onOutsideClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate, and bindViews runs after both, so the base
        // view fields are looked up in this layout.
        setContentView(R.layout.dialog_set_post_type);
        super.onCreate(savedInstanceState);

        // Lets the back key dismiss the dialog as well.
        setCancelable(true);

        bindViews();
        populateOptions();
        bindListeners();
    }

    /**
     * At most one method is called per option tap, selected by the option's type code.
     */
    public interface OptionSelectListener {
        void onCameraSelected();

        void onAlbumSelected();

        void onOtherSelected();
    }
}
