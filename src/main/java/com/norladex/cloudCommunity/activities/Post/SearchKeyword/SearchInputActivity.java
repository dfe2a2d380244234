/*
 * Lets the user type a post-search keyword or tap a stored one, then opens SearchResultActivity
 * with that keyword and the caller's coordinates. onCreate finds the views, reads the coordinates
 * and optional hint from the intent, and lists past keywords as tappable rows. Enter on the field,
 * or a tap on a row, goes through startSearch, which saves the trimmed field text to the front of
 * a preference-stored list and launches with request code 13. When that screen returns,
 * onActivityResult refills or clears the field and rebuilds the rows, so the newly saved keyword
 * shows first.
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

public class SearchInputActivity extends BaseActivity2 {

    /**
     * Read from the launching intent, 0.0 when absent, and passed unchanged to the result screen.
     */
    double lat;
    double lng;
    /**
     * Preferences key for this screen's history, a JSON array of strings, newest first.
     */
    protected final String PREF_HISTORY_STORES = "LIVING_SPHERE_POST";
    private EditText searchEditText;
    private TextView cancelTextView;
    private LinearLayout searchTagsContainer;

    /**
     * Default hint, replaced only when the intent carries a "hint" extra.
     */
    private String hint = "貼文搜尋";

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
     * Builds a new mutable list from the stored array; entries getString cannot read are skipped,
     * so the list can be shorter than the array.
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

    protected void readIntentExtras() {
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);

        if (getIntent().hasExtra("hint")) {
            hint = getIntent().getStringExtra("hint");
        }
    }

    /**
     * Depends on findViews and readIntentExtras having run, since it uses the found field and the
     * hint from the intent.
     */
    protected void setupViews() {
        searchEditText.setHint(hint);
        showHistoryTags();
    }

    private void showHistoryTags() {
        // Clearing first keeps a rebuild after returning from the result screen from duplicating
        // rows.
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
        // The field is filled before startSearch because startSearch reads the field, not its
        // argument, to decide whether to search and what to save.
        searchEditText.setText(hi.trim());
        searchEditText.setSelection(hi.trim().length());

        GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("sbs_record_click"));

        startSearch(hi);
    }

    /**
     * Moves text to the front and keeps at most ten: with [a, b, c] stored, saving b gives [b, a,
     * c]; with ten stored, a new keyword pushes the last one out.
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

        // 13 is the request code startSearch launches with.
        if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                String searchText = data.getExtras().getString("keyWord");
                searchEditText.setText(searchText.trim());
                searchEditText.setSelection(searchText.length());
                searchEditText.requestFocus();
                showHistoryTags();
            } else if (resultCode == RESULT_CANCELED) {
                // The rows are rebuilt in both branches so the keyword saved before launching
                // appears at the top.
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
        GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("sbs_cancel_click"));
        finish();
    }

    private void startSearch(String keyWord) {
        String inputText = searchEditText.getText().toString().trim();
        // Blank or whitespace-only input saves nothing and launches nothing.
        if (inputText.length() > 0) {

            saveSearchHistory(inputText);

            Intent i = new Intent(this, SearchResultActivity.class);
            i.putExtra("keyWord", keyWord.trim());
            i.putExtra("lng", lng);
            i.putExtra("lat", lat);

            startActivityForResult(i, 13);
        }
    }

    /**
     * Acts only on key-down so one Enter press searches once; returning false leaves the key to
     * the field's own handling.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyWord = searchEditText.getText().toString();

            GaTrackHelper.logUserAction(v.getContext(), new UserActionLog().setFuncName("sbs_search_input").setKwInside(keyWord));

            startSearch(keyWord);
        }
        return false;
    }
}
