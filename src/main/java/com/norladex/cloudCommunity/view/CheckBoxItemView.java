/*
 * A row view that inflates a checkbox layout, labels the checkbox from a string resource and
 * stores a tag string on it that the caller supplies.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.norladex.communityPlus.R;

public class CheckBoxItemView extends RelativeLayout {

    private CheckBox checkBox;


    public CheckBoxItemView(Context context, int resourceId, String tag) {
        super(context);
        initView(context, resourceId, tag);
    }

    private void initView(Context context, int resourceId, String tag) {
        LayoutInflater.from(context).inflate(R.layout.item_view_checkbox, this);
        this.checkBox = (CheckBox) findViewById(R.id.checkBox);


        String text = context.getString(resourceId);
        this.checkBox.setText(text);
        // The tag lets code that holds only the CheckBox, through getCheckBox, tell which item it
        // belongs to.
        this.checkBox.setTag(tag);
    }

    public CheckBox getCheckBox() {
        return this.checkBox;
    }

}
