package com.obmebex.android.obmebex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.obmebex.fragment.FragmentHotel;
import com.obmebex.android.obmebex.fragment.FragmentTour;
import com.obmebex.android.obmebex.fragment.adapter.ViewPagerAdapter;

/** The home screen after sign-in: the Hotels and Tours search tabs. */
public class ActivityHome extends AppCompatActivity {
    private ViewPagerAdapter pagerAdapter;
    private FragmentTour fragmentTour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        fragmentTour = new FragmentTour();
        pagerAdapter.addFragment(new FragmentHotel(), getString(R.string.tab_hotels), R.drawable.ic_tab_hotel);
        pagerAdapter.addFragment(fragmentTour, getString(R.string.tab_tours), R.drawable.ic_tab_tour);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(i == 0 ? pagerAdapter.getSelectedTabView(i) : pagerAdapter.getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(pagerAdapter.getSelectedTabView(tab.getPosition()));
                if (pagerAdapter.getItem(tab.getPosition()) == fragmentTour) {
                    // The Tours tab loads its cities the first time it is shown.
                    fragmentTour.isTourEmpty(fragmentTour.getView());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(pagerAdapter.getTabView(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
