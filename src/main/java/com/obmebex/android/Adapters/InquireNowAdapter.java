/*
 * Backs a list of strings shown one per row; notifyData swaps in another list, such as a filtered
 * one, and redraws.
 */
package com.obmebex.android.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Rows of plain strings (the nationality picker); notifyData shows a filtered list. */
public class InquireNowAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<String> list;

    public InquireNowAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The given list is held, not copied, so later changes to it show on the next redraw.
     */
    public void notifyData(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; simple_list_item_1 is a single TextView, which makes the cast
        // below valid.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
