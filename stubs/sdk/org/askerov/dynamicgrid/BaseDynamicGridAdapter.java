/*
 * Stand-in for BaseDynamicGridAdapter of the DynamicGrid library (not served; see DynamicGridView.java): a list
 * adapter whose items DynamicGridView reorders while dragging. The column count is the grid's own setting.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final List<Object> items = new ArrayList<>();

    protected BaseDynamicGridAdapter(Context context, int columnCount) {
    }

    public void set(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void reorderItems(int fromPosition, int toPosition) {
        if (fromPosition < items.size() && toPosition < items.size()) {
            items.add(toPosition, items.remove(fromPosition));
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so moving an item changes ids; the library keeps one stable id per
        // item.
        return position;
    }
}
