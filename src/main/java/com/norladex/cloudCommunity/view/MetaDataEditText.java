/*
 * An EditText that tells a listener when the user pastes through the text context menu. The
 * superclass performs the menu action first, so the pasted text is already in the field when
 * onPasteRequested runs; other menu ids pass through with their result unchanged.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MetaDataEditText extends AppCompatEditText {

    public static interface EditLongListener {
        void onPasteRequested();
    }

    private EditLongListener editLongListener;

    public MetaDataEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MetaDataEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetaDataEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean result = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.paste:
                notifyPaste();
                break;
        }

        return result;
    }

    private void notifyPaste() {
        if (this.editLongListener != null) {
            this.editLongListener.onPasteRequested();
        }
    }

    /**
     * Passing null stops paste notifications.
     */
    public void setEditLongListener(EditLongListener listener) {
        this.editLongListener = listener;
    }
}
