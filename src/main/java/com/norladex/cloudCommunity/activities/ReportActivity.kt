/*
 * A feedback form screen collects name, phone, optional email, free text and one or more checked
 * issue types, then sends them as JSON through userService2. onCreate runs four steps in order: it
 * reads the extras, binds the views and builds the checkboxes, wires the listeners, and prefills
 * the fields. The prefill step reads loginUser, so that property must be assigned before it runs.
 * Sending goes from validation to a confirm dialog, then to submitReport, and ends in
 * reportHandler, which clears part of the form on success.
 */
package com.norladex.cloudCommunity.activities

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.model.EnvironmentInfo
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.view.CheckBoxItemView
import com.norladex.communityPlus.R
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject

class ReportActivity : BaseActivity() {

  lateinit var userService2: UserService2
  private val checkBoxList: MutableList<CheckBoxItemView> = mutableListOf()
  private var nameEditText: EditText? = null
  private var phoneEditText: EditText? = null
  private var emailEditText: EditText? = null
  private var contentEditText: EditText? = null
  private var sendButton: TextView? = null
  private var closeImageView: ImageView? = null
  private var feedbackTypeTextView: TextView? = null
  private var problemTextView: TextView? = null
  private var checkBoxContainer: LinearLayout? = null
  lateinit var loginUser: LoginUser
  private var lastClickBackTime: Long = 0L
  private var orderNo: String? = ""
  private var billNo: String? = ""

  override fun getLayoutResId(): Int {
    return R.layout.activity_report
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    readIntentExtras()
    initViews()
    setListeners()
    populateViews()
  }

  override fun onBackPressed() {
    val now = System.currentTimeMillis()
    // Leaving takes two back presses no more than 180000 ms (3 minutes) apart. The first press
    // compares against 0 and always shows the toast. A second press 100 s later closes the page,
    // while one 200 s later only shows the toast again and restarts the window.
    if (now - lastClickBackTime < (3 * 60000L)) {
      closePage()
    } else {
      Toast.makeText(this, R.string.again_to_leave, Toast.LENGTH_SHORT).show()
      lastClickBackTime = now
    }
  }

