/*
 * Search input screen for village posts. Pressing Enter after typing, or tapping a saved keyword
 * tag, opens VillagePostSearchResultActivity with that keyword and saves non-empty keywords
 * through PostSearchViewModel. The view model is built lazily over a KeywordRepository backed by
 * the local database, and its keywordList LiveData redraws the tag row whenever it changes. Clicks
 * and searches are logged through GaTrackHelper with a fixed function name and, where there is
 * one, the keyword.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.SearchListBinding
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.model.villagePost.getDatabase
import com.norladex.cloudCommunity.repository.KeywordRepository
import com.norladex.cloudCommunity.utils.RepositoryViewModelFactory
import com.norladex.cloudCommunity.view.PlaceItemView
import com.norladex.cloudCommunity.viewModel.PostSearchViewModel
import com.norladex.communityPlus.R
import analytics.GaTrackHelper

class VillagePostSearchActivity : BaseActivityViewBinding() {

    companion object { const val TAG = "VillagePostSearchActivity" }

    lateinit var binding: SearchListBinding
    /**
     * Lazy, so the database and the ViewModelProvider lookup wait until first access, which is the
     * observer binding in onCreate after super.onCreate.
     */
    val viewModel: PostSearchViewModel by lazy { createViewModel(this) }

    // override 시작
    override fun initIntent() {}

    override fun initViews() {
        binding.searchEditText.hint = getString(R.string.village_post_search_hint)
    }

    override fun getViewBinding(): SearchListBinding {
        return binding
    }
    // override 끝

    override fun onBackPressed() {
        exitWithAnimation()
    }

    // lifecycle 시작
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SearchListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setupListeners()
        bindViewModelObservers()
    }
    // lifecycle 끝

    // setup 시작
    override fun setupToolbar() {}

    private fun setupListeners() {
        binding.cancelTextView.setOnClickListener { onCancelClicked(this) }
        binding.searchEditText.setOnKeyListener { view, keyCode, event -> onSearchKey(this, view, keyCode, event) }
    }
    // setup 끝

    // bind 시작
    private fun bindViewModelObservers() {
        viewModel.keywordList.observe(this) { showSearchTags(this, it) }
    }
    // bind 끝

    private fun showSearchTags(activity: VillagePostSearchActivity, list: List<String>?) {
        // The container is cleared before each redraw so tags from an earlier list are not shown
        // twice.
        activity.binding.searchTagsContainer.removeAllViews()
        for (keyword in list!!) {
            val searchTagsContainer = activity.binding.searchTagsContainer
            val view = PlaceItemView(activity)
            view.titleTextView.text = keyword
            // Only the title line is used; the detail line of PlaceItemView is hidden for keyword
            // tags.
            view.detailTextView.visibility = View.GONE
            view.setOnClickListener { onTagClicked(view, keyword, activity) }
            searchTagsContainer.addView(view)
        }
    }

    private fun onTagClicked(view: PlaceItemView, keyword: String, activity: VillagePostSearchActivity) {
        GaTrackHelper.logUserAction(view.context, UserActionLog().setFuncName("vbs_record_click").setKwInside(keyword))
        activity.search(keyword)
    }

    private fun onCancelClicked(activity: VillagePostSearchActivity) {
        GaTrackHelper.logUserAction(activity, UserActionLog().setFuncName("vbs_cancel_click"))
        activity.exitWithAnimation()
    }

    // Enter key down starts a search with the typed text
    private fun onSearchKey(activity: VillagePostSearchActivity, view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down half of Enter triggers a search, so one press searches once; returning
        // false leaves the key event to its default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            val keyWord = activity.binding.searchEditText.text.toString()
            GaTrackHelper.logUserAction(activity, UserActionLog().setFuncName("vbs_search_input").setKwInside(keyWord))
            activity.search(keyWord)
        }
        return false
    }

    private fun search(keyWord: String) {
        val intent = Intent(this, VillagePostSearchResultActivity::class.java)
        intent.putExtra("keyword", keyWord)
        startActivityWithAnimation(intent)
        // Writing the keyword back into the field makes a tapped tag appear as if it were typed;
        // an empty keyword still opens the results screen but is not saved.
        binding.searchEditText.setText(keyWord)
        if (keyWord.length > 0) {
            viewModel.saveKeyword(keyWord)
        }
    }

    private fun createViewModel(activity: VillagePostSearchActivity): PostSearchViewModel {
        val database = getDatabase(activity, TAG)
        val repository = KeywordRepository(database.getKeywordDao())
        // The activity is the ViewModelStoreOwner, so the same PostSearchViewModel instance is
        // returned for this activity's store across configuration changes.
        return ViewModelProvider(activity, RepositoryViewModelFactory(repository)).get(PostSearchViewModel::class.java)
    }
}
