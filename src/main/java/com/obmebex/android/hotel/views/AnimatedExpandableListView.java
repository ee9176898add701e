package com.obmebex.android.hotel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** The rooms list of the room picker; the "animated" calls expand and collapse at once. */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        return collapseGroup(groupPosition);
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        return expandGroup(groupPosition);
    }
}
