/*
 * Shows the images returned by userService2.getUserAvatars in a grid and hands the one the user
 * taps back to the calling activity. onCreate runs the setup in a fixed order: views, toolbar,
 * grid with adapter and icon request, then the click binding. A tap returns the chosen FileObject
 * and finishes; back and the home button finish without setting a result.
 */
package com.norladex.cloudCommunity.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.adapter.FileImageAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import norvalio.norladex.lib.view.Dynamicgrid.ExtendedDynamicGridView;

public class SelectDefaultIconActivity extends InjectedSelectDefaultIconActivity {

    /**
     * Package-visible and never assigned in this class; it must be non-null before setupGridView
     * calls it.
     */
    UserService2 userService2;

    private FileImageAdapter adapter;
    private ExtendedDynamicGridView gridView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_default_icon;
    }

    protected void findViews() {
        gridView = findViewById(R.id.gridView);
    }

    protected void setupToolbar30() {
        getToolBarHelper().getToolbar().setTitle("");
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_back_alt);
        getToolBarHelper().getToolbar().setBackgroundColor(getResources().getColor(R.color.white_color));
        getToolBarHelper().setTitleText(getString(R.string.profile_icon_default));
        getToolBarHelper().getToolbarTitleTextView().setTextColor(getResources().getColor(R.color.black_text_color));
    }

    protected void configureWindow() {
    }

    protected void setupGridView() {
        adapter = new FileImageAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The untyped second callback argument is cast without a check to ArrayList<FileObject>
        // before it reaches onIconsLoaded.
        userService2.getUserAvatars((s, o, e) -> onIconsLoaded(s, (java.util.ArrayList<FileObject>) o, e));
    }

    /**
     * On success the list replaces the adapter's images; the error handler is dereferenced only on
     * failure.
     */
    private void onIconsLoaded(boolean success, ArrayList<FileObject> iconArrayList, ServiceConstants.ErrorHandler e) {
        if (success) {
            adapter.setImages(iconArrayList);
            adapter.notifyDataSetChanged();
        } else {
            showMessage(e.errorMessage);
        }
    }

    public void bindIconSelection() {
        adapter.setOnImageClickListener(this::finishWithIcon);
    }

    // Hands the chosen icon back to the caller and closes the screen.
    private void finishWithIcon(FileObject fileObject) {
        Intent data = new Intent();
        data.putExtra("EXTRA_FRAGMENT_ARG_EDIT_PHOTOS", fileObject);
        // -1 equals Activity.RESULT_OK, so the caller receives the icon under
        // EXTRA_FRAGMENT_ARG_EDIT_PHOTOS.
        setResult(-1, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        hideKeyboardAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViews must come before setupGridView, which uses gridView, and setupGridView before
        // bindIconSelection, which uses the adapter it creates; any other order throws a
        // NullPointerException.
        configureWindow();
        findViews();
        setupToolbar30();
        setupGridView();
        bindIconSelection();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to super, whose return value is
        // passed back.
        if (item.getItemId() == android.R.id.home)
            hideKeyboardAndFinish();

        return super.onOptionsItemSelected(item);
    }
}
