/*
 * Builds two Material dialogs on an AppCompatActivity from inflated view bindings: a list of
 * tappable text options with a close row, and a title and message dialog with an optional
 * phone-number field. Each dialog is shown first, and the listeners created afterwards capture the
 * returned AlertDialog so any of them can dismiss it. In the phone dialog, checkPhoneValid both
 * shows the error live while the user types and decides whether OK goes through. The okClick
 * callback runs before the dialog is dismissed.
 */
package com.norladex.cloudCommunity.reward.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.DialogInputBinding
import app.binding.OptionsDialogBinding
import app.util.DeviceInfo
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.norladex.cloudCommunity.utils.StringValidator
import com.norladex.cloudCommunity.utils.resolveAttrResourceId
import com.norladex.cloudCommunity.utils.resolveColorAttr
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norladex.communityPlus.R

/** Shows options dialog with custom action buttons */
fun AppCompatActivity.showOptionsDialog(title: String, options: List<Pair<String, () -> Unit>>) {
  val binding = OptionsDialogBinding.inflate(LayoutInflater.from(this))
  binding.tvTitle.text = title

  val dialog =
      MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog)
          .setView(binding.root)
          .show()
  // Vertical padding of 12 dp, converted to pixels, applied to the top and bottom of every option
  // row and of the close row.
  val padding = DeviceInfo.getInstance(this).intDpToPx(12)

  // Add option views with their corresponding actions
  options.forEach { (optionText, action) ->
    val optionView =
        MaterialTextView(this).apply {
          text = optionText
          setTextAppearance(
              this@showOptionsDialog.resolveAttrResourceId(
                  R.attr.textAppearanceBodyMedium))
          setTextColor(this@showOptionsDialog.resolveColorAttr(R.attr.colorPrimary))
          // The option's action runs first and the dialog is dismissed afterwards, so the action
          // executes while the dialog is still showing.
          setOnClickListener { onOptionSelected(action, dialog) }
          setPadding(0, padding, 0, padding)
        }
    binding.llContainer.addView(optionView)
  }

  // Add close button
  val closeButton =
      MaterialTextView(this).apply {
        setText(R.string.button_close)
        setTextAppearance(
            this@showOptionsDialog.resolveAttrResourceId(R.attr.textAppearanceBodyMedium))
        // The close row uses colorOnSurface instead of the options' colorPrimary, and it only
        // dismisses without running any action.
        setTextColor(this@showOptionsDialog.resolveColorAttr(R.attr.colorOnSurface))
        setOnClickListener { dismissDialog(dialog) }
        setPadding(0, padding, 0, padding)
      }
  binding.llContainer.addView(closeButton)
}

private fun onOptionSelected(action: () -> Unit, dialog: AlertDialog) {
  action()
  dialog.dismiss()
}

private fun dismissDialog(dialog: AlertDialog) {
  dialog.dismiss()
}

/** Shows phone input dialog with validation */
fun AppCompatActivity.showPhoneInputDialog(
    title: String,
    msg: String,
    showInput: Boolean,
    defaultInput: String = "",
    okClick: (String) -> Unit = {},
) {
  val binding = DialogInputBinding.inflate(LayoutInflater.from(this))
  binding.tvTitle.text = title
  // An empty msg hides tvMsg completely rather than leaving a blank text line.
  binding.tvMsg.visibility = if (msg.isNotEmpty()) View.VISIBLE else View.GONE
  binding.tvMsg.text = msg
  binding.vgInput.visibility = if (showInput) View.VISIBLE else View.GONE
  // The default text is set before the watcher is attached, so a prefilled value is not validated
  // and shows no error until the user edits it.
  binding.editText.setText(defaultInput)

  // Add text change listener for phone number validation
  if (showInput) {
    binding.editText.addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

          override fun afterTextChanged(s: Editable?) {
            val phoneInput = s.toString()
            checkPhoneValid(phoneInput, binding.vgInput)
          }
        }
    )
  }

  val dialog =
      MaterialAlertDialogBuilder(this, R.style.CustomAlertDialog)
          .setView(binding.root)
          .show()

  // Handle OK button click with validation
  binding.btnOk.setOnClickListener { onPhoneOkClicked(binding, showInput, okClick, dialog) }

  binding.btnCancel.setOnClickListener { onPhoneCancelClicked(dialog) }
}

/**
 * Returns true and clears the error only when s has at least 10 characters and
 * StringValidator.isMobilePhone accepts it. Null, empty or shorter input, such as a 9-character
 * string, gets the same format error without the validator being called.
 */
private fun AppCompatActivity.checkPhoneValid(s: String?, tilPhone: TextInputLayout): Boolean {
  return if (s.isNullOrEmpty() || s.length < 10) {
    tilPhone.error = getString(R.string.prompt_wrong_phone_format2)
    false
  } else {
    if (!StringValidator.isMobilePhone(s)) {
      tilPhone.error = getString(R.string.prompt_wrong_phone_format2)
      false
    } else {
      tilPhone.error = null
      true
    }
  }
}

private fun AppCompatActivity.onPhoneOkClicked(
    binding: DialogInputBinding,
    showInput: Boolean,
    okClick: (String) -> Unit,
    dialog: AlertDialog,
) {
  val enterInput = binding.editText.text?.toString()
  if (showInput) {
    // On invalid input the dialog stays open with the error shown. The null check only satisfies
    // the type, since checkPhoneValid already rejects null.
    if (checkPhoneValid(enterInput, binding.vgInput) && enterInput != null) {
      okClick(enterInput)
      dialog.dismiss()
    }
  } else {
    // With the field hidden, the text is never read or validated, and okClick always receives an
    // empty string.
    okClick("")
    dialog.dismiss()
  }
}

private fun onPhoneCancelClicked(dialog: AlertDialog) {
  dialog.dismiss()
}
