/*
 * Drives a view's enabled state from a text field; only afterTextChanged acts.
 */
package com.norladex.cloudCommunity.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Enables the button while the watched field holds text other than blanks, and disables it again
 * when the field is emptied.
 */
class ButtonEnablingTextWatcher(private val button: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // isNullOrBlank treats null and whitespace-only text alike, so typing only spaces keeps
        // the button disabled.
        button.isEnabled = !s.isNullOrBlank()
    }
}
