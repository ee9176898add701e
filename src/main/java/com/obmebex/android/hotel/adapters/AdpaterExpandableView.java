package com.obmebex.android.hotel.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.obmebex.android.hotel.setters.SetterRoom;
import com.obmebex.android.obmebex.fragment.FragmentHotel;

import java.util.ArrayList;

// SKELETON: to be completed (issue 4)
public class AdpaterExpandableView extends BaseExpandableListAdapter {

    public AdpaterExpandableView(Context context, ArrayList<SetterRoom> rooms, FragmentHotel fragmentHotel, Dialog dialog) {
    }

    public void addRoom() {
    }

    public boolean isValidChildAge() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
