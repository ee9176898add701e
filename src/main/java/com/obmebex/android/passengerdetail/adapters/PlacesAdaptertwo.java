package com.obmebex.android.passengerdetail.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmebex.android.passengerdetail.setter.Prediction;

import java.util.List;

// SKELETON: to be completed (issue 6)
public class PlacesAdaptertwo extends BaseAdapter {

    public PlacesAdaptertwo(Context context, List<Prediction> list) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
