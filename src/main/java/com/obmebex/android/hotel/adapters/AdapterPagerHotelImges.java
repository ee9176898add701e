package com.obmebex.android.hotel.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.obmebex.android.hotel.setters.LstHotelImage;

import java.util.List;

// SKELETON: to be completed (issue 4)
public class AdapterPagerHotelImges extends PagerAdapter {

    public AdapterPagerHotelImges(Context context, List<LstHotelImage> images) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
