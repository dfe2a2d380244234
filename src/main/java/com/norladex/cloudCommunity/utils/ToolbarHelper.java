/*
 * Holds a toolbar and its title view for a screen; the setters return the helper so they chain,
 * and the short-named methods at the end read and write the same two fields.
 */
package com.norladex.cloudCommunity.utils;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class ToolbarHelper {
    protected Toolbar mToolBar;
    protected TextView toolbarTitleTextView;


    public Toolbar getToolBar() {
        return mToolBar;
    }

    public TextView getToolbarTitleTextView() {
        return toolbarTitleTextView;
    }

    public ToolbarHelper setToolBar(Toolbar mToolBar) {
        this.mToolBar = mToolBar;
        return this;
    }

    /**
     * Does nothing until a title view is set, so calling it early has no effect and the text is
     * not remembered.
     */
    public void setTitle(String title) {
        if (toolbarTitleTextView != null) {
            toolbarTitleTextView.setText(title);
        }
    }

    public ToolbarHelper setToolbarTitleTextView(TextView toolbarTitleTextView) {
        this.toolbarTitleTextView = toolbarTitleTextView;
        return this;
    }

    // The shorter names most screens use.
    public Toolbar getToolbar() {
        return mToolBar;
    }

    public TextView getTitleView() {
        return toolbarTitleTextView;
    }

    public void setTitleText(String title) {
        setTitle(title);
    }
}
