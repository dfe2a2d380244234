/*
 * Lets the user find a school by keyword and returns the chosen one to the calling screen as the
 * "school" extra with RESULT_OK. Searches start from the button or the keyboard's search action
 * and go to SearchPresenter, which is built with SchoolSearchService and this activity as its
 * SchoolCodeView. The search button's enabled state is shared by the view callbacks and the text
 * watcher. An empty field or a running search disables it, and a result or an error turns it back
 * on.
 */
package com.norladex.cloudCommunity.activities.ctbTuition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import analytics.GaTrackHelper

import app.binding.ActivityCtbSchoolListBinding

import contract.SchoolCodeView
import contract.SchoolSearchPresenter

import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.adapter.TuitionSchoolAdapter
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool
import com.norladex.cloudCommunity.mvpPresenter.SearchPresenter
import com.norladex.communityPlus.R

import app.tuition.SchoolSearchService

import androidx.core.content.ContextCompat

class CtbTuitionSchoolCodeListActivity : BaseActivityViewBinding(), SchoolCodeView {
    lateinit var binding: ActivityCtbSchoolListBinding
    private val presenter: SchoolSearchPresenter = SearchPresenter(this, SchoolSearchService())
    /**
     * Created on the first showResults and reused afterwards, so later searches only swap its
     * list.
     */
    private var adapter: TuitionSchoolAdapter? = null

    override fun initData() {
    }

    override fun initViews() {
    }

    /**
     * The search button stays disabled from here until showResults or handleError turns it back on.
     * Any new exit path must do the same.
     */
    override fun showSearching() {
        binding.searchSchoolCodeButton.isEnabled = false
        showProcessing(false)
    }

    /**
     * Only shows the keyword-too-short toast; any list already on screen stays as it is.
     */
    override fun clearResults() {
        showToast(R.string.ctb_tuition_key_word_too_short)
    }

    override fun getViewBinding() = binding

    // Tapping the right-hand compound drawable clears the field
    fun setupKeywordField(editText: EditText) {
        editText.setOnTouchListener { view, event ->
            val DRAWABLE_RIGHT = 2
            if (editText.compoundDrawables[DRAWABLE_RIGHT] != null) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Hit test on the drawable's area. For example, with right 1000, drawable
                    // width 48 and paddingRight 16, a touch with rawX of 936 or more clears the
                    // field.
                    if (event.rawX + editText.paddingRight >= (editText.right - editText.compoundDrawables[DRAWABLE_RIGHT].bounds.width())) {
                        editText.setText("")
                        // Returning true consumes the touch; returning false lets the EditText
                        // handle it normally.
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
    }

    override fun handleError(errorHandler: ServiceConstants.ErrorHandler?) {
        // The base class handles the error first; then the progress dialog is removed and search
        // is enabled again.
        super.handleError(errorHandler)
        hideProgressDialog()
        binding.searchSchoolCodeButton.isEnabled = true
    }

    override fun onBackPressed() {
        GaTrackHelper.logUserActionByFunc(this, "scs_back_click")
        // Logs the back action, then leaves through goBack instead of the default back handling.
        goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCtbSchoolListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        binding.searchSchoolCodeButton.setOnClickListener {
            GaTrackHelper.logUserActionByFunc(this, "scs_ok_click")
            hideKeyboard()
            // The keyboard is hidden before the query is sent, and the text goes to the presenter
            // untrimmed.
            presenter.searchKeyword(binding.schoolKeywordEditText.text.toString())
        }

        binding.schoolKeywordEditText.run {
            setupKeywordField(this)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val paddingRightDrawable = ContextCompat.getDrawable(this@CtbTuitionSchoolCodeListActivity, R.drawable.ic_search_clear)
                    // An empty field disables search; a null Editable leaves the button enabled.
                    binding.searchSchoolCodeButton.isEnabled = !(s != null && s.isEmpty())
                    if (s != null && s.isEmpty()) {
                        // An empty field gets only the left drawable, so the right-hand clear test
                        // in setupKeywordField can no longer match.
                        binding.schoolKeywordEditText.setCompoundDrawablesWithIntrinsicBounds(paddingRightDrawable, null, null, null)
                    } else {
                        val searchDrawable = ContextCompat.getDrawable(this@CtbTuitionSchoolCodeListActivity, R.drawable.ic_search_field)
                        binding.schoolKeywordEditText.setCompoundDrawablesWithIntrinsicBounds(paddingRightDrawable, null, searchDrawable, null)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the button, the keyboard search action logs no event and does not
                    // call hideKeyboard; returning true marks the action as handled.
                    presenter.searchKeyword(binding.schoolKeywordEditText.text.toString())
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                GaTrackHelper.logUserActionByFunc(this, "scs_back_click")
                goBack()
            }
        }
        // After goBack the call still falls through to the base implementation and returns its
        // result.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.ctb_tuition_school_code_toolbar_title), CtbTuitionSchoolCodeListActivity::class.java.simpleName)
    }

    override fun setupToolbar() {
        super.initToolbar(binding.toolbar, getString(R.string.ctb_tuition_school_code_toolbar_title), R.drawable.ic_nav_close)
    }

    override fun showResults(tuitionSchoolList: List<TuitionSchool>) {
        hideProgressDialog()
        binding.searchSchoolCodeButton.isEnabled = true
        binding.userActionSelectSchool.visibility = View.VISIBLE
        binding.schoolListRecyclerView.visibility = View.VISIBLE
        if (adapter == null) {
            // Selecting a school logs an event, puts the school into the result intent and leaves
            // with exitWithAnimation.
            adapter = TuitionSchoolAdapter(tuitionSchoolList) { tuitionSchool ->
                GaTrackHelper.logUserActionByFunc(this, "scs_select_school_click")
                val result = Intent()
                result.putExtra("school", tuitionSchool)
                setResult(Activity.RESULT_OK, result)
                exitWithAnimation()
            }
            binding.schoolListRecyclerView.adapter = adapter
        } else {
            // Later searches reuse the adapter and replace its data through setList.
            adapter?.setList(tuitionSchoolList)
        }
    }

}
