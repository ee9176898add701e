/*
 * BaseAdapter for the destination search list. Each row is a single platform text line showing the
 * destination's name, read from the list passed in. That list is used as given, so changes to it
 * show after notifyDataSetChanged.
 */
package com.obmebex.android.hotel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.hotel.setters.SetterDestination;

import java.util.List;

/** Rows of the destination search: the destination's name. */
public class AdapterSearchDestination extends BaseAdapter {
    private final Context context;
    private final List<SetterDestination> list;

    public AdapterSearchDestination(Context context, List<SetterDestination> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SetterDestination getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. The cast works because simple_list_item_1's root is a
        // TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
