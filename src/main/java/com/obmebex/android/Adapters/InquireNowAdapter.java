package com.obmebex.android.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// SKELETON: to be completed (issue 4)
public class InquireNowAdapter extends BaseAdapter {

    public InquireNowAdapter(Context context, ArrayList<String> list) {
    }

    public void notifyData(ArrayList<String> list) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public String getItem(int position) {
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
