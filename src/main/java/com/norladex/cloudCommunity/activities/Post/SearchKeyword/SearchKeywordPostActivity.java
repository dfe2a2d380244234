/*
 * Keeps a keyword history for searching posts and opens SearchPostListActivity with the chosen
 * keyword. onCreate finds the views and lists stored keywords as tappable rows. Enter on the
 * field, or a tap on a row, reaches startSearch, which saves the trimmed field text newest first
 * under this screen's own preferences key and launches with request code 13. On return,
 * onActivityResult may refill the field from a "keyword" extra, or clears it when cancelled, then
 * rebuilds the rows.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.GaTrackHelper;
import app.util.PrefsStore;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.view.PlaceItemView;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchKeywordPostActivity extends BaseActivity2 {

    /**
     * Preferences key for this screen's history, distinct from the key SearchInputActivity uses,
     * so the two lists stay apart.
     */
    protected final String PREF_HISTORY_STORES = "PREF_HISTORY_STORES";
    private EditText searchEditText;
    private TextView cancelTextView;
    private LinearLayout searchTagsContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_list;
    }

    protected void findViews() {
        searchEditText = findViewById(R.id.searchEditText);
        cancelTextView = findViewById(R.id.cancelTextView);
        searchTagsContainer = findViewById(R.id.searchTagsContainer);
    }

    protected void onViewsFound() {

    }

    /**
     * Returns a new mutable list; entries that cannot be read as strings are skipped without
     * notice.
     */
    protected List<String> loadSearchHistory() {
        JSONArray ja = PrefsStore.getJsonArray(getApplicationContext(), PREF_HISTORY_STORES);
        List<String> retVal = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                retVal.add(ja.getString(i));
            } catch (Exception e) {

            }
        }
        return retVal;
    }

    /**
     * Reads no extras, so unlike SearchInputActivity this screen has no hint or coordinates to
     * pass on.
     */
    protected void readIntentExtras() {

    }

    protected void setupViews() {
        showHistoryTags();
    }

    private void showHistoryTags() {
        // Cleared first so a rebuild after a return does not duplicate rows.
        searchTagsContainer.removeAllViews();
        List<String> psList = loadSearchHistory();
        for (String hi : psList) {
            PlaceItemView s = new PlaceItemView(this);
            s.titleTextView.setText(hi);
            s.detailTextView.setVisibility(View.GONE);
            s.setOnClickListener(v -> onHistoryTagClick(hi, v));
            searchTagsContainer.addView(s);
        }
    }

    private void onHistoryTagClick(String hi, View v) {
        searchEditText.setText(hi.trim());
        searchEditText.setSelection(hi.trim().length());
        // The field is set before this call because startSearch checks and saves the field text;
        // the click is logged after the launch is requested.
        startSearch(hi);
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("nfs_record_click"));
    }

    /**
     * Removes an earlier equal entry, puts text first and keeps ten: [x, y] plus y becomes [y, x].
     */
    protected void saveSearchHistory(String text) {
        List<String> helper = loadSearchHistory();
        helper.remove(text);
        helper.add(0, text);
        List<String> helper2 = (helper.size() > 10) ? helper.subList(0, 10) : helper;

        JSONArray ja = new JSONArray();
        for (String s : helper2) {
            ja.put(s);
        }

        PrefsStore.putJsonArray(getApplicationContext(), PREF_HISTORY_STORES, ja);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                // The extra may be absent; then the field keeps its text and only the rows are
                // refreshed.
                String searchText = data.getStringExtra("keyword");
                if (searchText != null) {
                    searchEditText.setText(searchText.trim());
                    searchEditText.setSelection(searchText.length());
                }
                showHistoryTags();
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling empties the field; the rows still reload to show the keyword saved
                // before launch.
                searchEditText.setText("");
                showHistoryTags();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViews();
        readIntentExtras();
        onViewsFound();
        setupViews();
        bindListeners();
    }

    private void bindListeners() {
        cancelTextView.setOnClickListener(v -> onCancelClick(v));
        searchEditText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
    }

    private void onCancelClick(View v) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("nfs_cancel_click"));
        finish();
    }

    private void startSearch(String keyWord) {
        String inputText = searchEditText.getText().toString().trim();
        // Whitespace-only input does nothing.
        if (inputText.length() > 0) {

            saveSearchHistory(inputText);

            Intent i = new Intent(this, SearchPostListActivity.class);
            // Only the trimmed keyword is sent, under "keyword".
            i.putExtra("keyword", keyWord.trim());

            startActivityForResult(i, 13);
        }
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Key-down only, so one press triggers one search; returning false lets the field still
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("nfs_search_input").setKwInside(searchEditText.getText().toString()));
            startSearch(searchEditText.getText().toString());
        }
        return false;
    }
}