  private fun setListeners() {
    // The button is turned off and on again within this same handler, so it is usable again as
    // soon as the dialog appears. reportHandler also turns it back on.
    sendButton!!.setOnClickListener { view ->
      sendButton!!.isClickable = false
      if (validateInput()) {
        // pop up confirm dialog
        showConfirmDialog()
      } else {
        hideLoading()
      }
      sendButton!!.isClickable = true
    }
    closeImageView!!.setOnClickListener { view -> closePage() }
    contentEditText!!.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        //解决滚动条和EditText共存的情况
        v!!.parent.requestDisallowInterceptTouchEvent(true)
        // Masking with ACTION_MASK removes the pointer-index bits, so only the action code is
        // compared. Returning false lets the EditText handle the touch itself.
        if ((event!!.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
          v.parent.requestDisallowInterceptTouchEvent(false)
          return true
        }
        return false
      }
    })
  }

  private fun showConfirmDialog() {
    ConfirmDialog.Builder(this)
      .setMessage(getString(R.string.report_content_dialog_confirm_msg))
      .setOkClickEvent {
        // The loading indicator is hidden again in reportHandler once the service calls back.
        showLoading()
        submitReport(buildReportJson())
      }
      .build()
      .showIfStarted(this)
  }

  private fun buildReportJson(): JSONObject {
    val name = nameEditText!!.text.toString()
    val phone = phoneEditText!!.text.toString()
    val content = contentEditText!!.text.toString()
    val email = emailEditText!!.text.toString()
    val json = JSONObject()
    // If a put throws, the object keeps the keys added so far and is still returned. The message
    // content goes under the key "text".
    try {
      json.put("name", name)
      json.put("phone", phone)
      json.put("text", content)
      json.put("types", getSelectedTypes())
      json.put("email", email)
      json.put("envInfo", EnvironmentInfo.getEnvInfo())
    } catch (ex: Exception) {
    }
    return json
  }

  private fun validateInput(): Boolean {
    // Checks run in display order and stop at the first failure, so only one message appears. For
    // example, with a name entered and a blank phone, only the phone message is shown. Email is
    // never checked.
    return when {
      isBlank(nameEditText) -> {
        showFieldError(nameEditText, R.string.report_name)
        false
      }
      isBlank(phoneEditText) -> {
        showFieldError(phoneEditText, R.string.report_phone)
        false
      }
      isNoneChecked() -> {
        val msg = String.format(getString(R.string.necessary_edittext_empty),
          getString(R.string.report_type))
        showMessage(msg)
        false
      }
      isBlank(contentEditText) -> {
        showFieldError(contentEditText, R.string.report_content)
        false
      }
      else -> true
    }
  }

  /**
   * A null field counts as blank, and so does text made only of spaces or control characters.
   */
  private fun isBlank(mEditText: EditText?) =
    mEditText?.text?.toString()?.trim { it <= ' ' }?.isEmpty() ?: true

  private fun isNoneChecked(): Boolean =
    !checkBoxList.any { v -> v.checkBox.isChecked }

  private fun showFieldError(field: EditText?, fieldNameId: Int) {
    val msg = String.format(getString(R.string.necessary_edittext_empty),
      getString(fieldNameId))
    showMessage(msg)
    field!!.requestFocus()
    toggleKeyboard()
  }

  private fun getSelectedTypes(): JSONArray {
    val checkTypes: MutableList<String> = mutableListOf()
    checkBoxList.forEach { cb ->
      if (cb.checkBox.isChecked)
        checkTypes.add(cb.checkBox.tag.toString())
    }
    // The list's toString gives text such as "[post, payment]", which is parsed as a JSON array.
    // If parsing fails, an empty array is sent.
    return try {
      JSONArray(checkTypes.toString())
    } catch (ex: Exception) {
      JSONArray()
    }
  }

  protected open fun initViews() {
    feedbackTypeTextView = findViewById(R.id.feedbackTypeTextView)
    problemTextView = findViewById(R.id.problemTextView)
    nameEditText = findViewById(R.id.nameEditText)
    phoneEditText = findViewById(R.id.phoneEditText)
    emailEditText = findViewById(R.id.emailEditText)
    contentEditText = findViewById(R.id.contentEditText)
    sendButton = findViewById(R.id.sendButton)
    closeImageView = findViewById(R.id.closeImageView)
    // The third argument is the tag that getSelectedTypes sends in "types". The order of these
    // calls sets the order the boxes appear on screen.
    checkBoxList.add(CheckBoxItemView(this, R.string.type_timeline, "post"))
    checkBoxList.add(CheckBoxItemView(this, R.string.type_system, "system"))
    checkBoxList.add(CheckBoxItemView(this, R.string.type_payment, "payment"))
    checkBoxList.add(CheckBoxItemView(this, R.string.type_account, "account"))
    checkBoxList.add(CheckBoxItemView(this, R.string.type_other, "other"))
    checkBoxContainer = findViewById(R.id.checkBoxContainer)
    addCheckBoxes()
  }

  private fun addCheckBoxes() {
    checkBoxList.forEach { v -> checkBoxContainer!!.addView(v) }
  }

  private fun submitReport(params: JSONObject) {
    userService2.submitFeedback(params, ::reportHandler)
  }

  /**
   * On failure the error is only logged, and the user sees no message.
   */
  private fun reportHandler(success: Boolean, result: Any?, eh: ServiceConstants.ErrorHandler) {
    sendButton!!.isClickable = true // Enable send button
    hideLoading()
    if (success) {
      showToast(R.string.thanks_for_reporting)
      clearForm()
    } else
      Logger.d(eh.errorMessage)
  }

  /**
   * Name and phone are kept, because they may have been filled in from loginUser.
   */
  private fun clearForm() {
    emailEditText!!.text.clear()
    contentEditText!!.text.clear()
    checkBoxList.forEach { v -> v.checkBox.isChecked = false }
  }

  private fun selectCheckBox(checkboxText: String) {
    for (cb in checkBoxList) {
      // The box is matched by its label text, and only the first match is checked.
      if (cb.checkBox.text.equals(checkboxText)) {
        cb.checkBox.isChecked = true
        break
      }
    }
  }

  protected open fun readIntentExtras() {
    intent?.let { i: Intent ->
      if (i.hasExtra("orderNo")) orderNo = i.getStringExtra("orderNo")
      if (i.hasExtra("billNo")) billNo = i.getStringExtra("billNo")
    }
  }

  protected open fun populateViews() {
    if (loginUser.isValidUser) {
      nameEditText!!.setText(loginUser.fullName)
      phoneEditText!!.setText(loginUser.phone)
    }
    feedbackTypeTextView!!.text = getLocalizedString("description_of_feedback_type")
    problemTextView!!.text = getLocalizedString("description_of_problem")

    // Without an order number, nothing more is prefilled. With one, the payment box is checked and
    // the content gets a note built from orderNo and billNo.
    if (orderNo!!.isEmpty()) return

    val checkboxText = getString(R.string.type_payment)
    selectCheckBox(checkboxText)
    contentEditText!!.setText(getString(R.string.payment_issue_report_note, orderNo, billNo))
  }
}
