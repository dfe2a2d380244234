/*
 * Shows a full-screen, cancelable list of post categories and reports the tapped one through one
 * of two listener methods. postTypeStringId does double duty: it supplies the header text, and it
 * decides the route. When it equals the permission title string the choice goes to
 * onPermissionSelected, otherwise to onCategorySelected. Row taps, the cancel button and root taps
 * all dismiss.
 */
package com.norladex.cloudCommunity.dialog.PostType.SubPages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norladex.cloudCommunity.model.Post.PostCategory;
import com.norladex.communityPlus.R;

import app.ui.dialog.PostTypeDialog;

import java.util.ArrayList;

public class PostCategoryDialog extends PostTypeDialog {
    private ArrayList<PostCategory> postTypes = new ArrayList<PostCategory>();
    private PostCategoryListener refreshInterface;
    private int postTypeStringId;


    public PostCategoryDialog(Context context, ArrayList<PostCategory> postTypes, PostCategoryListener refreshInterface, int postTypeStringId) {
        super(context, R.style.Custom2Dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This sets the inherited context field, which populateCategories uses to create the rows.
        this.context = context;
        this.postTypes = postTypes;
        this.refreshInterface = refreshInterface;
        this.postTypeStringId = postTypeStringId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_set_post_type);
        super.onCreate(savedInstanceState);
        setCancelable(true);
        bindViews();
        populateCategories(postTypes);
        setupHeader();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRootClick(View view) {
        dismiss();
    }

    /**
     * Every row, including the first, gets the separator background and is labelled with the
     * category's name.
     */
    private void populateCategories(ArrayList<PostCategory> postTypes) {
        typeContainer.removeAllViews();
        String optionString;
        for (final PostCategory postType : postTypes) {
            optionString = postType.getCategoryName();
            TextView optionTextView = new TextView(context);
            optionTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_post_type_dialog_line));
            styleOptionText(optionTextView, optionString);
            optionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshInterface != null) {
                        // For example, opened with R.string.post_permission_title, a tap calls
                        // onPermissionSelected; any other id calls onCategorySelected, and both
                        // receive the id back.
                        if (postTypeStringId == R.string.post_permission_title) {
                            refreshInterface.onPermissionSelected(postTypeStringId, postType);
                        } else {
                            refreshInterface.onCategorySelected(postTypeStringId, postType);
                        }
                    }
                    // Dismiss happens whether or not a listener is set.
                    dismiss();
                }
            });
            typeContainer.addView(optionTextView);
        }
    }

    public void setupHeader() {
        // postTypeStringId must name a string resource, or getString throws
        // Resources.NotFoundException.
        postTypeTextView.setText(context.getResources().getString(postTypeStringId));
        cancelButton.setOnClickListener((view) -> onCancelClick(view));
        rootView.setOnClickListener((view) -> onRootClick(view));
        setOnCancelListener((dialog) -> dialog.dismiss());
    }

    @Override
    protected void onStart() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        applyStatusBarInset();
    }


    public interface PostCategoryListener {
        void onCategorySelected(int postTypeStringId, PostCategory category);

        void onPermissionSelected(int postTypeStringId, PostCategory category);
    }
}
