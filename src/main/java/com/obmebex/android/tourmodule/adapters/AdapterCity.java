package com.obmebex.android.tourmodule.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obmebex.android.tourmodule.setters.SetterPrefferdCity;

import java.util.ArrayList;

// SKELETON: to be completed (issue 5)
public class AdapterCity extends BaseAdapter {

    public AdapterCity(Context context, ArrayList<SetterPrefferdCity> list) {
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
