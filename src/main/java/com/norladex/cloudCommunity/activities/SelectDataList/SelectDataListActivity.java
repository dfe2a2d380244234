/*
 * Presents a list of ListItemData as a single-choice picker and returns the picked item to the
 * caller. onCreate reads the intent extras into fields first, marks the entry whose title matches
 * the preselected value, then sets up the toolbar and builds a ListItemAdapter over the list. A
 * click on a row runs returnResult, which sends back the row index, the item and the caller's
 * EXTRA_FROM tag with RESULT_OK and finishes the screen. Subclasses can override initViews,
 * setupToolbar16 and setupRecyclerView, and can reassign layoutId, to change the layout and add
 * views.
 */
package com.norladex.cloudCommunity.activities.SelectDataList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.ListItemAdapter;
import com.norladex.cloudCommunity.model.listItem.ListItemData;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class SelectDataListActivity extends BaseActivity2 {

    private String title = "";
    private ArrayList<ListItemData> list = new ArrayList<>();
    private String selectedValue = "";
    private String from = "";
    private boolean showDescription = false;

    /**
     * Returned by getLayoutResId; a subclass must assign it before calling super.onCreate for
     * another layout to take effect.
     */
    protected int layoutId = R.layout.activity_committee_select_data_list;
    private RecyclerView recyclerView;
    protected ListItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras come first because setupToolbar16 reads title and setupRecyclerView reads list
        // and showDescription.
        readExtras();
        initViews();
        setupToolbar16();
        setupRecyclerView();
    }

    @Override
    protected int getLayoutResId() {
        return layoutId;
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    protected void setupToolbar16() {
        getToolBarHelper().setTitle(title);
        getToolBarHelper().getToolbarTitleTextView().setTextColor(getResources().getColor(R.color.black_text_color));
        // drawable resource id of the navigation icon
        getToolBarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_back_alt);
        getToolBarHelper().getToolbar().setNavigationOnClickListener(this::onNavigationClick2);
    }

    private void onNavigationClick2(View v) {
        hideKeyboardAndFinish();
    }

    /**
     * Each key is read only when present, so a missing key leaves its field's default, and a
     * missing bundle leaves all of them.
     */
    protected void readExtras() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("EXTRA_TITLE"))
                    title = bundle.getString("EXTRA_TITLE");
                if (bundle.containsKey("EXTRA_DATA_LIST"))
                    list = (ArrayList<ListItemData>) bundle.getSerializable("EXTRA_DATA_LIST");
                if (bundle.containsKey("EXTRA_SELECTED_Title"))
                    selectedValue = bundle.getString("EXTRA_SELECTED_Title");
                if (bundle.containsKey("EXTRA_FROM"))
                    from = bundle.getString("EXTRA_FROM");
                showDescription = bundle.getBoolean("EXTRA_SHOW_DESCRIPTION", false);
            }
        } catch (Exception e) {
            // unreadable extras keep the defaults
        }
        // Runs outside the try, so it still runs after a failed read, using whatever values the
        // fields hold.
        markSelectedItem();
    }

    private void markSelectedItem() {
        // An empty selectedValue marks nothing; otherwise only the first title match is marked,
        // e.g. items A, B, A with selection A mark just position 0.
        if (!selectedValue.equals(""))
            for (ListItemData data : list) {
                if (data.getTitle().equals(selectedValue)) {
                    data.setSelected(true);
                    break;
                }
            }
    }

    protected void setupRecyclerView() {
        adapter = new ListItemAdapter(list);
        adapter.setItemClickListener(listener);
        adapter.setShowDescription(showDescription);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private ListItemAdapter.ItemClickListener listener = (index, data)->returnResult(index, data);

    /**
     * The index is whatever the adapter reports for the clicked row; from is sent back unchanged,
     * empty when the caller sent none, so the caller can see which request this result answers.
     */
    private void returnResult(int index, ListItemData data) {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("EXTRA_INDEX", index);
        returnIntent.putExtra("EXTRA_SELECTED_DATA", data);
        returnIntent.putExtra("EXTRA_FROM", from);

        setResult(Activity.RESULT_OK, returnIntent);
        hideKeyboardAndFinish();
    }

}
