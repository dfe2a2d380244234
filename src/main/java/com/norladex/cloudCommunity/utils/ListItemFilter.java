/*
 * Filters ListItemData entries by title for a ListItemAdapter: Filter runs performFiltering on a
 * worker thread and publishResults on the UI thread, which hands the result list to the adapter
 * and refreshes it.
 */
package com.norladex.cloudCommunity.utils;

import android.widget.Filter;

import com.norladex.cloudCommunity.adapter.ListItemAdapter;
import com.norladex.cloudCommunity.model.listItem.ListItemData;

import java.util.ArrayList;

public class ListItemFilter extends Filter {

    private ArrayList<ListItemData> filterList;
    private ListItemAdapter mDataListAdapter;

    public ListItemFilter(ArrayList<ListItemData> filterList, ListItemAdapter mDataListAdapter) {
        this.filterList = filterList;
        this.mDataListAdapter = mDataListAdapter;
    }

    /**
     * Keeps items whose title contains the trimmed constraint, case-sensitively; a null or empty
     * constraint returns the original list itself, not a copy. Example: " Gym " matches "Gym room"
     * but not "gym room".
     */
    public ArrayList filterByTitle(CharSequence constraint) {
        if (constraint != null && constraint.length() > 0) {
            ArrayList<ListItemData> filteredList = new ArrayList<ListItemData>();

            for (ListItemData listItem : filterList) {

                if (listItem.getTitle().contains((constraint.toString()).trim())) {
                    filteredList.add(listItem);
                }


            }
            return filteredList;

        } else {
            return filterList;
        }

    }


    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<ListItemData> filteredList = filterByTitle(constraint);

        results.count = filteredList.size();
        results.values = filteredList;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        mDataListAdapter.setList((ArrayList<ListItemData>) results.values); // contains data you want
        mDataListAdapter.notifyDataSetChanged();
    }
}
