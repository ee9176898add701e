/*
 * List adapter over a caller-owned list of place predictions, where each row is a one-line text
 * showing a prediction's description. The list is kept by reference, so the caller's later edits
 * appear once it notifies the adapter that the data changed.
 */
package com.obmebex.android.passengerdetail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmebex.android.passengerdetail.setter.Prediction;

import java.util.List;

/** The places the place lookup suggests, one description per row. */
public class PlacesAdaptertwo extends BaseAdapter {

    private final Context context;
    private final List<Prediction> list;

    public PlacesAdaptertwo(Context context, List<Prediction> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused instead of inflating a new one and is taken to be a TextView
        // from the same layout.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(list.get(position).getDescription());
        return row;
    }
}
