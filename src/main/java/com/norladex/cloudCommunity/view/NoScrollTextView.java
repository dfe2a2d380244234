/*
 * A TextView that never scrolls its own content and puts a cleared selection back at the start of
 * the text.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoScrollTextView extends AppCompatTextView {

  public NoScrollTextView(final Context context, final AttributeSet attrs,
                          final int defStyle) {
    super(context, attrs, defStyle);
  }

  public NoScrollTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollTextView(final Context context) {
    super(context);
  }

  @Override
  protected void onSelectionChanged(final int selStart, final int selEnd) {
    // When either end is -1 there is no selection; the superclass is skipped and the cursor is set
    // to position 0, but only when the text is Spannable.
    if (selStart != -1 && selEnd != -1) {
      super.onSelectionChanged(selStart, selEnd);
    } else {
      final CharSequence text = this.getText();
      if (text instanceof Spannable) {
        Selection.setSelection((Spannable) text, 0, 0);
      }
    }
  }

  /**
   * An empty override, so every scroll request made through scrollTo is ignored and the content
   * stays at its origin.
   */
  @Override
  public void scrollTo(final int x, final int y) {
  }
}
