/*
 * A form row with a label, an optional required marker and an edit field, built from one of two
 * layouts depending on alignment. The attribute constructor reads
 * CustomRowStyleable.textIntoEditRow by index and sets the label, hint, input type, IME options,
 * background and marker. The plain constructor uses the right-aligned layout and sets none of
 * these.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norladex.cloudCommunity.CustomRowStyleable;
import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

public class TextIntoEditTextRow extends LinearLayout {

    private TextView fieldTextView;
    private TextView requiredSignTextView;
    public EditText fieldEditText;

    public TextIntoEditTextRow(Context context) {
        super(context);
        initViews(context, false);
    }

    public TextIntoEditTextRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray styleAttributes = theme.obtainStyledAttributes(attrs, CustomRowStyleable.textIntoEditRow, 0, 0);
        try {
            // Index 6 is read first because it decides which layout is inflated, and the other
            // views exist only after initViews.
            boolean leftAligned = styleAttributes.getBoolean(6, false);
            initViews(context, leftAligned);

            //首先获取初始化layout一些参数,不包括可编辑值
            String textIntoEditTitle = styleAttributes.getString(1);
            fieldTextView.setText(textIntoEditTitle);
            String placeHolder = styleAttributes.getString(2);
            // An unset input type falls back to plain text, and unset IME options fall back to 0.
            int inputType = styleAttributes.getInt(3, InputType.TYPE_CLASS_TEXT);
            int ime = styleAttributes.getInt(4, 0);
            fieldEditText.setHint(placeHolder);
            fieldEditText.setGravity(leftAligned? Gravity.CENTER_VERTICAL|Gravity.LEFT: Gravity.CENTER_VERTICAL|Gravity.RIGHT);
            fieldEditText.setInputType(inputType);
            fieldEditText.setImeOptions(ime);

            // With no background attribute the id is 0, which removes any background.
            int customRowBackgroundColor = styleAttributes.getResourceId(0, 0);
            setBackgroundResource(customRowBackgroundColor);

            boolean requiredSign = styleAttributes.getBoolean(5, false);
            requiredSignTextView.setVisibility(requiredSign? VISIBLE:GONE);

        } finally {
            // Recycled in finally, so the TypedArray is returned even if applying an attribute
            // throws.
            styleAttributes.recycle();
        }
    }

    private void initViews(Context context, boolean leftAligned) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The left layout is chosen for left alignment, and the constructor sets the edit text's
        // gravity to match.
        int resourceId = leftAligned ? R.layout.text_into_edit_left : R.layout.text_into_edit_right;
        View view = inflater.inflate(resourceId, this);
        fieldTextView = view.findViewById(R.id.fieldTextView);
        requiredSignTextView = view.findViewById(R.id.requiredSignTextView);
        fieldEditText = view.findViewById(R.id.fieldEditText);
    }
}
