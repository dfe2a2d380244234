/*
 * Extends the list picker with a SearchView that filters the list and a not-found message for an
 * empty result. onCreate swaps layoutId before delegating to the base so the search layout is
 * used, then sets up views, toolbar and adapter, and attaches the listeners last because they need
 * the adapter. Typing passes the query to the adapter's filter, and an adapter data observer shows
 * or hides the not-found image and text on each full data change.
 */
package com.norladex.cloudCommunity.activities.SelectDataList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.communityPlus.R;

public class SelectDataListWithSearchActivity extends SelectDataListActivity {

    private SearchView searchView;
    private ImageView resultNotFoundImageView;
    private TextView resultNotFoundTextView;

    @Override
    protected void initViews() {
        super.initViews();
        searchView = findViewById(R.id.filterSearchView);
        resultNotFoundImageView = findViewById(R.id.resultNotFoundImageView);
        resultNotFoundTextView = findViewById(R.id.resultNotFoundTextView);
    }

    @Override
    protected void setupToolbar16() {
        super.setupToolbar16();
        getToolBarHelper().getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();

        Intent intent = getIntent();
        // The title extra fills both string templates, so the same title appears in the search
        // hint and in the not-found text; without it both are left unchanged.
        if (intent != null && intent.hasExtra("EXTRA_TITLE")) {
            String searchViewQueryHint = intent.getStringExtra("EXTRA_TITLE");
            resultNotFoundTextView.setText(getString(R.string.result_not_found, searchViewQueryHint));
            searchView.setQueryHint(getString(R.string.search_view_query_hint, searchViewQueryHint));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the base's getLayoutResId returns the search layout.
        layoutId = R.layout.activity_select_data_list_with_search_view;
        super.onCreate(savedInstanceState);
        initViews();
        setupToolbar16();
        setupRecyclerView();
        setupSearchListeners();
    }

    private void setupSearchListeners() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (adapter != null){
                    adapter.getFilter().filter(newText);
                    return false;
                }

                return true;
            }
        });

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A count of zero, e.g. a query that matches no item, shows both not-found views;
                // any other count hides them.
                if (adapter.getItemCount() == 0) {
                    resultNotFoundImageView.setVisibility(View.VISIBLE);
                    resultNotFoundTextView.setVisibility(View.VISIBLE);
                } else {
                    resultNotFoundImageView.setVisibility(View.GONE);
                    resultNotFoundTextView.setVisibility(View.GONE);
                }
            }
        });

    }


}
