/*
 * Supplies the pages and tab views for a view pager from three parallel lists filled by
 * addFragment. Each index i describes the same page in all three lists, so getItem, getPageTitle
 * and both tab-view methods read index i. getTabView and getSelectedTabView build the same
 * custom_tab layout and differ only in tint color, so the caller picks one per tab state.
 */
package com.obmebex.android.obmebex.fragment.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Used as the context for inflating tab layouts and resolving colors.
     */
    private Context mContex;
    //    constructor
    public ViewPagerAdapter(FragmentActivity fragmentActivity, FragmentManager fm) {
        super(fm);
        this.mContex = fragmentActivity;
    }

    /**
     * The page count comes from this list alone, and addFragment keeps the title and icon lists
     * the same length.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    private final List<Integer> mFragmentIconList = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Appends to all three lists together, so their sizes and positions stay equal, and the order
     * of calls is the page order.
     */
    public void addFragment(Fragment fragment, String title, int icon) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(icon);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    //To make the tab view :

    public View getTabView(int position) {
        // With a null root, layout attributes on the root view of custom_tab are not applied.
        View view = LayoutInflater.from(mContex).inflate(R.layout.custom_tab, null);
        TextView txtTitle = view.findViewById(R.id.txt_tab);
        Fonts.getInstance().setTextViewFont(txtTitle,3);
        txtTitle.setText(mFragmentTitleList.get(position));
        ImageView tabIcon = view.findViewById(R.id.tab_img);
        tabIcon.setImageResource(mFragmentIconList.get(position));
        txtTitle.setTextColor(ContextCompat.getColor(mContex, R.color.calender_focused_month_color));
        // SRC_ATOP paints the color only over the icon's opaque pixels, so the icon shape is kept
        // and transparent areas stay clear.
        tabIcon.setColorFilter(ContextCompat.getColor(mContex, R.color.calender_focused_month_color),
                PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    public View getSelectedTabView(int position) {
        View view = LayoutInflater.from(mContex).inflate(R.layout.custom_tab, null);
        TextView txtTitle = view.findViewById(R.id.txt_tab);
        ImageView tabIcon = view.findViewById(R.id.tab_img);
        Fonts.getInstance().setTextViewFont(txtTitle,3);
        txtTitle.setText(mFragmentTitleList.get(position));
        tabIcon.setImageResource(mFragmentIconList.get(position));
        // Same as getTabView except that the title and icon take the app_toolbar color instead of
        // the unselected color.
        txtTitle.setTextColor(ContextCompat.getColor(mContex, R.color.app_toolbar));
        tabIcon.setColorFilter(ContextCompat.getColor(mContex, R.color.app_toolbar),
                PorterDuff.Mode.SRC_ATOP);
        return view;
    }
}
