package com.obmebex.android.hotel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmebex.android.hotel.setters.SetterDestination;

import java.util.List;

// SKELETON: to be completed (issue 4)
public class AdapterSearchDestination extends BaseAdapter {

    public AdapterSearchDestination(Context context, List<SetterDestination> list) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public SetterDestination getItem(int position) {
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
