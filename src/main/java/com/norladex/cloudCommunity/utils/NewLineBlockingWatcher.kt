/*
 * Strips every line break from an EditText as it is typed or pasted, shows a toast, and puts the
 * cursor back at the edit start that beforeTextChanged recorded; typing Enter at position 5 leaves
 * the cursor at 5.
 */
package com.norladex.cloudCommunity.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import com.norladex.communityPlus.R

class NewLineBlockingWatcher(private val editText: EditText) : TextWatcher {
    private var cursorPosition = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        cursorPosition = start
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val context = editText.context
        if (s.toString().contains("\n")) {
            Toast.makeText(context, context.getString(R.string.new_line_disable),
                Toast.LENGTH_SHORT).show()
            val newStyleString = s.toString().replace("\n", "")
            // Detaching around setText stops the watcher from reacting to its own replacement
            // text.
            editText.removeTextChangedListener(this)
            editText.setText(newStyleString)
            editText.addTextChangedListener(this)
            try {
                editText.setSelection(cursorPosition)
            }
            catch (e: Throwable) {
                // Falls back to 0 when the recorded position lies beyond the new text.
                editText.setSelection(0)
            }
        }
    }
}
